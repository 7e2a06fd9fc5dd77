package com.f0208.mitevia.modules.vod.entity;

import java.io.Serializable;

/**
 * A type of a channel.
 */
public class Type implements Serializable {
}

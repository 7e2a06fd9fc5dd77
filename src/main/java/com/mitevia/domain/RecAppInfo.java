package com.mitevia.domain;

/**
 * A recommended app.
 */
public class RecAppInfo {
}

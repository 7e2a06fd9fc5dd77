/*
 * Serializable wrapper around one string value, with a plain getter and setter.
 */
package com.f0208.mitevia.modules.vod.episode;

import java.io.Serializable;

public class Value implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Serializable channel record holding a name, a numeric id and a list of Type entries. Its public
 * fields can also be reached through getters and setters.
 */
package com.f0208.mitevia.modules.vod.entity;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {
    public String channel;
    public long id;
    public List<Type> types;

    public String getChannel() {
        return channel;
    }

    public long getId() {
        return id;
    }

    public List<Type> getTypes() {
        return types;
    }

    /**
     * Returns false both when types was never set (null) and when it holds an empty list, so
     * callers need no separate null check.
     */
    public boolean hasTypes() {
        return types != null && !types.isEmpty();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }
}

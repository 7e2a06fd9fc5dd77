/*
 * Turns a reply body into an object of the requested type, using one Gson instance for every call.
 */
package com.f0208.mitevia.callback;

import com.google.gson.Gson;

import lib.net.http.client.callback.ResponseParser;

/**
 * Parses reply bodies with Gson.
 */
public class GsonParser implements ResponseParser {

    private final Gson gson = new Gson();

    @Override
    public <T> T parse(String body, Class<T> type) {
        return gson.fromJson(body, type);
    }
}

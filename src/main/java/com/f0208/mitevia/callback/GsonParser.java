package com.f0208.mitevia.callback;

import com.google.gson.Gson;

import b.d.a.a.b.d_2;

/**
 * Parses reply bodies with Gson.
 */
public class GsonParser implements d_2 {

    private final Gson gson = new Gson();

    @Override
    public <T> T a(String body, Class<T> type) {
        return gson.fromJson(body, type);
    }
}

/*
 * Generic envelope filled by parsing; since it has only getters, a field missing from the reply
 * keeps its default: success false, and code, msg and data null.
 */
package com.f0208.mitevia.okhttp.entity;

/**
 * The server's reply envelope: {success, code, msg, data}.
 */
public class BaseResp<T> {

    private boolean success;
    private String code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

/*
 * Getter-only user bean filled by parsing; absent fields leave id at 0 and phone, token and name
 * null.
 */
package com.f0208.mitevia.okhttp.entity;

/**
 * The logged-in user.
 */
public class UserResp {

    private String phone;
    private int id;
    private String token;
    private String name;

    public String getPhone() {
        return phone;
    }

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }
}

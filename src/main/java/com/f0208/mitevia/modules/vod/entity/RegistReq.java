/*
 * Registration request holding the password, phone, name and uuid as strings.
 */
package com.f0208.mitevia.modules.vod.entity;

public class RegistReq {
    private String password;

    private String phone;

    private String name;

    private String uuid;

    public String getPassword() {
        return password;
    }

    /**
     * Accessor names differ from field names: getPhoneNo and setPhoneNo read and write phone, and
     * getUserName and setUserName read and write name.
     */
    public String getPhoneNo() {
        return phone;
    }

    public String getUserName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNo(String phone) {
        this.phone = phone;
    }

    public void setUserName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

package com.mitevia.domain;

import java.io.Serializable;

/**
 * Plain holder for a response code, message and exit info. Every field starts null and has no
 * checks on set.
 */
public class UserStatement implements Serializable{

    private String code;
    private String msg;
    private String exitinfo;

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }
    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }
    /**
     * @return the exitinfo
     */
    public String getExitinfo() {
        return exitinfo;
    }
    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }
    /**
     * @param msg the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
    /**
     * @param exitinfo the exitinfo to set
     */
    public void setExitinfo(String exitinfo) {
        this.exitinfo = exitinfo;
    }
    @Override
    public String toString() {
        // Unset fields print as "null" through string concatenation.
        return "UserStatement [code=" + code + ", msg=" + msg + ", exitinfo="
                + exitinfo + "]";
    }

}

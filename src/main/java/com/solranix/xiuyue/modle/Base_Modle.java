package com.solranix.xiuyue.modle;

import java.io.Serializable;

/**
 * The plain answer of a call that returns no data: its code and message.
 */
public class Base_Modle implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

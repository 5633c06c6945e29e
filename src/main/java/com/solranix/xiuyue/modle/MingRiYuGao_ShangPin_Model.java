/*
 * Holds tomorrow's goods answer: a status code, a message and a list whose entries carry the
 * Shangpin_xinxi goods fields without adding any.
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;
import java.util.List;

/**
 * Tomorrow's goods (tomorrow.action).
 */
public class MingRiYuGao_ShangPin_Model implements Serializable {
    private int code;
    private String msg;
    private List<Shangpin> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Shangpin> getData() {
        return data;
    }

    public class Shangpin extends Shangpin_xinxi {
    }
}

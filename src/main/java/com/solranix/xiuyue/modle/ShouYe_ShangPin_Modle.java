/*
 * Holds one page of goods: a status code, a message and a data object whose list carries plain
 * Shangpin_xinxi records.
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;
import java.util.List;

/**
 * A page of goods (selection.action): data.list holds the page's goods.
 */
public class ShouYe_ShangPin_Modle implements Serializable {
    private int code;
    private String msg;
    private Mydata data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Mydata getData() {
        return data;
    }

    public class Mydata implements Serializable {
        /**
         * This stays null when the answer has no list, so callers reading getList must allow for
         * that.
         */
        private List<Shangpin_xinxi> list;

        public List<Shangpin_xinxi> getList() {
            return list;
        }
    }
}

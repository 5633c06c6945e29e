/*
 * Holds the address answer: a status code and a list of addresses. Each address has an id,
 * receiver name, phone, area, postcode, street and a default flag, all read through getters.
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses (selectadd.action).
 */
public class ShouhuoDizhi_Modle implements Serializable {
    private int code;
    private String msg;
    private List<Mydata> data;

    public int getCode() {
        return code;
    }

    public List<Mydata> getData() {
        return data;
    }

    /**
     * Each address is an inner class instance, so it belongs to an enclosing ShouhuoDizhi_Modle.
     */
    public class Mydata implements Serializable {
        private int addId;
        private String addName;
        private String addPhone;
        private String area;
        /**
         * The postcode is held as text, so leading zeros survive.
         */
        private String postcodes;
        private String street;
        /**
         * This flag is an int rather than a boolean, so any check on it compares numbers.
         */
        private int isDefualt;

        public int getAddId() {
            return addId;
        }

        public String getAddName() {
            return addName;
        }

        public String getAddPhone() {
            return addPhone;
        }

        public String getArea() {
            return area;
        }

        public String getPostcodes() {
            return postcodes;
        }

        public String getStreet() {
            return street;
        }

        public int getIsDefualt() {
            return isDefualt;
        }
    }
}

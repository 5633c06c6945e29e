/*
 * Holds the profile answer: a status code, a message and one data object with the avatar link,
 * username, phone, grade and points.
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;

/**
 * The user's profile (getinfor.action, updateimage.action).
 */
public class User_Modle implements Serializable {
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
        private String image;
        private String username;
        private String phone;
        /**
         * The grade is text, not a number.
         */
        private String grade;
        /**
         * This is an Integer rather than an int, so it stays null when the answer carries no
         * points, and unboxing it then throws NullPointerException.
         */
        private Integer integral;

        public String getImage() {
            return image;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getGrade() {
            return grade;
        }

        public Integer getIntegral() {
            return integral;
        }
    }
}

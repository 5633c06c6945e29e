/*
 * Holds the carousel answer: a status code and a list of entries, each giving one picture link
 * through getImage.
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;
import java.util.List;

/**
 * The home carousel (carousel.action): one picture link per page.
 */
public class Lunbo_Modle implements Serializable {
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
     * This is an inner, non-static class, so each entry belongs to an enclosing Lunbo_Modle.
     */
    public class Mydata implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }
    }
}

/*
 * Holds an int code, a String msg and a list of Mydata entries, each keeping an id, a name, a
 * price, an excIntgral value, a photo link string and a count. The class only stores what its
 * setters receive and hands it back unchanged from the getters. No field is checked, so counts and
 * prices can be zero or negative if set that way. Mydata is a non-static inner class, so it needs
 * an enclosing instance to be created.
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;
import java.util.List;

public class GeRenZhongXin_JiFenDuiHuan_Modle implements Serializable{

    private int code;
    private String msg;
    private List<Mydata> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setData is called.
     */
    public List<Mydata> getData() {
        return data;
    }

    public void setData(List<Mydata> data) {
        this.data = data;
    }

    public class Mydata implements Serializable{

        private int excGoodsId;
        private String excGoodsName;
        private int excGoodsPrice;
        private int excIntgral;
        private String photoWebLink;
        private int excGoodsNum;

        public int getExcGoodsId() {
            return excGoodsId;
        }

        public void setExcGoodsId(int excGoodsId) {
            this.excGoodsId = excGoodsId;
        }

        public String getExcGoodsName() {
            return excGoodsName;
        }

        public void setExcGoodsName(String excGoodsName) {
            this.excGoodsName = excGoodsName;
        }

        public int getExcGoodsPrice() {
            return excGoodsPrice;
        }

        public void setExcGoodsPrice(int excGoodsPrice) {
            this.excGoodsPrice = excGoodsPrice;
        }

        public int getExcIntgral() {
            return excIntgral;
        }

        public void setExcIntgral(int excIntgral) {
            this.excIntgral = excIntgral;
        }

        public String getPhotoWebLink() {
            return photoWebLink;
        }

        public void setPhotoWebLink(String photoWebLink) {
            this.photoWebLink = photoWebLink;
        }

        public int getExcGoodsNum() {
            return excGoodsNum;
        }

        public void setExcGoodsNum(int excGoodsNum) {
            this.excGoodsNum = excGoodsNum;
        }
    }
}

/*
 * Holds an int code, a String msg and a list of Mydata entries, each with an int id, a name, an
 * image string and two lists of strings. Nothing is computed: every getter returns the value or
 * object last passed to its setter, so ints read 0 and references read null until set. Mydata is a
 * non-static inner class, so each entry is bound to an enclosing FenLei_Modle and is created as
 * outer.new Mydata().
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;
import java.util.List;

public class FenLei_Modle implements Serializable {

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
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * model.
     */
    public List<Mydata> getData() {
        return data;
    }

    public void setData(List<Mydata> data) {
        this.data = data;
    }

    /**
     * Because this is an inner class, Java serialization of an entry also writes the FenLei_Modle
     * that encloses it.
     */
    public class Mydata implements Serializable {

        private int goodsTypeTwoId;
        private String goodsTypeTwoName;
        private String image;
        private List<String> goodstypeoneandtworelations;
        private List<String> goodstypeonerelations;

        public int getGoodsTypeTwoId() {
            return goodsTypeTwoId;
        }

        public void setGoodsTypeTwoId(int goodsTypeTwoId) {
            this.goodsTypeTwoId = goodsTypeTwoId;
        }

        public String getGoodsTypeTwoName() {
            return goodsTypeTwoName;
        }

        public void setGoodsTypeTwoName(String goodsTypeTwoName) {
            this.goodsTypeTwoName = goodsTypeTwoName;
        }

        public List<String> getGoodstypeoneandtworelations() {
            return goodstypeoneandtworelations;
        }

        public void setGoodstypeoneandtworelations(List<String> goodstypeoneandtworelations) {
            this.goodstypeoneandtworelations = goodstypeoneandtworelations;
        }

        public List<String> getGoodstypeonerelations() {
            return goodstypeonerelations;
        }

        public void setGoodstypeonerelations(List<String> goodstypeonerelations) {
            this.goodstypeonerelations = goodstypeonerelations;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}

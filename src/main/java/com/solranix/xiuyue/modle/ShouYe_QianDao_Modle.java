/*
 * Holds an int code, a String msg and a single Mydata object. Mydata pairs an int jifen with a
 * list of Mysigndate entries, each wrapping one signdate string. Values pass through the setters
 * and getters unchanged, and the date stays as text and is never parsed here.
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;
import java.util.List;

public class ShouYe_QianDao_Modle implements Serializable {


    /**
     * qiandao界面数据
     */

    private Mydata data;
    private int code;
    private String msg;

    public Mydata getData() {
        return data;
    }

    public void setData(Mydata data) {
        this.data = data;
    }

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

    public class Mydata implements Serializable {
        private List<Mysigndate> riqi;
        private int jifen;

        public List<Mysigndate> getRiqi() {
            return riqi;
        }

        public void setRiqi(List<Mysigndate> riqi) {
            this.riqi = riqi;
        }

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        /**
         * This class is nested two levels deep as a non-static inner class. An entry therefore
         * needs a Mydata instance, which in turn needs a ShouYe_QianDao_Modle.
         */
        public class Mysigndate implements Serializable {

            private String signdate;

            public String getSigndate() {
                return signdate;
            }

            public void setSigndate(String signdate) {
                this.signdate = signdate;
            }
        }
    }
}

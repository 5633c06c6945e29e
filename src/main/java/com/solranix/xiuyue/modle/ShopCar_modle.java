package com.solranix.xiuyue.modle;

import com.solranix.xiuyue.gouwuche.bean.ShopBean;

import java.io.Serializable;
import java.util.List;

/**
 * The cart (selectcart.action): goods and cart run in parallel, the cart entry at an index
 * holding the quantity of the goods at the same index.
 */
public class ShopCar_modle implements Serializable {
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
        private List<Myshangpin> goods;
        private List<MyCarts> cart;

        public List<Myshangpin> getGoods() {
            return goods;
        }

        public List<MyCarts> getCart() {
            return cart;
        }

        public class Myshangpin extends Shangpin_xinxi {
        }

        public class MyCarts extends ShopBean {
        }
    }
}

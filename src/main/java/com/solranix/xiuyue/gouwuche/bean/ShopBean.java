package com.solranix.xiuyue.gouwuche.bean;

import java.io.Serializable;

/**
 * A cart entry: how many of its goods the user takes.
 */
public class ShopBean implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

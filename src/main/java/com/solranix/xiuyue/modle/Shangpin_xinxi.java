/*
 * A read-only goods record shared by the goods answers. It holds the id, name, sale price, unit
 * cost, monthly sales, source id, photo link and web link, with getters and no setters.
 */
package com.solranix.xiuyue.modle;

import java.io.Serializable;

/**
 * One goods as the goods lists answer it.
 */
public class Shangpin_xinxi implements Serializable {
    private int goodsId;
    private String goodsName;
    /**
     * Prices are doubles, so sums of them can carry binary rounding error.
     */
    private double goodsPrice;
    private double unitCost;
    private int monsales;
    private int sourceId;
    private String photoUrl;
    private String weblinkurl;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public double getUnitCost() {
        return unitCost;
    }

    public int getMonsales() {
        return monsales;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getWeblinkurl() {
        return weblinkurl;
    }
}

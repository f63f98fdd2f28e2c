/*
 * Holds a quote for one stock: its name and five prices. The prices are BigDecimal, so they keep
 * exact decimal digits. It is a plain mutable bean in which every field starts null until its
 * setter is called.
 */
package com.melmelia.framework.components.stock;

import java.math.BigDecimal;

/**
 * 股票实时信息
 */
public class StockInfo {

    private String stockName;

    private BigDecimal todayStartPrice;

    private BigDecimal yesTodayEndPrice;

    private BigDecimal currentPrice;

    private BigDecimal todayMaxPrice;

    private BigDecimal todayMinPrice;

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public BigDecimal getTodayStartPrice() {
        return todayStartPrice;
    }

    public void setTodayStartPrice(BigDecimal todayStartPrice) {
        this.todayStartPrice = todayStartPrice;
    }

    public BigDecimal getYesTodayEndPrice() {
        return yesTodayEndPrice;
    }

    public void setYesTodayEndPrice(BigDecimal yesTodayEndPrice) {
        this.yesTodayEndPrice = yesTodayEndPrice;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getTodayMaxPrice() {
        return todayMaxPrice;
    }

    public void setTodayMaxPrice(BigDecimal todayMaxPrice) {
        this.todayMaxPrice = todayMaxPrice;
    }

    public BigDecimal getTodayMinPrice() {
        return todayMinPrice;
    }

    public void setTodayMinPrice(BigDecimal todayMinPrice) {
        this.todayMinPrice = todayMinPrice;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a price that was never set shows as the word
        // null instead of causing an exception.
        return "StockInfo{stockName=" + stockName + ", todayStartPrice=" + todayStartPrice + ", yesTodayEndPrice="
                + yesTodayEndPrice + ", currentPrice=" + currentPrice + ", todayMaxPrice=" + todayMaxPrice
                + ", todayMinPrice=" + todayMinPrice + "}";
    }
}

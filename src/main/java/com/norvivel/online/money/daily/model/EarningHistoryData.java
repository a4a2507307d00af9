/*
 * Holder for one earning entry: a nullable Double amount, with remarks and date kept as plain
 * strings.
 */
package com.norvivel.online.money.daily.model;

/**
 * One earning entry of EarningHistory.
 */
public class EarningHistoryData {

    private Double amount;
    private String remarks;
    private String date;

    public Double getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDate() {
        return date;
    }
}

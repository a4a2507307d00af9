/*
 * One plan. redeem_id is sent back in SelectedRedeem's request, and type and country pick that
 * screen's icons. amount stays a String shown as it came, while coin is an int.
 */
package com.norvivel.online.money.daily.model;

import com.google.gson.annotations.SerializedName;

/**
 * One redeem plan of RedeemPlans.
 */
public class RedeemData {

    @SerializedName("redeem_id")
    private String redeemId;
    private String type;
    private String country;
    private String amount;
    private int coin;

    public String getRedeemId() {
        return redeemId;
    }

    public String getType() {
        return type;
    }

    public String getCountry() {
        return country;
    }

    public String getAmount() {
        return amount;
    }

    public int getCoin() {
        return coin;
    }
}

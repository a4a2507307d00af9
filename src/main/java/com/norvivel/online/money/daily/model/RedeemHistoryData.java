/*
 * One past redeem request, holding its status, message, request date, country, contact details,
 * amount and coins. amount is kept as a String and coin as an int.
 */
package com.norvivel.online.money.daily.model;

import com.google.gson.annotations.SerializedName;

/**
 * One redeem request of UserRedeemHistory.
 */
public class RedeemHistoryData {

    private String status;
    private String message;
    /**
     * Snake-case JSON keys map onto camel-case fields through SerializedName; the other fields use
     * their own names as keys.
     */
    @SerializedName("req_date")
    private String reqDate;
    private String country;
    @SerializedName("email_id")
    private String emailId;
    @SerializedName("mobile_no")
    private String mobileNo;
    private String amount;
    private int coin;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getReqDate() {
        return reqDate;
    }

    public String getCountry() {
        return country;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAmount() {
        return amount;
    }

    public int getCoin() {
        return coin;
    }
}

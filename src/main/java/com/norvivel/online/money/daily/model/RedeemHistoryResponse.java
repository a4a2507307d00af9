/*
 * Holds only the list of past redeem requests under the data key.
 */
package com.norvivel.online.money.daily.model;

import java.util.List;

/**
 * UserRedeemHistory's answer.
 */
public class RedeemHistoryResponse {

    private List<RedeemHistoryData> data;

    public List<RedeemHistoryData> getData() {
        return data;
    }
}

/*
 * Holds only the list of redeem plans under the data key.
 */
package com.norvivel.online.money.daily.model;

import java.util.List;

/**
 * RedeemPlans' answer.
 */
public class RedeemResponse {

    private List<RedeemData> data;

    public List<RedeemData> getData() {
        return data;
    }
}

/*
 * Holds only the list of earning entries, read from the reply's data key.
 */
package com.norvivel.online.money.daily.model;

import java.util.List;

/**
 * EarningHistory's answer.
 */
public class EarningHistoryResponse {

    private List<EarningHistoryData> data;

    public List<EarningHistoryData> getData() {
        return data;
    }
}

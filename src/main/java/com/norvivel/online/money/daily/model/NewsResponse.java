/*
 * Holds only the list of news items under the data key.
 */
package com.norvivel.online.money.daily.model;

import java.util.List;

/**
 * GetNotifications' answer.
 */
public class NewsResponse {

    private List<NewsData> data;

    public List<NewsData> getData() {
        return data;
    }
}

package com.norvivel.online.money.daily.model;

/**
 * One news item of GetNotifications; type is "text", "image" or "video".
 */
public class NewsData {

    private String type;
    private String title;
    private String data;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    private String date;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }
}

package com.norvivel.online.money.daily.model;

/**
 * GetCurrentDate's answer: the server's time in seconds since the epoch.
 */
public class DateResponse {

    /**
     * Boxed, so it is null when the answer has no timestamp field.
     */
    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }
}

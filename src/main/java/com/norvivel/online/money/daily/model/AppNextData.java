package com.norvivel.online.money.daily.model;

/**
 * One Appnext placement entry of GetUserData's "appnext" list.
 */
public class AppNextData {

    /**
     * Filled by Gson from the JSON key "key"; there is no setter.
     */
    private String key;

    public String getKey() {
        return key;
    }
}

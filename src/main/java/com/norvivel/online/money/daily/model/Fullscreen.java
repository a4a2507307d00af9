package com.norvivel.online.money.daily.model;

/**
 * One interstitial ad entry of GetUserData's "fullscreen" list; the two keys are stored as they came.
 */
public class Fullscreen {

    /**
     * Gson fills these from "key1" and "key2"; with no setters they change only by parsing.
     */
    private String key1;
    private String key2;

    public String getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }
}

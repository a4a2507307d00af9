package com.norvivel.online.money.daily.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GetUserData's answer: ad keys, the click limit, the app's latest version and the user.
 */
public class UserDateResponse {

    /**
     * Each list stays null, not empty, when its key is missing from the answer.
     */
    private List<Banner> banner;
    private List<Fullscreen> fullscreen;
    @SerializedName("appnext")
    private List<AppNextData> appNext;
    /**
     * A primitive, so it reads as 0 when the answer has no max_click.
     */
    @SerializedName("max_click")
    private int maxClick;
    /**
     * The JSON key is "package", a Java keyword, so the field has another name.
     */
    @SerializedName("package")
    private PackageData packageData;
    private UserData user;

    public List<Banner> getBanner() {
        return banner;
    }

    public List<Fullscreen> getFullscreen() {
        return fullscreen;
    }

    public List<AppNextData> getAppNext() {
        return appNext;
    }

    public int getMaxClick() {
        return maxClick;
    }

    public PackageData getPackage() {
        return packageData;
    }

    public UserData getUser() {
        return user;
    }

    /** The app's latest version as the server knows it. */
    public static class PackageData {

        /**
         * Both ints read as 0 when their key is missing from the answer.
         */
        @SerializedName("version_code")
        private int versionCode;
        @SerializedName("hard_update")
        private int hardUpdate;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public int getHardUpdate() {
            return hardUpdate;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The signed-in user; mobile_no is null until the profile is completed. */
    public static class UserData {

        @SerializedName("mobile_no")
        private String mobileNo;

        public String getMobileNo() {
            return mobileNo;
        }
    }
}

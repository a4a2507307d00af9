package com.norvivel.online.money.daily.model;

import com.google.gson.annotations.SerializedName;

/**
 * One team member of GetMyTeam; count is how many users have this member as parent.
 */
public class MyTeamData {

    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("email_id")
    private String emailId;
    /**
     * A primitive, so a missing count reads as 0.
     */
    private int count;

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Holds only the list of team members under the data key.
 */
package com.norvivel.online.money.daily.model;

import java.util.List;

/**
 * GetMyTeam's answer.
 */
public class MyTeamResponse {

    private List<MyTeamData> data;

    public List<MyTeamData> getData() {
        return data;
    }
}

package com.norvivel.online.money.daily.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Counts app installs for the day's download task: each package added while the task is on adds
 * one to the spinner download count (TodayOffer treats a count of 1 as done).
 */
public class InstallAppReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && SaveData.getSpinnerDownload(context))
        {
            SaveData.setSpinnerDownloadCount(context, SaveData.getSpinnerDownloadCount(context) + 1);
        }
    }
}

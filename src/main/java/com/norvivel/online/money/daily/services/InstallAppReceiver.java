package com.norvivel.online.money.daily.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Completes the day's download task: a new package (not an update of an installed one) added while
 * the task is on sets the spinner download count to 1, the count TodayOffer treats as done (so further
 * installs that day keep it done).
 */
public class InstallAppReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // EXTRA_REPLACING is true for updates, so updates never count. Installs while the task is
        // off are ignored.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                && SaveData.getSpinnerDownload(context))
        {
            SaveData.setSpinnerDownloadCount(context, 1);
        }
    }
}

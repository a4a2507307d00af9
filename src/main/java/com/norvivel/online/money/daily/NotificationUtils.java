/*
 * Reports whether the app is out of the foreground. It scans the running processes for one with
 * foreground importance whose package list holds this app's package name.
 */
package com.norvivel.online.money.daily;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class NotificationUtils
{
    /**
     * True when none of this app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context)
    {
        // Starts true, so a scan that finds no match answers "background".
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses)
        {
            // Only foreground importance counts, so a visible process of this app still leaves the
            // answer true.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                for (String activeProcess : processInfo.pkgList)
                {
                    if (activeProcess.equals(context.getPackageName()))
                    {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }
}

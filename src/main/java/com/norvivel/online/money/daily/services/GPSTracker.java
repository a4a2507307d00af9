/*
 * Reads a location once in the constructor and keeps it in two fields that the getters return. A
 * caller that wants a newer fix, or one taken after permission is granted, must build a new
 * instance. The settings alert is separate and reads no location.
 */
package com.norvivel.online.money.daily.services;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * The device's last known location, read once when created: the GPS provider's fix, else the
 * network provider's. Latitude and longitude stay 0 without permission or without a fix; without
 * permission an Activity asks the user for it.
 */
public class GPSTracker
{
    Context context;
    /**
     * 0 also means "no location", so a caller cannot tell a real fix at 0,0 from a missing one.
     */
    double latitude = 0, longitude = 0;

    public GPSTracker(Context context)
    {
        this.context = context;
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first; a null here means that provider has no cached fix, and only then
            // is the network provider asked.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null)
            {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null)
            {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
        else if (context instanceof Activity)
        {
            // The request is asynchronous and its answer goes to the Activity's permission
            // callback with code 200; this instance keeps 0,0 whatever the user chooses.
            GetServices.Request_ACCESS_FINE_LOCATION((Activity) context);
        }
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    /**
     * Asks the user to turn location on; Settings opens the location source settings.
     */
    public void showSettingsAlert()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Opens the system screen where location sources are switched on; nothing here
                // rechecks the location afterwards.
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}

/*
 * Starts the app by filling shared static state and launching background loops that retry until
 * they succeed. onCreate stores the application context and a main-thread Handler in static
 * fields, which every static method and the retry runnable read, so those methods must not run
 * before onCreate. onCreate then polls for the messaging token, fetches the server date to reset
 * daily counters, and registers a package receiver. GeuUserData, which onCreate does not start
 * itself, loads ad settings into SaveData and retries every 500 ms through runnable.
 */
package com.norvivel.online.money.daily;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.appnext.ads.interstitial.Interstitial;
import com.norvivel.online.money.daily.model.AppNextData;
import com.norvivel.online.money.daily.model.Banner;
import com.norvivel.online.money.daily.model.DateResponse;
import com.norvivel.online.money.daily.model.Fullscreen;
import com.norvivel.online.money.daily.model.UserDateResponse;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.InstallAppReceiver;
import com.norvivel.online.money.daily.services.SaveData;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends MultiDexApplication {

    /**
     * Handler bound to the main looper in onCreate. Every 500 ms retry of the user-data request is
     * posted on it.
     */
    public static Handler handler;
    /**
     * Application context captured in onCreate. Every static method here uses it, so calling them
     * before onCreate would pass null to GetServices and SaveData.
     */
    public static Context context;
    /**
     * Token cache that starts empty, so GetToken treats it as not yet obtained. Once it holds a
     * non-empty value, GetToken's poll stops rescheduling.
     */
    public static String Token = "";
    public static String[] All_IMEI;

    /**
     * Retry step shared by GeuUserData and GetNet. When the network is up it sends the request;
     * otherwise it reposts itself 500 ms later, so it loops until a connection appears.
     */
    public static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (GetServices.GetNetworkStatus(context)) {
                GeuUserData();
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    /**
     * MultiDex.install must run here, before onCreate and before any class in a secondary dex file
     * is loaded.
     */
    protected void attachBaseContext(Context ctx) {
        super.attachBaseContext(ctx);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because every call below reads the static context.
        context = MyApplication.this;
        // new Handler() binds to the calling thread's looper. onCreate runs on the main thread, so
        // the retries run there too.
        handler = new Handler();
        GetToken();
        // Set to true on every process start, not only the first install.
        SaveData.setFistTimeOpen(context, true);
        GetCurrentDateJSONParse();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        // With a "package" data scheme, the filter only matches intents that carry a package: URI,
        // such as package-added broadcasts.
        filter.addDataScheme("package");
        InstallAppReceiver installAppReceiver = new InstallAppReceiver();
        // Registered from the Application object, so it receives matching broadcasts for as long
        // as this process runs.
        registerReceiver(installAppReceiver, filter);
    }

    /**
     * Posts the unique id and package name as JSON to the user-data endpoint and copies the
     * returned ad ids and click limit into SaveData. With no network it falls through to GetNet,
     * which schedules runnable to call back here after 500 ms.
     */
    public static void GeuUserData() {
        if (GetServices.GetNetworkStatus(context)) {
            // If building the JSON or the entity throws, entity stays null and the post below is
            // still sent with it.
            StringEntity entity = null;
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                jsonParams.put("package_name", context.getPackageName());
                // The content type is not set on the entity; it is passed separately as
                // APPLICATION_JSON in the post call.
                entity = new StringEntity(jsonParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            GetData.GetClient(context, false).post(context, GetServices.GetUserData, entity, RequestParams.APPLICATION_JSON, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response != null) {
                            // A false flag means the server declined: its message is shown as a
                            // toast and no retry is scheduled. A missing "flag" key makes
                            // getBoolean throw JSONException, which leads to the retry in the
                            // catch.
                            boolean flag = response.getBoolean("flag");
                            if (flag) {
                                UserDateResponse userDateResponse = new UserDateResponse();
                                // Gson maps the whole response into UserDateResponse, so the lists
                                // below are whatever the JSON held, or null when a key is absent.
                                userDateResponse = new Gson().fromJson(response.toString(), UserDateResponse.class);
                                List<Banner> banners = new ArrayList<>();
                                banners = userDateResponse.getBanner();
                                if (banners != null) {
                                    // Slots are filled by index: the first entry fills slot one
                                    // and a second entry fills slot two. Three banners store only
                                    // the first two, and an empty list changes nothing.
                                    if (banners.size() >= 1) {
                                        SaveData.setBannerOne(context, GetServices.GetAdID(banners.get(0).getKey1(), banners.get(0).getKey2()));
                                    }
                                    if (banners.size() >= 2) {
                                        SaveData.setBannerTwo(context, GetServices.GetAdID(banners.get(1).getKey1(), banners.get(1).getKey2()));
                                    }
                                }
                                List<Fullscreen> fullscreens = new ArrayList<>();
                                fullscreens = userDateResponse.getFullscreen();
                                if (fullscreens != null) {
                                    if (fullscreens.size() >= 1) {
                                        SaveData.setInterstitialOne(context, GetServices.GetAdID(fullscreens.get(0).getKey1(), fullscreens.get(0).getKey2()));
                                        GetServices.GetInterstitialAd1(context, new InterstitialAd(context));
                                    }
                                    if (fullscreens.size() >= 2) {
                                        SaveData.setInterstitialTwo(context, GetServices.GetAdID(fullscreens.get(1).getKey1(), fullscreens.get(1).getKey2()));
                                        GetServices.GetInterstitialAd2(context, new InterstitialAd(context));
                                    }
                                }
                                List<AppNextData> appNextData = new ArrayList<>();
                                appNextData = userDateResponse.getAppNext();
                                // With an AppNext list, only the ids are stored. With no list,
                                // both slots fall back to the bundled app_next_ad_id resource, and
                                // two Interstitial objects are built from the ids just saved.
                                if (appNextData != null) {
                                    if (appNextData.size() >= 1) {
                                        SaveData.setAppNextOne(context, GetServices.GetAdID(appNextData.get(0).getKey()));
                                    }
                                    if (appNextData.size() >= 2) {
                                        SaveData.setAppNextTwo(context, GetServices.GetAdID(appNextData.get(1).getKey()));
                                    }
                                } else {
                                    SaveData.setAppNextOne(context, context.getString(R.string.app_next_ad_id));
                                    SaveData.setAppNextTwo(context, context.getString(R.string.app_next_ad_id));
                                    GetServices.AppNextInterstitialAd1(context, new Interstitial(context, SaveData.getAppNextOne(context)));
                                    GetServices.AppNextInterstitialAd2(context, new Interstitial(context, SaveData.getAppNextTwo(context)));
                                }
                                // Stored on every flag-true response, whichever ad lists were
                                // present.
                                SaveData.setMaxClick(context, userDateResponse.getMaxClick());
                            } else {
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        } else {
                            // A null body is treated like a network failure: runnable retries in
                            // 500 ms.
                            handler.postDelayed(runnable, 500);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.postDelayed(runnable, 500);
                    }
                }

                // The JSON-body and raw-string failure overloads both schedule the same 500 ms
                // retry, so the loop continues until a success callback arrives.
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                    handler.postDelayed(runnable, 500);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
                    handler.postDelayed(runnable, 500);
                }
            });
            // Returning here stops the offline path below from also running after a request has
            // been sent.
            return;
        }
        GetNet();
    }

    /**
     * Schedules one retry of runnable. Calling this again before the retry fires adds another
     * pending post instead of replacing the first.
     */
    public static void GetNet() {
        handler.postDelayed(runnable, 500);
    }

    /**
     * Polls for the messaging token every 200 ms until a non-null value is read, then saves it
     * with SaveData.setTokenFCM. Each attempt creates a new Handler on the calling thread, so
     * polling must start on a thread with a looper; onCreate supplies the main one.
     */
    public void GetToken() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Token == null || Token.equals("")) {
                    Token = FirebaseInstanceId.getInstance().getToken();
                    if (Token != null) {
                        SaveData.setTokenFCM(context, Token);
                    } else if (GetServices.GetNetworkStatus(context)) {
                        Token = FirebaseInstanceId.getInstance().getToken();
                        if (Token == null) {
                            GetToken();
                        } else {
                            SaveData.setTokenFCM(context, Token);
                        }
                    } else {
                        GetToken();
                    }
                }
            }
        }, 200);
    }

    /**
     * Asks the date endpoint for the current time in the device's zone and turns the timestamp
     * into a dd/MM/yyyy string. When that day differs from the last stored day, it resets the
     * daily bonus and counters. A failure, a null body or no network reschedules it after 200 ms,
     * with no limit on attempts.
     */
    public static void GetCurrentDateJSONParse() {
        if (GetServices.GetNetworkStatus(context)) {
            String APP_SERVER_URL = "";
            try {
                String timeZoneStr = TimeZone.getDefault().getID();
                // Keeps the text after the first slash of the zone id: "Asia/Kolkata" gives
                // "Kolkata", and "America/Argentina/Buenos_Aires" gives "Argentina/Buenos_Aires".
                // An id with no slash, such as "UTC", has indexOf -1, so the whole id is kept.
                String zoneName = timeZoneStr.substring(timeZoneStr.indexOf("/") + 1);
                // An empty suffix, from a zone id ending in a slash, or any exception falls back
                // to the fixed "kolkata" suffix.
                if (!zoneName.equals("")) {
                    APP_SERVER_URL = GetServices.GetCurrentDate + zoneName;
                } else {
                    APP_SERVER_URL = GetServices.GetCurrentDate + "kolkata";
                }
            } catch (Exception e) {
                APP_SERVER_URL = GetServices.GetCurrentDate + "kolkata";
            }
            GetData.GetClient(context, false).get(context, APP_SERVER_URL, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    DateResponse dateResponse = null;
                    String CurrentDateString = "";
                    if (response != null) {
                        dateResponse = new GsonBuilder().create().fromJson(response.toString(), DateResponse.class);
                        if (dateResponse != null) {
                            // The timestamp is read as seconds and scaled to milliseconds. The
                            // long multiplier stops the product overflowing int: 3,000,000 s
                            // becomes 3,000,000,000 ms, which would not fit in an int. The date is
                            // formatted in the device's default time zone.
                            CurrentDateString = new SimpleDateFormat("dd/MM/yyyy").format(new Date(dateResponse.getTimestamp().intValue() * 1000L));
                            // TodayDate is written on every success, while CurrentDate changes
                            // only when a new day is found, so CurrentDate marks the day of the
                            // last reset.
                            SaveData.setTodayDate(context, CurrentDateString);
                            if (!CurrentDateString.equalsIgnoreCase(SaveData.getCurrentDate(context))) {
                                SaveData.setTodayBonus(context, true);
                                SaveData.setCurrentDate(context, CurrentDateString);
                                SaveData.setTodayDiceCount(context, 0);
                                SaveData.setTodayMathsCount(context, 0);
                                SaveData.setTodayGKCount(context, 0);
                                SaveData.setCurrentClick(context, 0);
                                SaveData.setSpinnerClickCount(context, 0);
                                SaveData.setSpinnerDownloadCount(context, 0);
                                SaveData.setSpinnerTotal(context, 0);
                                SaveData.setSpinnerTotalComp(context, 0);
                            }
                        } else {
                            // A null parse result is retried after 200 ms, like a failed request.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    GetCurrentDateJSONParse();
                                }
                            }, 200);
                        }
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GetCurrentDateJSONParse();
                            }
                        }, 200);
                    }
                }

                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GetCurrentDateJSONParse();
                        }
                    }, 200);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GetCurrentDateJSONParse();
                        }
                    }, 200);
                }
            });
            return;
        }
        // Offline: check again in 200 ms, so the loop keeps running until a network is seen and a
        // date is fetched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GetCurrentDateJSONParse();
            }
        }, 200);
    }
}

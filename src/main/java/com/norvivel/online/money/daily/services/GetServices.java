/*
 * Gathers stateless helpers plus a little shared static state: one progress dialog slot, up to
 * four interstitials and one Random for the brain game. The endpoint strings are built once when
 * the class loads, so the server.url property must be set before the class is first used. The
 * progress dialog calls pair as show then hide, and a new show replaces any dialog still on
 * screen. The brain game draws its operators and operands here and checks answers with GetAns,
 * which parses a compact "a op b" string.
 */
package com.norvivel.online.money.daily.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

/**
 * Static helpers the screens share: server addresses, network checks, dialogs and toasts, ads,
 * fonts, permissions and the brain game's numbers.
 */
public class GetServices
{
    /** The server's base address: the system property server.url. */
    public static final String URL = System.getProperty("server.url", "http://localhost:8080/");

    /**
     * Each endpoint is URL plus a name with no separator, so URL must end in a slash.
     */
    public static final String GetUserData = URL + "GetUserData";
    public static final String Android_Login = URL + "Android_Login";
    public static final String UpdateProfile = URL + "UpdateProfile";
    public static final String AddParentReferCode = URL + "AddParentReferCode";
    public static final String GameWiseCoin = URL + "GameWiseCoin";
    public static final String GameWiseCredit = URL + "GameWiseCredit";
    public static final String EarningHistory = URL + "EarningHistory";
    public static final String EarningReport = URL + "EarningReport";
    public static final String GetMyTeam = URL + "GetMyTeam";
    public static final String GetNotifications = URL + "GetNotifications";
    public static final String RedeemPlans = URL + "RedeemPlans";
    public static final String UserRedeemHistory = URL + "UserRedeemHistory";
    public static final String RedeemRequest = URL + "RedeemRequest";
    /** A GET; the caller appends the zone name. */
    public static final String GetCurrentDate = URL + "GetCurrentDate/";

    /**
     * One code is shared by all three permission requests below, so a result callback must tell
     * them apart by the permissions it receives, not by the code.
     */
    public static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * The single dialog slot shared by every screen; it is null after HideProgressDialog.
     */
    static ProgressDialog progressDialog;
    /**
     * These are held statically, so an ad loaded on one screen stays reachable from another. The
     * Admob ones are only stored here, while the Appnext ones are also shown from here.
     */
    static InterstitialAd interstitialAd1, interstitialAd2;
    static Interstitial appNextInterstitial1, appNextInterstitial2;
    static final Random random = new Random();

    public static boolean GetNetworkStatus(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the null check turns
        // that into false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean GetNetworkStatusWithDialog(Context context)
    {
        if (GetNetworkStatus(context))
        {
            return true;
        }
        // The dialog only informs the user; the caller still gets false and must stop its own
        // work.
        ShowMessageInternet(context, "Please check your internet connection");
        return false;
    }

    public static void ShowMessageInternet(Context context, String message)
    {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void ShowToast(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Context context)
    {
        ShowProgressDialog(context, "Please wait...");
    }

    public static void hideProgressDialog()
    {
        HideProgressDialog();
    }

    /** Shows one progress dialog at a time: one already showing is dismissed first. */
    public static void ShowProgressDialog(Context context, String message)
    {
        // Dismissing first keeps the static field pointing at the dialog actually on screen;
        // otherwise the older dialog would lose its only reference and could no longer be hidden.
        HideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // The dialog is not cancelable, so only HideProgressDialog removes it; a path that skips
        // the hide leaves the screen blocked.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void HideProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        // The slot is cleared even when the dialog was already gone, so repeated hides are
        // harmless.
        progressDialog = null;
    }

    public static void NewIntent(Context context, Class<?> activityClass)
    {
        Intent intent = new Intent(context, activityClass);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws; an Activity context starts it in its own task.
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The server's two keys, joined as they came. */
    public static String GetAdID(String key1, String key2)
    {
        return key1 + key2;
    }

    /** The server's key, as it came. */
    public static String GetAdID(String key)
    {
        return key;
    }

    public static void GetInterstitialAd1(Context context, InterstitialAd ad)
    {
        // The unit id comes from SaveData, so it must be stored before this call; the ad loads in
        // the background and is only kept here.
        ad.setAdUnitId(SaveData.getInterstitialOne(context));
        ad.loadAd(new AdRequest.Builder().build());
        interstitialAd1 = ad;
    }

    public static void GetInterstitialAd2(Context context, InterstitialAd ad)
    {
        ad.setAdUnitId(SaveData.getInterstitialTwo(context));
        ad.loadAd(new AdRequest.Builder().build());
        interstitialAd2 = ad;
    }

    public static void AppNextInterstitialAd1(Context context, Interstitial interstitial)
    {
        // The ad is stored before loading, so the Show method below finds it even while the load
        // is still running.
        appNextInterstitial1 = interstitial;
        appNextInterstitial1.loadAd();
    }

    public static void AppNextInterstitialAd2(Context context, Interstitial interstitial)
    {
        appNextInterstitial2 = interstitial;
        appNextInterstitial2.loadAd();
    }

    public static void ShowAppNextInterstitialAd1(Context context)
    {
        // A new ad is created here only when no earlier call prepared one; otherwise the one
        // prepared earlier is shown.
        if (appNextInterstitial1 == null)
        {
            AppNextInterstitialAd1(context, new Interstitial(context, SaveData.getAppNextOne(context)));
        }
        appNextInterstitial1.showAd();
    }

    public static void ShowAppNextInterstitialAd2(Context context)
    {
        if (appNextInterstitial2 == null)
        {
            AppNextInterstitialAd2(context, new Interstitial(context, SaveData.getAppNextTwo(context)));
        }
        appNextInterstitial2.showAd();
    }

    /** Shows the "Ad" button in AdLinear; a tap on it shows an Appnext interstitial for placementId. */
    public static void AppNextBannerAD(final Context context, LinearLayout AdLinear, final String placementId, Button btnBanner)
    {
        AdLinear.setVisibility(View.VISIBLE);
        btnBanner.setVisibility(View.VISIBLE);
        btnBanner.setText("Ad");
        btnBanner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap builds and loads a fresh interstitial for placementId; nothing is kept
                // between taps.
                Interstitial interstitial = new Interstitial(context, placementId);
                interstitial.loadAd();
                interstitial.showAd();
            }
        });
    }

    public static Animation ButtonPress(Context context)
    {
        // Fades from full to half opacity over 100 ms; with no fill-after set, the view returns to
        // full opacity when the animation ends.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.5f);
        animation.setDuration(100);
        return animation;
    }

    public static void AnimationPopUp(View view)
    {
        // Grows to 110% around the view's centre, and the single reversed repeat shrinks it back,
        // so the pulse lasts 200 ms in total.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        view.startAnimation(animation);
    }

    public static void CopyToClipboard(TextView textView, Context context)
    {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" is only the clip's description; the copied content is the TextView's
        // current text.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        ShowToast(context, "Copied");
    }

    /** Applies the app's font to every TextView under the group, nested groups included. */
    public static void SetLayoutFont(Context context, ViewGroup group)
    {
        // The font is loaded from assets on each call; createFromAsset throws if that asset path
        // is absent.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        SetFont(group, typeface);
    }

    static void SetFont(ViewGroup group, Typeface typeface)
    {
        for (int i = 0; i < group.getChildCount(); i++)
        {
            View child = group.getChildAt(i);
            // Groups are checked first and recursed into; Buttons and EditTexts are TextView
            // subclasses, so they get the font too.
            if (child instanceof ViewGroup)
            {
                SetFont((ViewGroup) child, typeface);
            }
            else if (child instanceof TextView)
            {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    public static void SetCustomFont(Context context, TextView textView)
    {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf"));
    }

    /** Today's date in that format; timeZone is a zone id, "" for the device's zone. */
    public static String GetTodayDate(String format, String timeZone)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // An empty zone keeps the formatter's default, the device zone; an unknown id is not
        // rejected, because TimeZone.getTimeZone falls back to GMT.
        if (!timeZone.equals(""))
        {
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return dateFormat.format(new Date());
    }

    /** The device ids of SIM slots 1 and 2; null where there is none or reading is not allowed. */
    public static String[] GetAllIMEI(Context context)
    {
        // When the permission is missing, the array comes back as two nulls, so callers always get
        // two elements.
        String[] imei = new String[2];
        if (!Permissions_READ_PHONE_STATE(context))
        {
            return imei;
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            // API 26 and up read each slot with getImei, API 23 to 25 use the slot form of
            // getDeviceId, and older releases expose only one id, so slot 2 stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                imei[0] = manager.getImei(0);
                imei[1] = manager.getImei(1);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                imei[0] = manager.getDeviceId(0);
                imei[1] = manager.getDeviceId(1);
            }
            else
            {
                imei[0] = manager.getDeviceId();
            }
        }
        catch (SecurityException e)
        {
            // A SecurityException keeps whatever slots were read before it and leaves the rest
            // null.
            e.printStackTrace();
        }
        return imei;
    }

    public static boolean Permissions_READ_PHONE_STATE(Context context)
    {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean Permissions_ACCESS_FINE_LOCATION(Context context)
    {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void Request_READ_PHONE_STATE(Activity activity)
    {
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    public static void Request_ACCESS_FINE_LOCATION(Activity activity)
    {
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    public static void Permissions_READ_PHONE_NUMBERS(Activity activity)
    {
        // Asks for both phone permissions in one request; the result arrives with both names and
        // the shared code.
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_PHONE_NUMBERS, android.Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    /** After "don't ask again": an alert whose button opens this app's settings page. */
    public static void Request_DontAskMeAgain(Context context, final Activity activity)
    {
        new AlertDialog.Builder(context)
                .setTitle("Permission Required")
                .setMessage("Please allow the permission from the app's settings.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The package: URI opens this app's own details page, where the user can
                        // grant a permission that was permanently denied.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /** One of "+", "-", "x", "/" at random. */
    public static String GetOperator()
    {
        String[] operators = {"+", "-", "x", "/"};
        // Each of the four operators is equally likely.
        return operators[random.nextInt(operators.length)];
    }

    /** 2 to 10: with 1, "a x 1" and "a / 1" would give the same answer. */
    public static int GetNumber10()
    {
        // nextInt(9) gives 0 to 8; adding 2 gives 2 to 10.
        return random.nextInt(9) + 2;
    }

    /** 1 to 99. */
    public static int GetFirstNumber()
    {
        return GetFirstNumber(100);
    }

    /** From 1 and below bound. */
    public static int GetFirstNumber(int bound)
    {
        // nextInt(bound - 1) gives 0 to bound-2, and adding 1 gives 1 to bound-1. For 100 that is
        // 1 to 99. bound must be at least 2, since nextInt throws for a bound of 0 or less.
        return random.nextInt(bound - 1) + 1;
    }

    /** A two-digit number, 10 to 99. */
    public static int GetMinusFirstNumber()
    {
        // nextInt(90) gives 0 to 89, which is shifted to 10 to 99.
        return random.nextInt(90) + 10;
    }

    /**
     * Evaluates "a+b", "a-b", "axb" or "a/b" (a and b whole numbers); a quotient is given to at most
     * two decimals, and whole results without a fraction.
     */
    public static String GetAns(String question)
    {
        // Scanning from index 1 lets a leading minus sign belong to the first number: for "-5+3"
        // the loop stops at '+' and parseInt("-5") gives -5. The loop has no length check, so an
        // operator must follow the first number.
        int index = 1;
        while (Character.isDigit(question.charAt(index)))
        {
            index++;
        }
        char operator = question.charAt(index);
        int first = Integer.parseInt(question.substring(0, index));
        // Everything after the operator is the second number, so "12-5" gives first 12, second 5
        // and the answer "7".
        int second = Integer.parseInt(question.substring(index + 1));
        switch (operator)
        {
            case '+':
                return String.valueOf(first + second);
            case '-':
                return String.valueOf(first - second);
            case 'x':
                return String.valueOf(first * second);
            default:
                // Any other operator divides as doubles. For example, "10/3" gives 3.333..., shown
                // as "3.33", and "8/4" gives 2.0, shown as "2", because the pattern drops a zero
                // fraction.
                return new DecimalFormat("#.##").format((double) first / second);
        }
    }
}

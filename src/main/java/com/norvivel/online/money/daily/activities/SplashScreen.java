/*
 * Launch screen that decides where the user goes next. onCreate shows the logo and sets up a
 * Google sign-in client. When GetServices.Permissions_READ_PHONE_STATE reports true, it loads
 * straight away for a saved login or after a two-second wait on a first run; otherwise it requests
 * the permission and onRequestPermissionsResult resumes the flow. LoadData needs a network plus a
 * saved login with a non-empty unique id, and then SplashUser posts that id and the package name
 * to GetServices.GetUserData. A successful reply stores ad ids and the click limit through
 * SaveData, then opens an update alert, UserProfile or MainActivity. Network gaps and request
 * failures are retried through 500 ms handler callbacks, and each of these stops once the activity
 * is destroyed.
 */
package com.norvivel.online.money.daily.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appnext.ads.interstitial.Interstitial;
import com.bumptech.glide.Glide;
import com.norvivel.online.money.daily.MyApplication;
import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.model.AppNextData;
import com.norvivel.online.money.daily.model.Banner;
import com.norvivel.online.money.daily.model.Fullscreen;
import com.norvivel.online.money.daily.model.UserDateResponse;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.facebook.AccessToken;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener
{

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    /**
     * Built with enableAutoManage, so the client connects and disconnects with this activity's
     * lifecycle, and its connection failures arrive at onConnectionFailed.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Parsed server reply, set only when SplashUser gets a reply whose flag is true.
     * DisplayAlertMessage reads its package URL for type 1, so it must be set before that alert is
     * shown.
     */
    UserDateResponse Response;
    Activity activity;
    Context context;
    /**
     * Shared by SplashUser's failure callbacks, GetNet and runnable, so every request retry goes
     * through this one handler. FirstLoad, GetInternet and the permission result post through
     * their own local handlers instead.
     */
    Handler handler;
    AccessToken accessToken;
    /**
     * Holds the dialog built by GameDialog so that its OK button can dismiss it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        ButterKnife.bind(this);

        // Both fields point at this activity: context is passed to services and preferences, and
        // activity to the permission requests.
        context = this;
        activity = this;
        handler = new Handler();



        Glide.with(context).load(R.drawable.app_logo).into(imgLogo);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage( this,this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Without the permission nothing is loaded here; onRequestPermissionsResult calls LoadData
        // once the user grants it.
        if (GetServices.Permissions_READ_PHONE_STATE(context))
        {
            // A saved login goes on at once, while a first run shows the logo for two seconds
            // before FirstLoad's check.
            if (SaveData.getLogin(context))
            {
                LoadData();
            }
            else
            {
                FirstLoad();
            }
        }
        else
        {
            GetServices.Request_READ_PHONE_STATE(activity);
        }
    }

    /**
     * Waits 2000 ms and then rechecks the permission, because it can change during the wait,
     * before either loading or requesting it. The isDestroyed check keeps the callback from acting
     * on a screen that closed in the meantime.
     */
    public void FirstLoad()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isDestroyed())
                {
                    return;
                }
                if (GetServices.Permissions_READ_PHONE_STATE(context))
                {
                    LoadData();
                }
                else
                {
                    GetServices.Request_READ_PHONE_STATE(activity);
                }
            }
        }, 2000);
    }

    /**
     * Stores GetServices.GetAllIMEI in MyApplication.All_IMEI before any branch, so this happens
     * even when offline. With a network, a saved login plus a non-empty unique id leads to
     * SplashUser, and anything else opens LoginWith. Without a network it shows a message, and
     * GetInternet polls until the network returns.
     */
    public void LoadData()
    {
        MyApplication.All_IMEI = GetServices.GetAllIMEI(context);

        if (GetServices.GetNetworkStatus(context))
        {
            if (SaveData.getLogin(context) && !SaveData.getUniqueID(context).equals(""))
            {
                SplashUser();
            }
            else
            {
                // finish comes before the new screen starts, so Back from the next screen does not
                // return here; overridePendingTransition then applies the fade to this switch.
                finish();
                GetServices.NewIntent(context, LoginWith.class);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }
        else
        {
            GetServices.ShowMessageInternet(context, "Please check your internet connection");
            GetInternet();
        }
    }


    /**
     * Failures of the auto-managed Google client are ignored, and the splash flow continues
     * without it.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {

    }

    /**
     * An empty stored unique id means the saved session is unusable, so all saved data is cleared.
     * This runs after onCreate, so LoadData also treats a login flag with an empty id as logged out.
     */
    @Override
    public void onStart()
    {
        super.onStart();

        if(SaveData.getUniqueID(context).equalsIgnoreCase(""))
        {
            SaveData.ClearData(context);
        }
    }

    /**
     * Polls every 500 ms with no upper limit until the network returns or the screen is destroyed,
     * then rechecks the permission before loading. Each pass posts one new callback, so only one
     * chain runs at a time.
     */
    public void GetInternet()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isDestroyed())
                {
                    return;
                }
                if (!GetServices.GetNetworkStatus(context))
                {
                    GetInternet();
                }
                else
                {
                    if (GetServices.Permissions_READ_PHONE_STATE(context))
                    {
                        LoadData();
                    }
                    else
                    {
                        GetServices.Request_READ_PHONE_STATE(activity);
                    }
                }
            }
        }, 500);
    }

    /**
     * Sends the stored unique id and package name as a JSON body to GetServices.GetUserData.
     * Without a network it hands off to GetNet, which retries through runnable after 500 ms.
     */
    public void SplashUser()
    {
        if (GetServices.GetNetworkStatus(context))
        {
            StringEntity Entity = null;
            JSONObject Body = new JSONObject();

            try
            {
                Body.put("user_unique_id", SaveData.getUniqueID(context));
                Body.put("package_name", context.getPackageName());

                Entity = new StringEntity(Body.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            GetData getData = new GetData();
            AsyncHttpClient client = getData.GetClient(context, false);

            client.post(context, GetServices.GetUserData, Entity, "application/json", new JsonHttpResponseHandler()
            {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject)
                {
                    // A null body or a JSONException leaves the user on the splash screen, with no
                    // navigation and no retry.
                    if (jsonObject != null)
                    {
                        try
                        {
                            boolean Flag = jsonObject.getBoolean("flag");

                            // A false flag only shows the server's message as a toast; nothing is
                            // stored and the screen stays as it is.
                            if (Flag)
                            {
                                Response = new UserDateResponse();
                                // Replaces the empty instance created just above. Gson maps the
                                // whole reply, including the banner, fullscreen, AppNext, package
                                // and user sections.
                                Response = new Gson().fromJson(jsonObject.toString(), UserDateResponse.class);

                                // Only the first two entries are used, filling banner slots one
                                // and two, and any further entries are ignored. A list with one
                                // entry sets only BannerOne, and a missing list leaves previously
                                // saved ids untouched.
                                List<Banner> ArrayBanner = new ArrayList<>();
                                ArrayBanner = Response.getBanner();

                                if(ArrayBanner != null)
                                {
                                    if(ArrayBanner.size() >= 1)
                                    {
                                        SaveData.setBannerOne(context, GetServices.GetAdID(ArrayBanner.get(0).getKey1(), ArrayBanner.get(0).getKey2()));
                                    }

                                    if(ArrayBanner.size() >= 2)
                                    {
                                        SaveData.setBannerTwo(context, GetServices.GetAdID(ArrayBanner.get(1).getKey1(), ArrayBanner.get(1).getKey2()));
                                    }
                                }

                                List<Fullscreen> ArrayFullscreen = new ArrayList<>();
                                ArrayFullscreen = Response.getFullscreen();

                                if(ArrayFullscreen != null)
                                {
                                    // Each fullscreen id is saved before
                                    // GetServices.GetInterstitialAd1 or 2 is called with a new
                                    // InterstitialAd, so the saved value is already current when
                                    // that call runs.
                                    if(ArrayFullscreen.size() >= 1)
                                    {
                                        SaveData.setInterstitialOne(context, GetServices.GetAdID(ArrayFullscreen.get(0).getKey1(), ArrayFullscreen.get(0).getKey2()));
                                        GetServices.GetInterstitialAd1(context, new InterstitialAd(context));
                                    }

                                    if(ArrayFullscreen.size() >= 2)
                                    {
                                        SaveData.setInterstitialTwo(context, GetServices.GetAdID(ArrayFullscreen.get(1).getKey1(), ArrayFullscreen.get(1).getKey2()));
                                        GetServices.GetInterstitialAd2(context, new InterstitialAd(context));
                                    }
                                }

                                List<AppNextData> ArrayAppNext = new ArrayList<>();
                                ArrayAppNext = Response.getAppNext();

                                // When the list is present, only the ids are saved and no AppNext
                                // interstitial is created here. When it is null, both slots fall
                                // back to the app_next_ad_id string resource, and both
                                // interstitials are created from the values just saved.
                                if(ArrayAppNext != null)
                                {
                                    if(ArrayAppNext.size() >= 1)
                                    {
                                        SaveData.setAppNextOne(context, GetServices.GetAdID(ArrayAppNext.get(0).getKey()));
                                    }

                                    if(ArrayAppNext.size() >= 2)
                                    {
                                        SaveData.setAppNextTwo(context, GetServices.GetAdID(ArrayAppNext.get(1).getKey()));
                                    }
                                }
                                else
                                {
                                    SaveData.setAppNextOne(context, context.getString(R.string.app_next_ad_id));
                                    SaveData.setAppNextTwo(context, context.getString(R.string.app_next_ad_id));

                                    GetServices.AppNextInterstitialAd1(context, new Interstitial(context, SaveData.getAppNextOne(context)));

                                    GetServices.AppNextInterstitialAd2(context, new Interstitial(context, SaveData.getAppNextTwo(context)));
                                }

                                // The click limit is stored on every successful reply, before any
                                // navigation or alert.
                                SaveData.setMaxClick(context, Response.getMaxClick());

                                // A hard-update value of 0 leads to alert type 2, which has
                                // CANCEL; any other value leads to type 1, which has no cancel. In
                                // both branches the alert appears only when the server's version
                                // code is greater than 10.
                                if (Response.getPackage().getHardUpdate() == 0)
                                {
                                    if (10 < Response.getPackage().getVersionCode())
                                    {
                                        DisplayAlertMessage(2);
                                    }
                                    else
                                    {
                                        // A user with no mobile number is sent to UserProfile only
                                        // in this branch; when the hard-update value is not 0,
                                        // such a user goes to MainActivity.
                                        if (Response.getUser().getMobileNo() == null)
                                        {
                                            finish();
                                            GetServices.NewIntent(context, UserProfile.class);
                                            overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                                        }
                                        else
                                        {
                                            finish();
                                            GetServices.NewIntent(context, MainActivity.class);
                                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                        }
                                    }
                                }
                                else
                                {
                                    if (10 < Response.getPackage().getVersionCode())
                                    {
                                        DisplayAlertMessage(1);
                                    }
                                    else
                                    {
                                        finish();
                                        GetServices.NewIntent(context, MainActivity.class);
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    }
                                }
                            }
                            else
                            {
                                GetServices.ShowToast(context, jsonObject.getString("message"));
                            }

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                // Both failure overloads schedule runnable, so a failed request is retried after
                // 500 ms with no limit on the number of attempts.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                {
                    handler.postDelayed(runnable, 500);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e)
                {
                    handler.postDelayed(runnable, 500);
                }
            });
        }
        else
        {
            GetNet();
        }
    }

    // Retries the user request every 500 ms until the network is available, while the screen lives
    public Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            // A destroyed screen ends the chain; without this check the retries would keep firing
            // after the user has left.
            if (isDestroyed())
            {
                return;
            }
            if (GetServices.GetNetworkStatus(context))
            {
                SplashUser();
            }
            else
            {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    /**
     * Builds a non-cancelable full-screen dialog from app_dialog with a profile icon and title.
     * Its OK button closes the dialog and this screen, then opens UserProfile.
     */
    public void GameDialog(String Message)
    {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);

        ImageView imgDialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = (TextView) dialog.findViewById(R.id.lblTitle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.mipmap.ic_user);
        lblTitle.setText("Profile");
        lblTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTab1));

        lblMessage.setText(Message);

        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(dialog != null)
                {
                    dialog.dismiss();
                }

                finish();
                GetServices.NewIntent(context, UserProfile.class);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });

        dialog.show();
    }

    /**
     * Starts the same 500 ms retry chain used after request failures; runnable calls SplashUser
     * again as soon as a network is reported.
     */
    public void GetNet()
    {
        handler.postDelayed(runnable, 500);
    }

    /**
     * Shows a non-cancelable update alert. Type 1 opens the URL from Response's package data; any
     * other type opens this package's store page, trying the market: scheme first and the web
     * store address when no app handles it. Only type 2 adds CANCEL, which goes on to MainActivity
     * for a saved login and to LoginWith otherwise, so type 1 gives the user no way past the
     * alert.
     */
    public void DisplayAlertMessage(int updateType)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setCancelable(false);

        alertDialog.setTitle("Application Update Alert");

        alertDialog.setMessage("Please Update the Application");

        alertDialog.setPositiveButton("UPDATE", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    if (updateType == 1)
                    {
                        String updateUrl = Response.getPackage().getUrl();

                        try
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                        }
                        catch (ActivityNotFoundException activityNotFoundException)
                        {
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
                            startActivity(viewIntent);
                        }
                    }
                    else
                    {
                        String packageName = context.getPackageName();

                        try
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        }
                        catch (ActivityNotFoundException activityNotFoundException)
                        {
                            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                            startActivity(viewIntent);
                        }
                    }
                }
                catch (Exception e)
                {

                }

                // Dismisses whether or not an activity started, because the outer catch absorbs
                // any other exception before this line.
                dialog.dismiss();
            }
        });

        if(updateType == 2)
        {
            alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();

                    if (SaveData.getLogin(context))
                    {
                        finish();
                        GetServices.NewIntent(context, MainActivity.class);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                    else
                    {
                        finish();
                        GetServices.NewIntent(context, LoginWith.class);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            });
        }

        alertDialog.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The phone-state request from GetServices.Request_READ_PHONE_STATE; any other code is
        // passed to super only.
        if (requestCode == GetServices.PERMISSION_REQUEST_CODE)
        {
            try
            {
                // An empty result array, which is what an interrupted request delivers, counts as
                // denied; otherwise every entry must be PERMISSION_GRANTED. For example, {GRANTED,
                // DENIED} stops at index 1 with false.
                boolean phoneStateAccepted = grantResults.length > 0;

                for (int i = 0; i < grantResults.length; i++)
                {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    {
                        phoneStateAccepted = false;

                        break;
                    }
                }

                if (phoneStateAccepted)
                {
                    LoadData();
                }
                else
                {
                    // When Android still offers a rationale, the user denied without choosing not
                    // to be asked again, so a toast is shown and the permission is requested again
                    // at once.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]))
                    {
                        if (!GetServices.Permissions_READ_PHONE_STATE(context))
                        {
                            Toast.makeText(context, "Permission Required", Toast.LENGTH_SHORT).show();
                            GetServices.Request_READ_PHONE_STATE(activity);
                        }
                    }
                    else
                    {
                        // No rationale after a denial usually means the system will not show the
                        // request again, so the user gets a delayed toast and
                        // GetServices.Request_DontAskMeAgain is called instead.
                        if (!GetServices.Permissions_READ_PHONE_STATE(context))
                        {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    Toast toast = Toast.makeText(context, "Unable to get Permission", Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }, 100);

                            GetServices.Request_DontAskMeAgain(context, activity);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}

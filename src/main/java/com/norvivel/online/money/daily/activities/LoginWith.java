/*
 * Signs the user in with a Google or Facebook account, copies the profile fields into SaveData,
 * and then registers that profile with the server before moving on. Google login starts in
 * onClick, which either reuses a cached account or launches the Google sign-in screen; the result
 * of that screen returns through onActivityResult to handleSignInResult. Facebook login also
 * starts in onClick; its result goes to the Facebook CallbackManager in onActivityResult, and
 * GetProfileData then fetches the profile with a Graph request. Both paths end in SetRegistration,
 * whose response sends the user to UserProfile or MainActivity, or logs them out again. The
 * SaveData login, Google and Facebook flags are the state these steps share.
 */
package com.norvivel.online.money.daily.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvivel.online.money.daily.MyApplication;
import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWith extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.btnFacebook)
    ImageView btnFacebook;
    @BindView(R.id.btnGoogle)
    ImageView btnGoogle;
    LoginButton btnFacebookLogin;

    Context context;
    Activity activity;

    private GoogleApiClient mGoogleApiClient;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from every
     * other result, each of which is handed to Facebook.
     */
    private static final int RC_SIGN_IN = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_with);
        // Binding must follow setContentView so the three @BindView fields are filled before Glide
        // and FirstLoad use them.
        ButterKnife.bind(this);
        context = LoginWith.this;
        activity = LoginWith.this;

        Glide.with(context).load(R.drawable.app_logo).into(imgLogo);
        Glide.with(context).load(R.drawable.ic_fb).into(btnFacebook);
        Glide.with(context).load(R.drawable.ic_gp).into(btnGoogle);

        // The Facebook SDK and callbackManager are set up here so they exist before the Facebook
        // button can be pressed, because onActivityResult forwards results to callbackManager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        callbackManager = CallbackManager.Factory.create();

        // Requesting email adds the address to the returned account, so handleSignInResult has an
        // email to store.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        FirstLoad();
    }

    /**
     * Makes this activity the click handler for both buttons, so onClick tells them apart by
     * comparing the clicked view.
     */
    public void FirstLoad() {
        // Assign click listeners to the buttons
        btnGoogle.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Animation
        v.setAnimation(GetServices.ButtonPress(context));
        // A cached account from an earlier Google sign-in is used directly; when there is none,
        // handleSignInResult(GoogleSignInAccount) starts the interactive sign-in instead.
        if (v == btnGoogle) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            handleSignInResult(account);
        }
        if (v == btnFacebook) {
            // The Facebook login result arrives later through onActivityResult, not through a
            // callback registered here.
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        }
    }

    /**
     * Handles the result of the interactive Google sign-in screen. getResult throws ApiException
     * when sign-in failed or was cancelled, and in that case, as with a null account, all three
     * flags are cleared and no registration is attempted.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                String ID, Name, GivenName, FamilyName, ImgURL, Email;
                // Missing fields become empty strings so SaveData never gets null; for example, an
                // account without a photo stores "" as the photo URL.
                ID = account.getId() != null ? account.getId() : "";
                Name = account.getDisplayName() != null ? account.getDisplayName() : "";
                GivenName = account.getGivenName() != null ? account.getGivenName() : "";
                FamilyName = account.getFamilyName() != null ? account.getFamilyName() : "";
                ImgURL = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
                Email = account.getEmail() != null ? account.getEmail() : "";

                SaveData.setID(context, ID);
                SaveData.setName(context, Name);
                SaveData.setGivenName(context, GivenName);
                SaveData.setFamilyName(context, FamilyName);
                SaveData.setPhotoUrl(context, ImgURL);
                SaveData.setEmail(context, Email);
                SaveData.setLogin(context, true);
                // SetRegistration reads this Google flag to send reg_type google and to pick the
                // Google client when it ends the session.
                SaveData.setIsGoogle(context, true);
                SaveData.setIsFacebook(context, false);

                SetRegistration();
            } else {
                SaveData.setLogin(context, false);
                SaveData.setIsGoogle(context, false);
                SaveData.setIsFacebook(context, false);
            }
        } catch (ApiException e) {
            SaveData.setLogin(context, false);
            SaveData.setIsGoogle(context, false);
            SaveData.setIsFacebook(context, false);
        }
    }

    /**
     * Stores the account the same way as the Task overload. A null account means no sign-in is
     * cached yet, so the flags are cleared and the Google sign-in screen is launched with
     * RC_SIGN_IN, and its answer comes back to the other overload.
     */
    public void handleSignInResult(GoogleSignInAccount account) {
        if (account != null) {
            String ID, Name, GivenName, FamilyName, ImgURL, Email;
            ID = account.getId() != null ? account.getId() : "";
            Name = account.getDisplayName() != null ? account.getDisplayName() : "";
            GivenName = account.getGivenName() != null ? account.getGivenName() : "";
            FamilyName = account.getFamilyName() != null ? account.getFamilyName() : "";
            ImgURL = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
            Email = account.getEmail() != null ? account.getEmail() : "";

            SaveData.setID(context, ID);
            SaveData.setName(context, Name);
            SaveData.setGivenName(context, GivenName);
            SaveData.setFamilyName(context, FamilyName);
            SaveData.setPhotoUrl(context, ImgURL);
            SaveData.setEmail(context, Email);
            SaveData.setLogin(context, true);
            SaveData.setIsGoogle(context, true);
            SaveData.setIsFacebook(context, false);

            SetRegistration();
        } else {
            SaveData.setLogin(context, false);
            SaveData.setIsGoogle(context, false);
            SaveData.setIsFacebook(context, false);
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code goes to the Facebook SDK first, so the current access token is
        // updated before IsFacebookLogin checks it.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data);
            if (IsFacebookLogin()) {
                GetProfileData();
            }
        }
    }

    AccessToken accessToken;

    /**
     * As a side effect, stores the current token in accessToken, which GetProfileData then passes
     * to its Graph request. For that reason it runs before GetProfileData.
     */
    public boolean IsFacebookLogin() {
        accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    public void GetProfileData() {
        // onCompleted runs after executeAsync finishes. A null object, for example from a failed
        // request, clears the flags and shows a retry toast.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object != null) {
                    try {
                        // The photo URL is built from the Facebook id, so it is only stored when
                        // an id is present. Name and email are stored only when present too;
                        // otherwise any values saved earlier stay.
                        if (object.has("id")) {
                            SaveData.setID(context, object.get("id").toString());
                            SaveData.setPhotoUrl(context, "http://graph.facebook.com/" + object.get("id").toString() + "/picture?type=large");
                        }
                        if (object.has("name"))
                            SaveData.setName(context, object.get("name").toString());
                        if (object.has("email"))
                            SaveData.setEmail(context, object.get("email").toString());
                        // The flags are set even when some fields were absent, and SetRegistration
                        // then posts whatever values SaveData holds.
                        SaveData.setLogin(context, true);
                        SaveData.setIsGoogle(context, false);
                        SaveData.setIsFacebook(context, true);
                        SetRegistration();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SaveData.setLogin(context, false);
                        SaveData.setIsGoogle(context, false);
                        SaveData.setIsFacebook(context, false);
                    }
                } else {
                    SaveData.setLogin(context, false);
                    SaveData.setIsGoogle(context, false);
                    SaveData.setIsFacebook(context, false);
                    GetServices.ShowToast(context, "Please try again");
                }
            }
        });
        Bundle parameters = new Bundle();
        // Selects the fields the Graph request returns; onCompleted reads only id, name and email.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    AccessTokenTracker accessTokenTracker;
    CallbackManager callbackManager;

    /**
     * Posts the saved profile as JSON to the login endpoint. When the network check fails, GetNet
     * keeps polling and calls this method again once a connection is found.
     */
    public void SetRegistration() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject js = new JSONObject();
            StringEntity se = null;
            try {
                js.put("login_id", SaveData.getID(context));
                js.put("user_name", SaveData.getName(context));
                js.put("email_id", SaveData.getEmail(context));
                // reg_type depends only on the Google flag, so any login with that flag false is
                // sent as facebook.
                js.put("reg_type", SaveData.getIsGoogle(context) ? "google" : "facebook");
                // The two IMEI slots held in MyApplication are sent as empty strings when they are
                // unset.
                js.put("mob_imei", MyApplication.All_IMEI[0] == null ? "" : MyApplication.All_IMEI[0]);
                js.put("mob_imei2", MyApplication.All_IMEI[1] == null ? "" : MyApplication.All_IMEI[1]);
                se = new StringEntity(js.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // onStart shows the progress dialog and onFinish hides it, so the dialog brackets both
            // the success and the failure callbacks.
            GetData.GetClient(context, false).post(context, GetServices.Android_Login, se, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response != null) {
                            // A true flag means the server accepted the user. The returned unique
                            // id and referral code are saved before MyApplication.GeuUserData
                            // runs.
                            if (response.getBoolean("flag")) {
                                // Firebase notification topic
                                FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.app_name).replace(" ", "") + "News");
                                SaveData.setUniqueID(context, response.getJSONObject("data").getString("unique_id"));
                                SaveData.setReferralCode(context, response.getJSONObject("data").getString("refrell_code"));
                                MyApplication.GeuUserData();
                                // A JSON null read with getString comes back as the text null, so
                                // both that and a literal "null" string mean there is no mobile
                                // number and send the user to UserProfile.
                                if (response.getJSONObject("data").getString("mobile_no").equalsIgnoreCase("null")) {
                                    // No mobile number yet: open the profile screen
                                    finish();
                                    GetServices.NewIntent(context, UserProfile.class);
                                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                                } else {
                                    // Open Main activity
                                    finish();
                                    GetServices.NewIntent(context, MainActivity.class);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            } else {
                                // On rejection, the server message is shown and the provider
                                // session is ended, revoking Google access or logging out of
                                // Facebook, so the next attempt goes through the provider again.
                                GetServices.ShowToast(context, response.getString("message"));
                                SaveData.setLogin(context, false);
                                if (SaveData.getIsGoogle(context)) {
                                    mGoogleSignInClient.revokeAccess();
                                } else {
                                    LoginManager.getInstance().logOut();
                                }
                            }
                        } else {
                            SaveData.setLogin(context, false);
                            if (SaveData.getIsGoogle(context)) {
                                mGoogleSignInClient.revokeAccess();
                            } else {
                                LoginManager.getInstance().logOut();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SaveData.setLogin(context, false);
                        if (SaveData.getIsGoogle(context)) {
                            mGoogleSignInClient.revokeAccess();
                        } else {
                            LoginManager.getInstance().logOut();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    SaveData.setLogin(context, false);
                    if (SaveData.getIsGoogle(context)) {
                        mGoogleSignInClient.signOut();
                    } else {
                        LoginManager.getInstance().logOut();
                    }
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    SaveData.setLogin(context, false);
                    if (SaveData.getIsGoogle(context)) {
                        mGoogleSignInClient.signOut();
                    } else {
                        LoginManager.getInstance().logOut();
                    }
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        } else {
            GetNet();
        }
    }

    Dialog dialog;

    /**
     * Builds a full-screen dialog that can't be cancelled and shows the given message. Its only
     * button dismisses the dialog, closes this screen and opens UserProfile.
     */
    public void GameDialog(String msg) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.mipmap.ic_user);
        lblTitle.setText("Profile");
        lblTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTab1));
        lblMessage.setText(msg);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
                GetServices.NewIntent(context, UserProfile.class);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        dialog.show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    // Retries registration every 200 ms until the network is available, while the screen lives
    public void GetNet() {
        final Handler handlerNet = new Handler();
        // Each check that finds no network schedules exactly one more check 200 ms later, so a
        // chain has one pending runnable at a time.
        handlerNet.postDelayed(new Runnable() {
            public void run() {
                // This check ends the chain once the activity is destroyed; without it, the posted
                // runnable would keep running for a screen that is gone.
                if (isDestroyed()) {
                    return;
                }
                if (GetServices.GetNetworkStatus(context))
                    SetRegistration();
                else
                    GetNet();
            }
        }, 200);
    }
}

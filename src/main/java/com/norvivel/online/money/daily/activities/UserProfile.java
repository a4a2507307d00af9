/*
 * Collects the user's country from the device location and a mobile number, checks them, and posts
 * them to the profile-update endpoint. onCreate binds the views, loads a banner and calls
 * GetLocation. GetLocation reverse-geocodes the GPS position to a country name and, when phone
 * permission is granted, fills in the SIM line number. The text on btnSave also serves as state:
 * "Retry" makes a tap run GetLocation again, and any other label sends the tap through validation
 * to UpdateUser. UpdateUser sends the static country field, not the label text, and a reply with a
 * true "flag" closes this screen and opens MainActivity.
 */
package com.norvivel.online.money.daily.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.services.GPSTracker;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.txtCountry)
    TextView txtCountry;
    @BindView(R.id.txtMobileNumber)
    TextView txtMobileNumber;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;

    /**
     * Set to this activity in onCreate and used by every helper call and HTTP callback below.
     */
    Context context;
    /**
     * A value of 0 means no fix; GetLocation treats either coordinate being 0 as no location.
     */
    public double latitude = 0, longitude = 0;
    /**
     * These are static, so they keep their values across instances of this screen for the life of
     * the process. Only country is assigned from geocoding; the others are only reset to "".
     */
    static String address = "", city = "", state = "", country = "", postalCode = "";
    /**
     * Replaced with a new tracker on every GetLocation call.
     */
    GPSTracker gps;
    /**
     * Holds the dialog that GameDialogComplete most recently built, so its OK handler can dismiss
     * it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        ButterKnife.bind(this);
        context = UserProfile.this;
        btnSave.setOnClickListener(this);
        // The banner placement id comes from SaveData.
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);
        // The lookup runs before any input so the country label and button text are set when the
        // screen appears.
        GetLocation();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void GetLocation() {
        gps = new GPSTracker(context);
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();

        // Both coordinates must be nonzero. For example, latitude 0.0 with longitude 77.2 takes
        // the else branch as if there were no fix.
        if (!(longitude == 0) && !(latitude == 0)) {

            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            List<Address> addresses;
            try {
                // Asks for at most one address. An IOException from the geocoder is caught below
                // and leaves the fields and button label unchanged.
                addresses = gcd.getFromLocation(latitude, longitude, 1);
                // An empty or null list also changes nothing, so btnSave keeps its previous label.
                if (addresses != null && addresses.size() > 0) {

                    // getCountryName can return null, which counts as no country.
                    country = addresses.get(0).getCountryName();
                    if (country == null) country = "";
                    txtCountry.setText(country);

                    // This label decides the next tap: an empty country gives "Retry", and onClick
                    // then repeats the lookup.
                    if (!(country.equals("")))
                        btnSave.setText("Save");
                    else
                        btnSave.setText("Retry");

                    // The match ignores case. The 10-character cap lines up with the exact-length
                    // check in onClick.
                    if (country.equalsIgnoreCase("india"))
                        txtMobileNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});

                    TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // A request is made only when both permissions are denied; either one being
                    // granted is enough to read the line number.
                    if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        GetServices.Permissions_READ_PHONE_NUMBERS(UserProfile.this);

                    } else {
                        // The result can be null or empty, which leaves the field blank for the
                        // user to type in.
                        String mPhoneNumber = tMgr.getLine1Number();
                        txtMobileNumber.setText(mPhoneNumber);

                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // With no fix, the user is prompted to turn on location, the cached static values are
            // cleared and the button is switched to "Retry".
            gps.showSettingsAlert();
            address = "";
            city = "";
            state = "";
            country = "";
            postalCode = "";
            btnSave.setText("Retry");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnSave) {
            // The comparison trims the label and ignores case, so the label works as a two-state
            // flag.
            if (btnSave.getText().toString().trim().equalsIgnoreCase("Retry"))
                GetLocation();
            else {

                // An empty country label triggers a new lookup instead of a submit.
                if (TextUtils.isEmpty(txtCountry.getText().toString().trim())) {
                    GetLocation();
                } else if (TextUtils.isEmpty(txtMobileNumber.getText().toString().trim())) {
                    txtMobileNumber.setError("Please enter your mobile number");
                } else if (country.equalsIgnoreCase("india")) {
                    // Only trimming at the ends is done, so "98765 43210" stays 11 characters long
                    // and is rejected.
                    if (!(txtMobileNumber.getText().toString().trim().length() == 10)){
                        txtMobileNumber.setError("Please check your mobile number");
                    } else {
                        UpdateUser();
                    }
                } else {
                    UpdateUser();
                }
            }
        }
    }

    /**
     * Does nothing unless the network check passes; GetNetworkStatusWithDialog handles telling the
     * user when it fails.
     */
    public void UpdateUser() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {

            StringEntity entity = null;
            JSONObject obj = new JSONObject();
            try {
                obj.put("unique_id", SaveData.getUniqueID(context));
                obj.put("country", country);
                obj.put("mobile_no", txtMobileNumber.getText().toString().trim());
                // Naming UTF-8 makes sure non-ASCII country names are encoded correctly in the
                // JSON body.
                entity = new StringEntity(obj.toString(), "UTF-8");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            GetData.GetClient(context, false)
                    .post(context, GetServices.UpdateProfile, entity, "application/json", new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                            // A null body does nothing, but onFinish still hides the progress
                            // dialog.
                            if (res != null) {
                                try {
                                    if (res.getBoolean("flag")) {
                                        // finish runs before MainActivity starts so this screen
                                        // leaves the back stack. The transition override must come
                                        // after the start for the animation to apply.
                                        finish();
                                        GetServices.NewIntent(context, MainActivity.class);
                                        overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                                    } else {
                                        // If "message" is missing, a JSONException is thrown,
                                        // caught below, and no toast is shown.
                                        String message = res.getString("message");
                                        GetServices.ShowToast(context, message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // onStart and onFinish come as a pair, so the progress dialog shown
                            // here is always hidden when the request ends.
                            GetServices.showProgressDialog(context);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            GetServices.hideProgressDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            // Covers failures that came with a JSON error body.
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Covers failures whose body was not JSON; the user sees the same
                            // toast as above.
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }
                    });
        }
    }

    /**
     * Shows a full-screen, non-cancelable message dialog whose OK button closes this screen and
     * opens MainActivity.
     */
    public void GameDialogComplete(String message) {

        // Stored in the field so the OK listener can reach this instance.
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);

        // A translucent dark background sits behind the dialog content.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#AA1C1C1C")));

        dialog.setTitle("");
        dialog.setCancelable(false);

        ImageView imgDialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = (TextView) dialog.findViewById(R.id.lblTitle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.mipmap.ic_redeem);
        lblTitle.setText("Update Profile");
        lblTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        lblMessage.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the activity finishes so its window is not left
                // attached to a destroyed activity.
                if (dialog != null)
                    dialog.dismiss();
                finish();
                GetServices.NewIntent(context, MainActivity.class);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });
        dialog.show();
    }
}

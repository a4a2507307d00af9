/*
 * Lets the user enter another user's six-character referral code, checks it locally, and posts it
 * with the user's unique id to the parent-refer-code endpoint. When SaveData already records
 * verification, onCreate opens a blocking dialog. onCreate then registers the click listener
 * through FirstLoad. A success reply stores the verified flag, clears the field and shows the coin
 * amount the server sent back. A refusal shows the server's message instead. Each dialog's OK
 * button leaves the screen through onBackPressed.
 */
package com.norvivel.online.money.daily.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyEarn extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.btnVerify)
    Button btnVerify;
    @BindView(R.id.txtEnterCode)
    EditText txtEnterCode;


    /**
     * Set to this activity in onCreate and used by the helpers and HTTP callbacks.
     */
    Context context;
    /**
     * Holds the dialog built most recently by ShowDialog or ShowVerifyDialog, so each OK listener
     * dismisses that instance.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_earn);
        ButterKnife.bind(this);
        context = VerifyEarn.this;
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);
        // The font is applied to every view under divMain.
        GetServices.SetLayoutFont(context, divMain);

        // FirstLoad still runs afterwards, but the non-cancelable dialog stays in front until its
        // OK button ends the activity.
        if (SaveData.getIsVerify(context)) {
            ShowDialog("You are already verified your team", true);
        }

        FirstLoad();
    }

    public void FirstLoad() {
        btnVerify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnVerify) {

            // Checks run in order: empty, length other than 6, then equal to the user's own
            // referral code. For example, "AB12" fails the length check, and the user's own
            // six-character code fails the last check.
            if (TextUtils.isEmpty(txtEnterCode.getText().toString().trim())) {
                txtEnterCode.setError("Please enter your code");
            } else if (!(txtEnterCode.getText().toString().trim().length() == 6)) {
                txtEnterCode.setError("Please check your code");
            } else if (TextUtils.equals(txtEnterCode.getText().toString().trim(), SaveData.getReferralCode(context))) {
                txtEnterCode.setError("Please do not enter your code");
            } else {
                UserVerify();
            }
        }
    }

    /**
     * Builds the full-screen app_dialog titled "Completed". It is used both for the
     * already-verified notice and for server refusals.
     */
    public void ShowDialog(String message, boolean showVipAds) {

        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#AA1C1C1C")));

        dialog.setTitle("");
        // Not cancelable, so the OK button is the only way to close the dialog, and it also leaves
        // the screen.
        dialog.setCancelable(false);

        ImageView imgDialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = (TextView) dialog.findViewById(R.id.lblTitle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.drawable.your_team);
        lblTitle.setText("Completed");
        lblTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        lblMessage.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Same layout and behaviour as ShowDialog, but with the title "Congratulations!" for a
     * successful verification.
     */
    public void ShowVerifyDialog(String message) {

        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#AA1C1C1C")));

        dialog.setTitle("");
        dialog.setCancelable(false);

        ImageView imgDialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = (TextView) dialog.findViewById(R.id.lblTitle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.drawable.your_team);
        lblTitle.setText("Congratulations!");
        lblTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        lblMessage.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    public void UserVerify() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {

            StringEntity entity = null;
            JSONObject obj = new JSONObject();
            try {
                obj.put("unique_id", SaveData.getUniqueID(context));
                obj.put("refrell_code", txtEnterCode.getText().toString().trim());
                // This constructor declares UnsupportedEncodingException, which is why there is a
                // second catch. Unlike UserProfile, no charset is named here.
                entity = new StringEntity(obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            GetData.GetClient(context, false)
                    .post(context, GetServices.AddParentReferCode, entity, "application/json", new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject res) {
                            if (res != null) {
                                try {
                                    if (res.getBoolean("flag")) {
                                        // The saved flag makes the next visit open with the
                                        // already-verified dialog.
                                        SaveData.setIsVerify(context, true);
                                        txtEnterCode.setText("");
                                        // The amount is read as a string and inserted as it is; an
                                        // amount of 50 gives "You get 50 coin".
                                        String message = "You are successfully verify your parent referral code. \n" +
                                                "You get " + res.getString("amount")+" coin";
                                        ShowVerifyDialog(message);
                                    } else {
                                        String message = res.getString("message");
                                        ShowDialog(message, false);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // Paired with onFinish, so the progress dialog is hidden on success
                            // and on failure alike.
                            GetServices.showProgressDialog(context);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            GetServices.hideProgressDialog();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            // Both failure overloads show the same toast, whether or not the error
                            // body was JSON.
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog OK handlers call this method, so closing a dialog also closes the screen.
        finish();
        super.onBackPressed();
    }
}

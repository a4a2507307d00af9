/*
 * Detail screen for one redeem plan, read from the static SelectedData, which must be set before
 * this activity starts. onCreate binds the views, applies the font, loads a banner, picks the
 * payment and currency icons from the plan's type and country, and shows the amount and coin
 * count. Tapping btnRedeem runs RedeemRequest. When the network check passes, it posts the user id
 * and plan id as JSON and shows a progress dialog from onStart to onFinish. A true flag in the
 * reply opens ShowDialog, whose OK closes this screen and opens RedeemHistory. A false flag or a
 * failed request shows only a toast.
 */
package com.norvivel.online.money.daily.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.model.RedeemData;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the plan chosen on the Redeem screen and sends the redeem request for it.
 */
public class SelectedRedeem extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Set by Redeem before it opens this screen.
     */
    public static RedeemData SelectedData;

    @BindView(R.id.divMain)
    LinearLayout divMain;

    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;

    @BindView(R.id.btnBanner)
    Button btnBanner;

    @BindView(R.id.imgType)
    ImageView imgType;

    @BindView(R.id.imgCoinType)
    ImageView imgCoinType;

    @BindView(R.id.lblAmount)
    TextView lblAmount;

    @BindView(R.id.lblTotalCoin)
    TextView lblTotalCoin;

    @BindView(R.id.btnRedeem)
    Button btnRedeem;

    Context context;
    /**
     * Kept in a field so the OK handler can dismiss the dialog it belongs to.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selected_redeem);
        ButterKnife.bind(this);

        context = this;

        GetServices.SetLayoutFont(context, divMain);

        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);

        // Same icons and text as the plan's cell in the Redeem grid.
        if (SelectedData.getType().equalsIgnoreCase("paytm"))
        {
            imgType.setImageResource(R.drawable.ic_paytm);
        }
        else if (SelectedData.getType().equalsIgnoreCase("Paypal"))
        {
            imgType.setImageResource(R.drawable.ic_paypal);
        }
        else if (SelectedData.getType().equalsIgnoreCase("freecharge"))
        {
            imgType.setImageResource(R.drawable.ic_freecharge);
        }
        else
        {
            // Default branch: any type other than the three checked above, in any case, gets this
            // icon.
            imgType.setImageResource(R.drawable.ic_mobikwik);
        }

        // Only "india", in any case, gets the rupee icon; every other country shows the dollar
        // icon.
        if (SelectedData.getCountry().equalsIgnoreCase("india"))
        {
            imgCoinType.setImageResource(R.mipmap.ic_rs);
        }
        else
        {
            imgCoinType.setImageResource(R.mipmap.ic_doller);
        }

        // The amount is a String and is shown as it came, plus a space. The int coin count gets a
        // suffix, so 500 shows as "500 Coin".
        lblAmount.setText(SelectedData.getAmount() + " ");
        lblTotalCoin.setText(SelectedData.getCoin() + " Coin");

        btnRedeem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v == btnRedeem)
        {
            RedeemRequest();
        }
    }

    /**
     * Posts {"user_unique_id", "redeem_id"}. Nothing is sent when offline.
     */
    public void RedeemRequest()
    {
        // When this returns false, nothing is posted and no progress dialog appears.
        if (GetServices.GetNetworkStatusWithDialog(context))
        {
            StringEntity entity = null;
            JSONObject object = new JSONObject();
            try
            {
                // The body is {"user_unique_id": ..., "redeem_id": ...}, serialized into the
                // string entity posted below.
                object.put("user_unique_id", SaveData.getUniqueID(context));
                object.put("redeem_id", SelectedData.getRedeemId());
                entity = new StringEntity(object.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            // The JSON content type is passed explicitly because the entity is a plain string.
            GetData.GetClient(context, false).post(context, GetServices.RedeemRequest, entity, "application/json", new JsonHttpResponseHandler()
            {
                @Override
                public void onStart()
                {
                    super.onStart();
                    // Paired with hideProgressDialog in onFinish, which runs after either success
                    // or failure, so the dialog closes on every path.
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                {
                    // A reply with no JSON body shows nothing.
                    if (response != null)
                    {
                        try
                        {
                            // The flag picks how the server's message is shown: in the result
                            // dialog when true, as a toast when false. A missing key only logs the
                            // JSONException.
                            if (response.getBoolean("flag"))
                            {
                                ShowDialog(response.getString("message"));
                            }
                            else
                            {
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFinish()
                {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                {
                    // Both failure overloads show the same toast, whether or not the error body
                    // parsed as JSON.
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
                {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }

    /**
     * Non-cancelable result dialog; OK closes this screen and opens RedeemHistory.
     */
    public void ShowDialog(String Message)
    {
        // A new dialog is built on each call and stored in the field that the OK handler reads.
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        // Back and outside taps can't close it. Only OK leaves, and OK always moves on to
        // RedeemHistory.
        dialog.setCancelable(false);

        ImageView imgDialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = (TextView) dialog.findViewById(R.id.lblTitle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.mipmap.ic_redeem);
        lblTitle.setText("Redeem");
        lblTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));

        lblMessage.setText(Message);

        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }

                // finish runs before the launch so this screen is not left below RedeemHistory.
                // The transition override then applies to that launch.
                finish();
                GetServices.NewIntent(context, RedeemHistory.class);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
            }
        });

        dialog.show();
    }
}

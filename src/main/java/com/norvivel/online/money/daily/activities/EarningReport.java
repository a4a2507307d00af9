/*
 * Fetches the user's balance breakdown from the server and shows five rounded figures. onCreate
 * applies the font, sets up the banner ad and calls GetEarningReport, which posts the user's
 * unique id as JSON. A successful reply fills the labels from its balance object. When offline, a
 * Runnable on the Handler retries every 500 ms until the network is back, and onDestroy removes
 * it.
 */
package com.norvivel.online.money.daily.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class EarningReport extends AppCompatActivity {

    Context context;

    Handler handler;

    @BindView(R.id.divMain)
    LinearLayout divMain;

    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;

    @BindView(R.id.btnBanner)
    Button btnBanner;

    @BindView(R.id.lblFinalBalance)
    TextView lblFinalBalance;

    @BindView(R.id.lblSelfEarning)
    TextView lblSelfEarning;

    @BindView(R.id.lblDownEarning)
    TextView lblDownEarning;

    @BindView(R.id.lblDailyBonus)
    TextView lblDailyBonus;

    @BindView(R.id.lblRedeem)
    TextView lblRedeem;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.earning_report);
        ButterKnife.bind(this);
        this.context = this;
        handler = new Handler();

        // Applies the font once to the whole layout, before any label text is set.
        GetServices.SetLayoutFont(context, divMain);

        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);

        GetEarningReport();
    }

    /**
     * Sends nothing when the network check fails, and starts the polling retry instead.
     */
    public void GetEarningReport() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject parms = new JSONObject();
            StringEntity entity = null;
            try {
                parms.put("user_unique_id", SaveData.getUniqueID(context));
                entity = new StringEntity(parms.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            GetData getData = new GetData();
            AsyncHttpClient client = getData.GetClient(context, false);
            // The progress dialog shown in onStart is hidden in onFinish, which runs after success
            // and failure alike.
            client.post(context, GetServices.EarningReport, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    if (json != null) {
                        try {
                            // A reply without a flag key throws JSONException, which is only
                            // logged, and the labels stay unchanged.
                            if (json.getBoolean("flag")) {
                                // Each figure is rounded and prefixed with a space, so a
                                // final_balance of 149.6 shows as " 150". A missing key throws
                                // JSONException and stops the sequence: labels set before it show
                                // the new values, and the rest keep their old text.
                                lblFinalBalance.setText(" " + Long.toString(Math.round(json.getJSONObject("balance").getDouble("final_balance"))));
                                lblSelfEarning.setText(" " + Long.toString(Math.round(json.getJSONObject("balance").getDouble("earning"))));
                                lblDownEarning.setText(" " + Long.toString(Math.round(json.getJSONObject("balance").getDouble("down_earning"))));
                                lblDailyBonus.setText(" " + Long.toString(Math.round(json.getJSONObject("balance").getDouble("bonus"))));
                                lblRedeem.setText(" " + Long.toString(Math.round(json.getJSONObject("balance").getDouble("redeem"))));
                            } else {
                                GetServices.ShowToast(context, json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                // One overload handles a non-JSON error body and the other a JSON one. Both show
                // the same message.
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject json) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        } else {
            GetNet();
        }
    }

    /**
     * Waits 500 ms before the first network re-check.
     */
    public void GetNet() {
        handler.postDelayed(runnable, 500);
    }

    /**
     * Re-posts itself every 500 ms while offline. Once online it calls GetEarningReport instead,
     * which ends the chain.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (GetServices.GetNetworkStatus(context)) {
                GetEarningReport();
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes any pending retry so it never runs after the activity is destroyed. Leaving with
        // Back also passes through here once the activity finishes.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}

/*
 * Shows the user's earning history in a list fetched from a server, after setting up a banner ad.
 * onCreate binds the views and then calls GetEarningHistory, which posts the user's unique id as
 * JSON and, on a successful reply, hands the parsed list to ListViewAdapter. When the network is
 * down, a Runnable on the shared Handler polls every 500 ms and retries the request once the
 * network returns. onDestroy and onBackPressed remove that Runnable so polling stops with the
 * screen.
 */
package com.norvivel.online.money.daily.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.model.EarningHistoryData;
import com.norvivel.online.money.daily.model.EarningHistoryResponse;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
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

public class EarningHistory extends AppCompatActivity {

    Context context;

    Handler handler;

    ListViewAdapter adapter;

    /**
     * Replaced as a whole on each successful response, and the adapter holds this same list.
     */
    List<EarningHistoryData> AllEarningHistory;

    @BindView(R.id.BindData)
    ListView BindData;

    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;

    @BindView(R.id.btnBanner)
    Button btnBanner;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.earning_history);
        ButterKnife.bind(this);
        this.context = this;
        // Created on the main thread in onCreate, so the retry Runnable runs on the main thread
        // too.
        handler = new Handler();

        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);

        // Called only after binding, because the response handler writes to BindData.
        GetEarningHistory();
    }

    /**
     * If the network check fails, nothing is sent and the polling retry in GetNet starts instead.
     */
    public void GetEarningHistory() {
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
            // onStart and onFinish bracket the request with the progress dialog, and onFinish runs
            // after success and failure alike.
            client.post(context, GetServices.EarningHistory, entity, "application/json", new JsonHttpResponseHandler() {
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
                            // logged, so the list is not changed.
                            if (json.getBoolean("flag")) {
                                AllEarningHistory = new ArrayList<>();
                                EarningHistoryResponse data = new EarningHistoryResponse();
                                // Gson maps the whole reply, not just a data array, into
                                // EarningHistoryResponse, and its data list becomes the adapter's
                                // source.
                                data = new Gson().fromJson(json.toString(), EarningHistoryResponse.class);
                                AllEarningHistory = data.getData();

                                adapter = new ListViewAdapter(AllEarningHistory, context);
                                BindData.setAdapter(adapter);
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

                // loopj calls this overload when the error body is not JSON and the next one when
                // it is. Both show the same message.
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
     * Re-posts itself every 500 ms while offline. Once the network is back it calls
     * GetEarningHistory instead of re-posting, so the chain ends there.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (GetServices.GetNetworkStatus(context)) {
                GetEarningHistory();
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    /**
     * Binds one EarningHistoryData per row, picks an icon from the remarks text and animates each
     * row as it appears.
     */
    public class ListViewAdapter extends BaseAdapter {

        Context AdapterContext;
        List<EarningHistoryData> AdapterList;

        /**
         * Position of the last row built. It starts at -1, so row 0 counts as moving downward.
         */
        int lastPosition = -1;

        public ListViewAdapter(List<EarningHistoryData> list, Context context) {
            AdapterContext = context;
            AdapterList = list;
        }

        @Override
        public int getCount() {
            return AdapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return AdapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row's position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater li = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reuses a recycled row when the list passes one, and inflates a new row only
            // otherwise.
            if (view == null) {
                view = li.inflate(R.layout.earning_history_cell, null);
            }

            TextView lblAmount = (TextView) view.findViewById(R.id.lblAmount);
            TextView lblEarningBy = (TextView) view.findViewById(R.id.lblEarningBy);
            TextView lblDate = (TextView) view.findViewById(R.id.lblDate);
            ImageView imgType = (ImageView) view.findViewById(R.id.imgType);

            // Rounds the amount to the nearest whole number with halves going up: 12.5 shows as 13
            // and 12.4 as 12.
            lblAmount.setText(Long.toString(Math.round(AdapterList.get(position).getAmount())));
            lblEarningBy.setText(AdapterList.get(position).getRemarks());
            lblDate.setText(AdapterList.get(position).getDate());

            // The first match wins, so the order of these checks matters: remarks containing both
            // Maths and Bonus get the brain_game icon. The matching is case-sensitive.
            if (AdapterList.get(position).getRemarks().contains("Maths")) {
                imgType.setImageResource(R.drawable.brain_game);
            } else if (AdapterList.get(position).getRemarks().contains("Dice")) {
                imgType.setImageResource(R.drawable.flip_coin);
            } else if (AdapterList.get(position).getRemarks().contains("Bonus")) {
                imgType.setImageResource(R.drawable.daily_check);
            } else if (AdapterList.get(position).getRemarks().contains("GK")) {
                imgType.setImageResource(R.drawable.todays_offer);
            } else if (AdapterList.get(position).getRemarks().contains("Spinner")) {
                imgType.setImageResource(R.drawable.spinner);
            } else if (AdapterList.get(position).getRemarks().contains("Verify")) {
                imgType.setImageResource(R.drawable.refer_earn);
            } else {
                imgType.setImageResource(R.mipmap.ic_launcher);
            }

            // Applies the activity's font to the whole row, which requires the row's root to be a
            // ViewGroup for this cast.
            GetServices.SetLayoutFont(context, (ViewGroup) view);
            // Moving down (a position above the last one) slides the row up from the bottom, and
            // moving up uses the top animation. For example, after row 7, row 8 uses
            // up_from_bottom and row 6 uses down_from_top.
            Animation animation = AnimationUtils.loadAnimation(AdapterContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            view.startAnimation(animation);

            lastPosition = position;
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending retry so the Runnable does not run against a destroyed activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops polling as soon as the user presses Back, before the default handling finishes the
        // activity.
        handler.removeCallbacks(runnable);
        super.onBackPressed();
    }
}

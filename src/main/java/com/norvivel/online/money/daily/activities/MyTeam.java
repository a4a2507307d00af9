/*
 * Shows a team list for the user id held in SaveData. onCreate binds the views, loads a banner ad
 * and calls GetMyTeam, which posts that id and, when the reply's flag is true, turns the JSON into
 * MyTeamData rows shown by the inner ListViewAdapter. When the network check fails, a Handler
 * re-runs runnable every 500 ms until loading can start, and onDestroy cancels it. Tapping a row
 * with a non-zero count fills the static NetworkUser.AllClickedID and NetworkUser.SelectedData and
 * then opens NetworkUser, which reads both when it starts.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.model.MyTeamData;
import com.norvivel.online.money.daily.model.MyTeamResponse;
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

public class MyTeam extends AppCompatActivity {
    Context context;
    ListViewAdapter adapter;
    /**
     * Assigned only by a successful GetMyTeam reply and passed unchanged to the adapter, so a list
     * position in the click listener indexes the same row the user tapped.
     */
    List<MyTeamData> AllMyTeam;

    @BindView(R.id.BindData)
    ListView BindData;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;

    /**
     * Created in onCreate before GetMyTeam runs, because the offline path posts runnable on it;
     * made on the main thread, it runs the delayed retries there too.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_team);
        ButterKnife.bind(this);
        context = MyTeam.this;
        handler = new Handler();
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);
        GetMyTeam();

        BindData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows with a non-zero count open the next screen; for example, a row showing
                // 3 opens it and a row showing 0 is ignored.
                if (AllMyTeam.get(position).getCount() != 0) {
                    // A fresh list on every tap makes NetworkUser's back stack start with exactly
                    // this one id, which its onBackPressed treats as the point to finish.
                    NetworkUser.AllClickedID = new ArrayList<String>();
                    NetworkUser.AllClickedID.add(AllMyTeam.get(position).getUniqueId());
                    NetworkUser.SelectedData = AllMyTeam.get(position);
                    GetServices.NewIntent(context, NetworkUser.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    GetServices.ShowAppNextInterstitialAd1(context);
                }
            }
        });
    }

    /**
     * Posts the stored user id to GetMyTeam and fills the list; without network it polls every 500
     * ms until the network returns or the screen is destroyed.
     */
    public void GetMyTeam() {
        // The request is sent only when this check passes; otherwise control goes to GetNet, which
        // starts the polling.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonParams = new JSONObject();
            StringEntity entity = null;
            try {
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                entity = new StringEntity(jsonParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            AsyncHttpClient httpClient = GetData.GetClient(context, false);
            httpClient.post(context, GetServices.GetMyTeam, entity, "application/json", new JsonHttpResponseHandler() {
                // onStart shows the progress dialog and onFinish hides it; onFinish follows
                // success and failure alike, so the dialog closes either way.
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
                    if (response != null) {
                        try {
                            // With a true flag, Gson maps the whole JSON text onto MyTeamResponse,
                            // and its data list becomes both AllMyTeam and the new adapter's rows.
                            // With a false flag, the server's message field is shown as a toast
                            // instead.
                            if (response.getBoolean("flag")) {
                                MyTeamResponse Response = new MyTeamResponse();
                                Gson gson = new Gson();
                                Response = gson.fromJson(response.toString(), MyTeamResponse.class);
                                AllMyTeam = Response.getData();
                                adapter = new ListViewAdapter(AllMyTeam, context);
                                BindData.setAdapter(adapter);
                            } else {
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Both onFailure overloads show the same toast: this one gets a reply body that is
                // not JSON, the next one gets a JSON error body.
                @Override
                public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });


        } else {
            GetNet();
        }
    }

    public void GetNet() {
        handler.postDelayed(runnable, 500);
    }

    // Retries loading the team until the network becomes available
    public Runnable runnable = new Runnable() {
        public void run() {
            // This uses the plain status check, not the WithDialog variant; once it passes,
            // GetMyTeam checks again, and if that fails the cycle restarts through GetNet.
            if (GetServices.GetNetworkStatus(context)) {
                GetMyTeam();
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Holds the list from one reply; each new reply builds a new adapter rather than updating this
     * one.
     */
    public class ListViewAdapter extends BaseAdapter {
        Context AdapterContext;
        List<MyTeamData> AdapterList;
        int lastPosition = -1;

        public ListViewAdapter(List<MyTeamData> list, Context context) {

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

            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.my_team_cell, null);
            }

            TextView Count = (TextView) convertView.findViewById(R.id.lblCount);
            TextView UserName = (TextView) convertView.findViewById(R.id.lblUserName);
            TextView Email = (TextView) convertView.findViewById(R.id.lblMobileNo);

            // The empty-string prefix turns the int count into text, since an int passed to
            // setText is taken as a string resource id.
            Count.setText("" + AdapterList.get(position).getCount());
            UserName.setText(AdapterList.get(position).getUserName());
            Email.setText(AdapterList.get(position).getEmailId());

            GetServices.SetLayoutFont(context, (ViewGroup) convertView);
            // lastPosition starts at -1, so row 0 counts as moving down; after row 4 is drawn, row
            // 5 slides up from the bottom and row 3 slides down from the top.
            Animation animation = AnimationUtils.loadAnimation(AdapterContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;

            return convertView;
        }
    }
}

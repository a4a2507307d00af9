/*
 * Shows one chosen user's team and lets the user open team members' teams in turn on the same
 * screen. FirstLoad loads the team of the static SelectedData. Tapping a row with a non-zero count
 * pushes that row's id onto the static AllClickedID and reloads the list for it. The back button
 * walks that list backwards, reloading the previous id's team, and finishes when one id is left.
 * MyTeam sets both statics before opening this screen, and onCreate depends on that order.
 */
package com.norvivel.online.money.daily.activities;

import android.content.Context;
import android.os.Bundle;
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
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUser extends AppCompatActivity {
    Context context;
    ListViewAdapter adapter;
    List<MyTeamData> AllData;
    MyTeamResponse Response;

    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;

    @BindView(R.id.BindData)
    ListView BindData;

    /**
     * Back stack of user ids, oldest first, whose last entry is the team on screen; for example,
     * opening A from MyTeam gives [A], and then tapping B and C gives [A, B, C].
     */
    public static List<String> AllClickedID;
    /**
     * The user whose team was last requested by a tap or by MyTeam; back presses reload from
     * AllClickedID and leave this unchanged.
     */
    public static MyTeamData SelectedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_user);
        ButterKnife.bind(this);
        context = NetworkUser.this;
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);
        FirstLoad();

    }

    public void FirstLoad() {

        // SelectedData must be non-null here; MyTeam's click listener sets it before this screen
        // starts.
        GetNetwork(SelectedData.getUniqueId());

        BindData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Zero-count rows are ignored, as in MyTeam, so only ids with a non-zero count
                // reach the stack.
                if (AllData.get(position).getCount() != 0) {

                    // The id is pushed before loading so onBackPressed can later pop back to the
                    // previous one.
                    AllClickedID.add(AllData.get(position).getUniqueId());
                    SelectedData = AllData.get(position);
                    GetNetwork(SelectedData.getUniqueId());
                }
            }
        });
    }

    /**
     * Unlike MyTeam, there is no offline retry here; a failure shows a toast and the progress
     * dialog still closes in onFinish.
     */
    public void GetNetwork(String uniqueID) {
        // Without network nothing is sent and the list on screen stays as it was.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonParams = new JSONObject();
            StringEntity entity = null;
            try {
                jsonParams.put("user_unique_id", uniqueID);
                entity = new StringEntity(jsonParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            AsyncHttpClient httpClient = GetData.GetClient(context, false);
            // Same endpoint and body shape as MyTeam.GetMyTeam; only the posted id differs.
            httpClient.post(context, GetServices.GetMyTeam, entity, "application/json", new JsonHttpResponseHandler() {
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
                    // The flag field is not read here: any non-null JSON object is mapped by Gson,
                    // and its data list replaces the adapter.
                    if (response != null) {
                        AllData = new ArrayList<>();
                        Response = new MyTeamResponse();
                        Gson gson = new GsonBuilder().create();
                        Response = gson.fromJson(response.toString(), MyTeamResponse.class);
                        AllData = Response.getData();
                        adapter = new ListViewAdapter(AllData, context);
                        BindData.setAdapter(adapter);
                    } else {
                        GetServices.ShowToast(context, "Oops!!! Please try again");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // With a single id left, the screen finishes.
        if (AllClickedID.size() == 1) {
            finish();
        } else if (AllClickedID.size() >= 1) {
            // For example, [A, B, C] becomes [A, B] and B's team is requested; the return keeps
            // the default back action, which would close the screen, from running.
            AllClickedID.remove(AllClickedID.size() - 1);
            GetNetwork(AllClickedID.get(AllClickedID.size() - 1));
            return;
        }
        super.onBackPressed();
    }

    /**
     * Same row display as MyTeam's adapter with the same cell layout; a new one is built for each
     * reply.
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

            // A cell is inflated only when the list has no view to recycle, and the texts are set
            // on every call so a reused cell never shows an earlier row.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.my_team_cell, null);
            }

            TextView Count = (TextView) convertView.findViewById(R.id.lblCount);
            TextView UserName = (TextView) convertView.findViewById(R.id.lblUserName);
            TextView Email = (TextView) convertView.findViewById(R.id.lblMobileNo);

            Count.setText("" + AdapterList.get(position).getCount());
            UserName.setText(AdapterList.get(position).getUserName());
            Email.setText(AdapterList.get(position).getEmailId());

            GetServices.SetLayoutFont(context, (ViewGroup) convertView);
            // The direction compares with the previous row drawn: after row 4, row 5 comes up from
            // the bottom and row 3 comes down from the top.
            Animation animation = AnimationUtils.loadAnimation(AdapterContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;

            return convertView;
        }
    }
}

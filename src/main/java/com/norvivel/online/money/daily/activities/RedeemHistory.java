/*
 * Shows the user's redeem requests as a list. onCreate binds the views, starts a banner ad and
 * calls GetRedeemHistory. That method posts the stored unique id as JSON and, when the reply's
 * flag is true, parses it with Gson into RedeemHistoryData items that the inner ListViewAdapter
 * draws one cell each. When the network check fails, GetNet starts the runnable on the shared
 * handler, which retries every 500 ms until a connection is seen. onDestroy and onBackPressed
 * remove that callback so the polling stops with the activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.model.RedeemHistoryData;
import com.norvivel.online.money.daily.model.RedeemHistoryResponse;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemHistory extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; the request callbacks, the cell font setup and the retry
     * runnable all read it.
     */
    Context context;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    /**
     * Stays null until the first successful reply, then is replaced by the parsed list on each
     * later success.
     */
    List<RedeemHistoryData> AllRedeemHistory;
    ListViewAdapter adapter;
    @BindView(R.id.BindData)
    ListView BindData;
    /**
     * Created in onCreate on the main thread, so retries posted to it run there too; it must exist
     * before GetRedeemHistory can fall through to GetNet.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_history);
        // Binding has to follow setContentView so the annotated fields find views in the inflated
        // layout; the banner call below already needs AdLinear and btnBanner.
        ButterKnife.bind(this);
        context = this;
        handler = new Handler();
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);

        GetRedeemHistory();
    }

    public void GetRedeemHistory() {
        // Only the boolean result is used: true sends the request now, false hands off to GetNet's
        // polling.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            StringEntity entity = null;
            JSONObject object = new JSONObject();
            try {
                // The body is a one-field object, e.g. {"user_unique_id": <stored id>}, sent as a
                // string entity.
                object.put("user_unique_id", SaveData.getUniqueID(context));
                entity = new StringEntity(object.toString());
            }catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            GetData client = new GetData();
            // The request is a POST with content type application/json, and the handler overrides
            // below drive the progress dialog, the list and the error toasts.
            client.GetClient(context,false).post(context, GetServices.UserRedeemHistory, entity, "application/json",new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // A null body is dropped without any message to the user.
                    if (response != null) {
                       try{
                           // A true flag means the reply holds usable data; a false flag means the
                           // server's message is shown as a toast instead.
                           if(response.getBoolean("flag")){
                               AllRedeemHistory =new ArrayList<>();
                               RedeemHistoryResponse Response=new RedeemHistoryResponse();
                               Gson gson=new Gson();
                               // The reply is turned back into a string so Gson can fill
                               // RedeemHistoryResponse, whose getData supplies the list.
                               Response=gson.fromJson(response.toString(),RedeemHistoryResponse.class);
                              AllRedeemHistory=Response.getData();
                              // A new adapter is set on every success, so a repeated call replaces
                              // the shown list instead of appending to it.
                              adapter=new ListViewAdapter( AllRedeemHistory,context);
                              BindData.setAdapter(adapter);
                           }
                           else
                           {
                               GetServices.ShowToast(context,response.getString("message"));
                           }
                       }
                       catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                @Override
                public void onStart() {
                    super.onStart();
                    // onFinish runs after success or failure, so the dialog shown here is hidden
                    // on both paths.
                    GetServices.showProgressDialog(context);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }
                // This overload handles a failure with a JSON error body; the next one handles a
                // plain-text body, and both show the same toast.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    GetServices.ShowToast(context,"Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context,"Oops!!! Please try again");
                }

            });

        } else {
            GetNet();
        }

    }

    /**
     * Turns each RedeemHistoryData into a redeem_history_cell view, choosing background, icon and
     * labels from its status and country.
     */
    public class ListViewAdapter extends BaseAdapter {

        Context AdapterContext;
        List<RedeemHistoryData> AdapterList;
        /**
         * Position of the last cell returned; -1 means none yet, so the first cell at position 0
         * counts as moving down the list.
         */
        int lastPosition = -1;

        public ListViewAdapter(List<RedeemHistoryData> AllRedeemHistory, Context context) {
            AdapterContext = context;
            AdapterList = AllRedeemHistory;
        }

        public int getCount() {
            return AdapterList.size();
        }

        public Object getItem(int position) {
            return AdapterList.get(position);
        }

        public long getItemId(int position) {
            // Ids are just positions, so they are not stable across list changes.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled view is reused as is; only a missing one is inflated, with no parent
            // attached.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.redeem_history_cell, null);
            }
            RelativeLayout divCell = (RelativeLayout) convertView.findViewById(R.id.divCell);
            ImageView imgStatus=(ImageView)convertView.findViewById(R.id.imgStatus);
            TextView lblDate = (TextView) convertView.findViewById(R.id.lblDate);
            TextView lblMobileNumber = (TextView) convertView.findViewById(R.id.lblMobileNumber);
            TextView lblStatus = (TextView) convertView.findViewById(R.id.lblStatus);
            ImageView imgType=(ImageView)convertView.findViewById(R.id.imgType);
            TextView lblAmount=(TextView)convertView.findViewById(R.id.lblAmount);
            final TextView lblRejectMessage=(TextView)convertView.findViewById(R.id.lblRejectMessage);
            TextView lblTotalCoin=(TextView)convertView.findViewById(R.id.lblTotalCoin);

            // Status matches case-insensitively: "pending" and "reject" get their own look, and
            // any other value, including an unknown one, is shown as completed. getStatus must not
            // return null or this line throws.
            if(AdapterList.get(position).getStatus().equalsIgnoreCase("pending"))
            {
                divCell.setBackgroundResource(R.drawable.pending_bg);
                imgStatus.setImageResource(R.drawable.pending);
                lblStatus.setText("Pending");
                lblRejectMessage.setVisibility(View.GONE);
            }
            else if(AdapterList.get(position).getStatus().equalsIgnoreCase("reject"))
            {
                divCell.setBackgroundResource(R.drawable.reject_bg);
                imgStatus.setImageResource(R.drawable.cancelled);
                lblStatus.setText("Reject");
                lblRejectMessage.setVisibility(View.VISIBLE);
                // With no message the label reads just "Message : ".
                lblRejectMessage.setText(AdapterList.get(position).getMessage()==null?"Message : ":"Message : "+AdapterList.get(position).getMessage());
            }
            else
            {
                divCell.setBackgroundResource(R.drawable.success_bg);
                imgStatus.setImageResource(R.drawable.suuccess);
                // The completed label puts the request date on a second line.
                lblStatus.setText("Completed \non "+AdapterList.get(position).getReqDate());
                lblRejectMessage.setVisibility(View.GONE);
            }

                lblDate.setText(AdapterList.get(position).getReqDate());
                // Country "other" in any case selects the e-mail and dollar labels; every other
                // country gets the mobile number and rupee labels. getCountry must not return
                // null.
                if(AdapterList.get(position).getCountry().equalsIgnoreCase("other")){
                    lblMobileNumber.setText("PayPal on : "+AdapterList.get(position).getEmailId());
                    lblAmount.setText("Dollar : "+AdapterList.get(position).getAmount());
                }
                else
                {
                    lblMobileNumber.setText("Paytm on : "+AdapterList.get(position).getMobileNo());
                    lblAmount.setText("Rupee : "+AdapterList.get(position).getAmount());
                }
                lblTotalCoin.setText("Coin : "+AdapterList.get(position).getCoin());

            // Fonts are applied to every returned cell, recycled or new, so reused views keep the
            // same typeface.
            GetServices.SetLayoutFont(context, (ViewGroup) convertView);
            // Example: after showing 4, position 5 gives 5 > 4 and slides up from the bottom;
            // scrolling back to 3 gives 3 < 5 and slides down from the top.
            Animation animation = AnimationUtils.loadAnimation(AdapterContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;
            return convertView;
        }
    }

    public void GetNet() {
        // The first connectivity check runs 500 ms later, and the runnable keeps rescheduling
        // itself from there.
        handler.postDelayed(runnable, 500);
    }

    /**
     * Checks the network without the dialog variant; when connected it re-enters GetRedeemHistory,
     * otherwise it reposts itself for another 500 ms. Keeping it in a field gives removeCallbacks
     * the same instance to cancel.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (GetServices.GetNetworkStatus(context)) {
                GetRedeemHistory();
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending retry so the runnable cannot fire after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops polling before the activity finishes on back press.
        handler.removeCallbacks(runnable);
        super.onBackPressed();
    }
}

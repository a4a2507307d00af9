/*
 * onCreate binds the views, sets up the banner ad and calls FirstLoad, which attaches the item
 * click handler and then calls GetRedeemList. That request sends the user's unique id and, on a
 * true "flag", fills RedeemList and installs a new GridViewAdapter; on a false flag
 * "profileComplete" decides between the profile dialog and a toast. The dialog's OK button opens
 * UserProfile only once fine-location permission is granted; otherwise it asks for it, and
 * onRequestPermissionsResult continues the flow. Item clicks index into RedeemList, so they work
 * only after a successful fetch has put items in the grid.
 */
package com.norvivel.online.money.daily.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.model.RedeemData;
import com.norvivel.online.money.daily.model.RedeemResponse;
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

/**
 * Grid of redeem plans. Tapping a plan stores it in SelectedRedeem.SelectedData and opens that
 * screen. If the server reports an incomplete profile, a blocking dialog offers to go and complete
 * it.
 */
public class Redeem extends AppCompatActivity {
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.BindData)
    GridView BindData;

    /**
     * Set only by a successful fetch; clicks use the grid position as an index into this list,
     * which the adapter also holds.
     */
    List<RedeemData> RedeemList;
    /**
     * The button handlers reach the dialog through this field.
     */
    Dialog dialog;

    /**
     * The same object as context, kept as an Activity because the permission request and rationale
     * calls need one.
     */
    Activity activity;
    Context context;
    GridViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem);
        ButterKnife.bind(this);

        context = this;
        activity = this;

        GetServices.AppNextBannerAD(this, AdLinear, SaveData.getAppNextOne(context), btnBanner);
        FirstLoad();
    }

    public void FirstLoad() {
        // Attached before the fetch starts, so it is in place as soon as the adapter arrives.
        BindData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SelectedRedeem.SelectedData = new RedeemData();

                // The static field is set before NewIntent, so it already holds the tapped plan
                // when that screen is started.
                SelectedRedeem.SelectedData = RedeemList.get(i);

                GetServices.NewIntent(context, SelectedRedeem.class);
                overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                // The interstitial is requested after the transition animation is set.
                GetServices.ShowAppNextInterstitialAd1(context);
            }
        });

        GetRedeemList();
    }

    public void GetRedeemList() {
        // If the check fails the method returns without making a request and without retrying.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            // Stays null if building the body fails, and the post then goes out with no body.
            StringEntity entity = null;
            JSONObject object = new JSONObject();
            try {
                // The body is a single JSON object holding the user_unique_id key.
                object.put("user_unique_id", SaveData.getUniqueID(context));
                // The StringEntity constructor declares UnsupportedEncodingException, which the
                // second catch handles.
                entity = new StringEntity(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            GetData data = new GetData();
            AsyncHttpClient client = data.GetClient(context, false);

            client.post(context, GetServices.RedeemPlans, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        try {
                            // A missing or non-boolean "flag" throws JSONException, which is only
                            // printed, so the grid stays as it was.
                            if (response.getBoolean("flag")) {
                                RedeemList = new ArrayList<>();
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                Gson gson = gsonBuilder.create();
                                RedeemResponse data = gson.fromJson(response.toString(), RedeemResponse.class);

                                RedeemList = data.getData();

                                // A fresh adapter resets lastPosition to -1, so the first cells
                                // animate in from the bottom.
                                adapter = new GridViewAdapter(RedeemList, context);
                                BindData.setAdapter(adapter);
                            } else {
                                // Read only when flag is false; if "profileComplete" is missing
                                // the JSONException catch runs and nothing is shown.
                                if (!response.getBoolean("profileComplete")) {
                                    GameDialogComplete("Please first complete your profile");
                                } else {
                                    GetServices.ShowToast(context, response.getString("message"));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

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
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Both failure overloads show the same toast; onFinish still hides the
                    // progress dialog.
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }

    /**
     * The dialog is full-screen and not cancelable, so the back key does not close it and one of
     * its two buttons must be pressed; message fills the body text.
     */
    public void GameDialogComplete(String message) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.game_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);

        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblCongo = dialog.findViewById(R.id.lblCongo);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        btnCancel.setVisibility(View.VISIBLE);
        imgDialog.setImageResource(R.mipmap.ic_redeem);
        imgDialog.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));
        imgDialog.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));
        lblCongo.setText("Complete your profile");
        // Clears any compound drawables on the message label so only the text shows.
        lblMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        lblMessage.setText(message);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // Cancel closes the redeem screen as well as the dialog.
                finish();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // With fine-location already granted, the screen closes and UserProfile opens;
                // otherwise the permission is requested and the answer arrives in
                // onRequestPermissionsResult.
                if (GetServices.Permissions_ACCESS_FINE_LOCATION(context)) {
                    // finish does not end this method, so the following lines still start
                    // UserProfile and set its transition.
                    finish();
                    GetServices.NewIntent(context, UserProfile.class);
                    overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                } else {
                    GetServices.Request_ACCESS_FINE_LOCATION(activity);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only GetServices.PERMISSION_REQUEST_CODE is handled; results for any other code are
        // ignored.
        switch (requestCode) {
            case GetServices.PERMISSION_REQUEST_CODE:
                boolean locationAccepted = false;
                // i is never changed, so the rationale check below always looks at the first
                // permission in the array.
                int i = 0;

                try {
                    // Every result must be granted. Example: [GRANTED, DENIED] sets true, then
                    // false and breaks, which takes the denied path. An empty array leaves
                    // locationAccepted false.
                    for (int a = 0; a < grantResults.length; a++) {
                        if (grantResults[a] == PackageManager.PERMISSION_GRANTED) {
                            locationAccepted = true;
                        } else {
                            locationAccepted = false;
                            // The first denial ends the loop with locationAccepted false.
                            break;
                        }
                    }

                    if (locationAccepted) {
                        finish();
                        GetServices.NewIntent(context, UserProfile.class);
                        overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
                    } else {
                        // The rationale check returns true after a plain denial and false after
                        // "don't ask again". With an empty permissions array, permissions[0]
                        // throws, and the catch below handles it.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            //Denied, but the request may still be shown again
                            if (!GetServices.Permissions_ACCESS_FINE_LOCATION(context)) {
                                Toast.makeText(context, "Permission Required", Toast.LENGTH_SHORT).show();
                                GetServices.Request_ACCESS_FINE_LOCATION(activity);
                            }
                        } else {
                            //Denied with "don't ask again"
                            if (!GetServices.Permissions_ACCESS_FINE_LOCATION(context)) {
                                Handler handlerP = new Handler();
                                // The toast is posted 100 ms later, while Request_DontAskMeAgain
                                // runs at once.
                                handlerP.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "Unable to get Permission", Toast.LENGTH_LONG).show();
                                    }
                                }, 100);

                                GetServices.Request_DontAskMeAgain(context, activity);
                            }
                        }
                    }
                } catch (Exception ec) {
                    // Any exception in this handler is printed and swallowed, and the screen stays
                    // as it is.
                    ec.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds one grid cell per plan, using the same lastPosition scroll-direction animation as the
     * news list.
     */
    public class GridViewAdapter extends BaseAdapter {

        Context AdapterContext;
        List<RedeemData> AdapterList;
        int lastPosition = -1;

        public GridViewAdapter(List<RedeemData> value, Context context) {
            this.AdapterContext = context;
            this.AdapterList = value;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;

            if (vi == null) {
                LayoutInflater mLayoutInflater = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = mLayoutInflater.inflate(R.layout.redeem_cell, null);
            }

            ImageView imgType = vi.findViewById(R.id.imgType);
            ImageView imgCoinType = vi.findViewById(R.id.imgCoinType);
            TextView lblAmount = vi.findViewById(R.id.lblAmount);
            TextView lblTotalCoin = vi.findViewById(R.id.lblTotalCoin);

            // Types are compared ignoring case; any value other than paytm, Paypal or freecharge,
            // unknown ones included, shows the mobikwik icon, and a null type throws
            // NullPointerException.
            if (AdapterList.get(position).getType().equalsIgnoreCase("paytm")) {
                imgType.setImageResource(R.drawable.ic_paytm);
            } else if (AdapterList.get(position).getType().equalsIgnoreCase("Paypal")) {
                imgType.setImageResource(R.drawable.ic_paypal);
            } else if (AdapterList.get(position).getType().equalsIgnoreCase("freecharge")) {
                imgType.setImageResource(R.drawable.ic_freecharge);
            } else {
                imgType.setImageResource(R.drawable.ic_mobikwik);
            }

            // Country "india" in any letter case shows the rupee icon; every other country shows
            // the dollar icon.
            if (AdapterList.get(position).getCountry().equalsIgnoreCase("india")) {
                imgCoinType.setImageResource(R.mipmap.ic_rs);
            } else {
                imgCoinType.setImageResource(R.mipmap.ic_doller);
            }

            // Example: amount 10 and coin 5000 show as "10 " and "5000 Coin".
            lblAmount.setText(AdapterList.get(position).getAmount() + " ");
            lblTotalCoin.setText(AdapterList.get(position).getCoin() + " Coin");

            // The layout font is applied to the whole cell on every bind, recycled cells included.
            GetServices.SetLayoutFont(context, (ViewGroup) vi);
            // Scrolling down (position above lastPosition) slides the cell up from the bottom;
            // scrolling back slides it down from the top.
            Animation animation = AnimationUtils.loadAnimation(AdapterContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            vi.startAnimation(animation);
            lastPosition = position;

            return vi;
        }
    }
}

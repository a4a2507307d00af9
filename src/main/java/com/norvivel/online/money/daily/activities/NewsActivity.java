/*
 * Fetches a list of news items from the server and shows them in a ListView under a banner ad.
 * onCreate binds the views, sets up the banner and calls GetNewsHistory. GetNewsHistory posts to
 * the notifications endpoint; when "flag" is true it parses the whole response with Gson and
 * installs a fresh ListViewAdapter. When the first network check fails, GetNet schedules runnable,
 * which polls connectivity every 500 ms through the shared handler and fetches again once the
 * check passes. onDestroy and onBackPressed cancel any pending poll. The adapter picks a text,
 * image or video layout for each row from its type string, and tapping the picture opens a
 * full-size photo popup or a video view.
 */
package com.norvivel.online.money.daily.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.model.NewsData;
import com.norvivel.online.money.daily.model.NewsResponse;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.PhotoFullPopupWindow;
import com.norvivel.online.money.daily.services.SaveData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.BindData)
    ListView BindData;

    /**
     * Stays null until the first successful fetch; each later success replaces it with a new list,
     * and the adapter built then holds that same list instance.
     */
    List<NewsData> AllNewsHistory;

    Context context;
    ListViewAdapter adapter;
    /**
     * Created in onCreate on the main thread, so the retry runnable also runs there; GetNet,
     * runnable, onDestroy and onBackPressed all use this one handler.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity);
        ButterKnife.bind(this);

        // The activity itself; the HTTP callbacks and the adapter use it for toasts, progress
        // dialogs, Glide loads and starting activities.
        context = this;
        handler = new Handler();

        GetServices.AppNextBannerAD(this, AdLinear, SaveData.getAppNextOne(context), btnBanner);
        GetNewsHistory();
    }

    public void GetNewsHistory() {
        // If this check fails no request is made, and GetNet starts polling and retries the fetch
        // once connectivity is back.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            GetData data = new GetData();
            AsyncHttpClient client = data.GetClient(context, false);

            // The request has no body (the entity is null) but is still sent with a JSON content
            // type.
            client.post(context, GetServices.GetNotifications, null, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        try {
                            // getBoolean throws JSONException when "flag" is missing or not a
                            // boolean; the catch below only prints it, so the list keeps whatever
                            // it showed before.
                            if (response.getBoolean("flag")) {
                                AllNewsHistory = new ArrayList<>();
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                Gson gson = gsonBuilder.create();
                                // Gson parses the response text again, so the NewsResponse field
                                // names must match the JSON keys for getData to return the items.
                                NewsResponse data = gson.fromJson(response.toString(), NewsResponse.class);

                                AllNewsHistory = data.getData();

                                // A new adapter on each fetch resets lastPosition to -1, so the
                                // first rows drawn after a reload slide up from the bottom.
                                adapter = new ListViewAdapter(AllNewsHistory, context);
                                BindData.setAdapter(adapter);
                            } else {
                                // A missing "message" key also ends in the JSONException catch,
                                // and no toast is shown.
                                GetServices.ShowToast(context, response.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Paired with onFinish, which the library calls after success and after
                    // failure, so the progress dialog is hidden on both paths.
                    GetServices.showProgressDialog(context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Both failure overloads, one for a JSON error body and one for a plain-text
                    // body, show the same toast and do not retry.
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });

        } else {
            GetNet();
        }
    }

    public void GetNet() {
        // The first connectivity check comes 500 ms after the failed one.
        handler.postDelayed(runnable, 500);
    }

    /**
     * While offline it reschedules itself every 500 ms. Example: connectivity returns 1.2 s after
     * GetNet; the checks at 0.5 s and 1.0 s fail and the one at 1.5 s passes, so GetNewsHistory
     * runs. That method checks again, and if that check fails GetNet starts the cycle over.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (GetServices.GetNetworkStatus(context)) {
                GetNewsHistory();
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the callback before super stops a pending poll from calling GetNewsHistory on a
        // destroyed activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Cancels the poll as the screen is left; the second removal in onDestroy then finds
        // nothing to remove.
        handler.removeCallbacks(runnable);
        super.onBackPressed();
    }

    /**
     * An inner class, so getView can use the activity's context field for fonts, Glide and
     * starting intents.
     */
    public class ListViewAdapter extends BaseAdapter {

        Context AdapterContext;
        List<NewsData> AdapterList;
        /**
         * Position of the most recently bound row; getView compares against it to tell which way
         * the list is scrolling.
         */
        int lastPosition = -1;

        public ListViewAdapter(List<NewsData> value, Context context) {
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
            // Rows are recycled, so each type branch below sets the visibility of every view it
            // uses to keep state from the row's last use from showing.
            View vi = convertView;
            if (vi == null) {
                LayoutInflater mLayoutInflater = (LayoutInflater) AdapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = mLayoutInflater.inflate(R.layout.news_activity_cell, null);
            }

            // The views are looked up on every bind because no holder object is cached on the row.
            TextView lblTitle = vi.findViewById(R.id.lblTitle);
            TextView lblTitle2 = vi.findViewById(R.id.lblTitle2);
            TextView lblMessage = vi.findViewById(R.id.lblMessage);
            ImageView imgMessage = vi.findViewById(R.id.imgMessage);
            ImageView imgPlay = vi.findViewById(R.id.imgPlay);
            TextView lblDate = vi.findViewById(R.id.lblDate);

            GetServices.SetCustomFont(context, lblTitle);
            GetServices.SetCustomFont(context, lblMessage);
            GetServices.SetCustomFont(context, lblDate);

            // Types are matched case-sensitively against "text", "image" and "video"; a row with
            // any other type keeps whatever the layout or its last use left, and a null type
            // throws NullPointerException.
            if (AdapterList.get(position).getType().equals("text")) {
                lblMessage.setText(AdapterList.get(position).getData());
                lblTitle.setText(AdapterList.get(position).getTitle());
                lblDate.setText(AdapterList.get(position).getDate());

                lblTitle.setVisibility(View.VISIBLE);
                lblMessage.setVisibility(View.VISIBLE);
                imgMessage.setVisibility(View.GONE);
                imgPlay.setVisibility(View.GONE);
                lblTitle2.setVisibility(View.GONE);

            } else if (AdapterList.get(position).getType().equals("image")) {
                lblTitle.setVisibility(View.GONE);
                lblMessage.setVisibility(View.GONE);
                imgMessage.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
                lblTitle2.setVisibility(View.VISIBLE);

                lblTitle2.setText(AdapterList.get(position).getTitle());
                lblDate.setText(AdapterList.get(position).getDate());

                // For images the item's data is a path appended to GetServices.URL; Glide caches
                // automatically and shows the launcher icon until the picture arrives.
                Glide.with(context).load(GetServices.URL + AdapterList.get(position).getData()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.ic_launcher)).into(imgMessage);

            } else if (AdapterList.get(position).getType().equals("video")) {
                lblTitle.setVisibility(View.GONE);
                lblMessage.setVisibility(View.GONE);
                imgMessage.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.VISIBLE);
                lblTitle2.setVisibility(View.VISIBLE);

                lblTitle2.setText(AdapterList.get(position).getTitle());
                lblDate.setText(AdapterList.get(position).getDate());

                // For videos the item's data is used as a YouTube video id to build the
                // medium-size thumbnail address.
                String thumbnailUrl = "http://img.youtube.com/vi/" + AdapterList.get(position).getData() + "/mqdefault.jpg";

                Glide.with(context).load(thumbnailUrl).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.ic_launcher)).into(imgMessage);
            }

            // A new listener is attached on every bind and captures this row's position, so a
            // recycled row always acts on the item it currently shows.
            imgMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (AdapterList.get(position).getType().equals("image")) {
                        // Only image items open the full-size popup, using the same address as the
                        // thumbnail; every other type takes the video branch.
                        new PhotoFullPopupWindow(context, R.layout.popup_photo_full, v, GetServices.URL + AdapterList.get(position).getData(), null);
                    } else {
                        String videoUrl = "https://www.youtube.com/watch?v=" + AdapterList.get(position).getData();

                        try {
                            // An ACTION_VIEW intent on the watch address lets whichever installed
                            // app handles it open the video.
                            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                            context.startActivity(appIntent);
                        } catch (ActivityNotFoundException ex) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
                            context.startActivity(webIntent);
                        }
                    }
                }
            });

            GetServices.SetLayoutFont(context, (ViewGroup) vi);
            // Example: scrolling down binds position 5 after 4, so it slides up from the bottom;
            // scrolling back binds 2 after 8, so it slides down from the top.
            Animation animation = AnimationUtils.loadAnimation(AdapterContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            vi.startAnimation(animation);
            // Updated only after the animation is chosen, so the next bind compares against this
            // row.
            lastPosition = position;

            return vi;
        }
    }
}

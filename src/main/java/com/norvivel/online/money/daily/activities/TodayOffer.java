/*
 * Screen for the daily offer task. onCreate loads the saved click and download counts into static
 * fields and shows either the click or the download section, based on the saved spinner type. It
 * also records the active section through SaveData and starts an AppNext banner. Each tap on
 * btnClick shows one of two AppNext interstitials in turn. onResume shows a completion dialog
 * while either count is 1, and the dialog's OK button leaves the screen through onBackPressed.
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
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;

public class TodayOffer extends AppCompatActivity implements View.OnClickListener
{
    @BindView(R.id.divMain)
    LinearLayout divMain;

    @BindView(R.id.divClick)
    LinearLayout divClick;

    @BindView(R.id.divDownload)
    LinearLayout divDownload;


    Context context;
    /**
     * Static, so the counts last loaded in onCreate are shared by every instance and kept while
     * the process lives; onResume reads these fields, not SaveData.
     */
    public static int CompleteDownload, CompleteClick;
    /**
     * Static toggle that picks which AppNext interstitial the next tap shows, with true picking
     * the first. Because it is static, the alternation carries over to new instances of this
     * screen.
     */
    public static boolean AdNo = true;
    Dialog dialog;


    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;

    @BindView(R.id.btnBanner)
    Button btnBanner;

    @BindView(R.id.btnClick)
    Button btnClick;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_offer);
        ButterKnife.bind(this);

        context = this;


        // The banner uses the first saved AppNext id, which SplashScreen stores from the server
        // reply or from the app_next_ad_id resource.
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);


        GetServices.SetLayoutFont(context, divMain);

        CompleteClick = SaveData.getSpinnerClickCount(context);
        CompleteDownload = SaveData.getSpinnerDownloadCount(context);


        btnClick.setOnClickListener(this);


        String Spin = SaveData.getSpinnerType(context);

        // Any spinner type other than "click", compared ignoring case, is treated as the download
        // task.
        if (Spin.equalsIgnoreCase("click"))
        {
            SaveData.setSpinnerClick(context, true);
            SaveData.setSpinnerDownload(context, false);

            divClick.setVisibility(View.VISIBLE);
            divDownload.setVisibility(View.GONE);

            // Only a count of exactly 1 shows the completed text; any other value shows the
            // prompt. The button stays clickable either way.
            if (SaveData.getSpinnerClickCount(context) == 1)
            {
                btnClick.setText("Task Completed");
            }
            else
            {
                btnClick.setText("Click Here");
            }
        }
        else
        {
            SaveData.setSpinnerClick(context, false);
            SaveData.setSpinnerDownload(context, true);

            divClick.setVisibility(View.GONE);
            divDownload.setVisibility(View.VISIBLE);

            if (SaveData.getSpinnerDownloadCount(context) == 1)
            {
                btnClick.setText("Task Completed");
            }
            else
            {
                btnClick.setText("Click Here to Install App");
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();


        // Checked on each resume, so the completion dialog reappears every time the screen returns
        // while either count is 1 and it is not already showing.
        if((CompleteClick == 1 || CompleteDownload == 1) && (dialog == null || !dialog.isShowing()))
        {
            GameDialogComplete("Your today's \"Offer\" task completed! \nPlease visit tomorrow to get more offer and get more coin");
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only btnClick registers this listener. Each tap flips AdNo, so taps alternate: the first
        // shows interstitial one, the second shows interstitial two, and the third shows one
        // again.
        if (v == btnClick)
        {
            if(AdNo)
            {
                AdNo = false;
                GetServices.ShowAppNextInterstitialAd1(context);
            }
            else
            {
                AdNo = true;
                GetServices.ShowAppNextInterstitialAd2(context);
            }
        }
    }

    /**
     * Non-cancelable full-screen dialog, kept in the dialog field so onResume can tell whether it
     * is already showing.
     */
    public void GameDialogComplete(String Message)
    {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);

        ImageView imgDialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = (TextView) dialog.findViewById(R.id.lblTitle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.drawable.todays_offer);
        lblTitle.setText("Completed");
        lblTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));

        lblMessage.setText(Message);

        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(dialog != null)
                {
                    dialog.dismiss();
                }

                // Leaves the screen the same way the back key does, once the dialog is gone.
                onBackPressed();
            }
        });

        dialog.show();
    }
}

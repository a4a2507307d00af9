/*
 * Main menu screen. onCreate binds the views, applies the shared font to the root layout, and
 * passes the ad container, a key read from SaveData and btnBanner to GetServices.AppNextBannerAD.
 * Every menu button shares this activity as its click listener. onClick matches the clicked view
 * by reference against each button field and opens the matching screen through
 * GetServices.NewIntent. It then sets one enter/exit animation pair whichever screen was chosen.
 */
package com.norvivel.online.money.daily.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;

/**
 * Main menu: one button for each of the app's screens.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Root layout, handed to GetServices.SetLayoutFont in onCreate.
     */
    @BindView(R.id.divMain)
    LinearLayout divMain;

    /**
     * Container passed to the banner ad call together with btnBanner.
     */
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;

    /**
     * Gets no click listener here; it is only passed to GetServices.AppNextBannerAD.
     */
    @BindView(R.id.btnBanner)
    Button btnBanner;

    @BindView(R.id.btnBrainGame)
    Button btnBrainGame;

    @BindView(R.id.btnFlipCoin)
    Button btnFlipCoin;

    @BindView(R.id.btnGkQuiz)
    Button btnGkQuiz;

    @BindView(R.id.btnTodayOffer)
    Button btnTodayOffer;

    @BindView(R.id.btnReferEarn)
    Button btnReferEarn;

    @BindView(R.id.btnVerifyEarn)
    Button btnVerifyEarn;

    @BindView(R.id.btnMyTeam)
    Button btnMyTeam;

    @BindView(R.id.btnEarningReport)
    Button btnEarningReport;

    @BindView(R.id.btnEarningHistory)
    Button btnEarningHistory;

    @BindView(R.id.btnRedeem)
    Button btnRedeem;

    @BindView(R.id.btnRedeemHistory)
    Button btnRedeemHistory;

    @BindView(R.id.btnNews)
    Button btnNews;

    /**
     * This activity itself, set in onCreate and passed to every GetServices call.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Must run after setContentView and before any bound field is used, because the lookups
        // search the content view that was just set.
        ButterKnife.bind(this);

        context = this;

        GetServices.SetLayoutFont(context, divMain);

        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);

        // All twelve buttons share one listener, so onClick has to tell them apart by reference.
        btnBrainGame.setOnClickListener(this);
        btnFlipCoin.setOnClickListener(this);
        btnGkQuiz.setOnClickListener(this);
        btnTodayOffer.setOnClickListener(this);
        btnReferEarn.setOnClickListener(this);
        btnVerifyEarn.setOnClickListener(this);
        btnMyTeam.setOnClickListener(this);
        btnEarningReport.setOnClickListener(this);
        btnEarningHistory.setOnClickListener(this);
        btnRedeem.setOnClickListener(this);
        btnRedeemHistory.setOnClickListener(this);
        btnNews.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // A reference comparison works because v is the very Button instance that was bound to the
        // field.
        if (v == btnBrainGame)
        {
            GetServices.NewIntent(context, BrainGame.class);
        }
        else if (v == btnFlipCoin)
        {
            GetServices.NewIntent(context, FlipCoin.class);
        }
        else if (v == btnGkQuiz)
        {
            GetServices.NewIntent(context, GkQuiz.class);
        }
        else if (v == btnTodayOffer)
        {
            GetServices.NewIntent(context, TodayOffer.class);
        }
        else if (v == btnReferEarn)
        {
            GetServices.NewIntent(context, ReferEarn.class);
        }
        else if (v == btnVerifyEarn)
        {
            GetServices.NewIntent(context, VerifyEarn.class);
        }
        else if (v == btnMyTeam)
        {
            GetServices.NewIntent(context, MyTeam.class);
        }
        else if (v == btnEarningReport)
        {
            GetServices.NewIntent(context, EarningReport.class);
        }
        else if (v == btnEarningHistory)
        {
            GetServices.NewIntent(context, EarningHistory.class);
        }
        else if (v == btnRedeem)
        {
            GetServices.NewIntent(context, Redeem.class);
        }
        else if (v == btnRedeemHistory)
        {
            GetServices.NewIntent(context, RedeemHistory.class);
        }
        else if (v == btnNews)
        {
            GetServices.NewIntent(context, NewsActivity.class);
        }

        // Runs right after the new screen is started, so this transition applies to that launch.
        // This activity is not finished here.
        overridePendingTransition(R.anim.animation_one, R.anim.animation_two);
    }
}

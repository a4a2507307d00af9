/*
 * Lets the user copy a referral code or share it. onCreate binds the views, applies fonts, starts
 * a banner ad and calls FirstLoad. FirstLoad shows the stored code, makes this activity the click
 * listener for the code label and every share control, and builds shareMsg from the app name, a
 * store link made from the package name, and the code. onClick matches the clicked view by
 * identity, then copies the code or sends shareMsg as a text/plain ACTION_SEND intent, either
 * aimed at one app package per icon or offered through a system chooser.
 */
package com.norvivel.online.money.daily.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.controller.SquareImageView;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;

import java.util.List;

public class ReferEarn extends AppCompatActivity implements View.OnClickListener {

    Context context;
    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.lblReferCode)
    TextView lblReferCode;
    @BindView(R.id.imgWhatsApp)
    SquareImageView imgWhatsApp;
    @BindView(R.id.imgFacebook)
    SquareImageView imgFacebook;
    @BindView(R.id.imgInstagram)
    SquareImageView imgInstagram;
    @BindView(R.id.imgTwitter)
    SquareImageView imgTwitter;
    @BindView(R.id.imgSkype)
    SquareImageView imgSkype;
    @BindView(R.id.imgLinkedin)
    SquareImageView imgLinkedin;
    @BindView(R.id.btnShareViaOther)
    Button btnShareViaOther;
    /**
     * Built once in FirstLoad from the label's text, so later changes to the label do not reach
     * it.
     */
    String shareMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_earn);
        ButterKnife.bind(this);
        context=this;
        // Fonts are set on divMain and the views under it.
        GetServices.SetLayoutFont(context, divMain);

        GetServices.AppNextBannerAD(context, AdLinear,SaveData.getAppNextOne(context),btnBanner);

        FirstLoad();
    }

    public void FirstLoad()
    {
        lblReferCode.setText(SaveData.getReferralCode(context));
        lblReferCode.setOnClickListener(this);
        imgWhatsApp.setOnClickListener(this);
        imgFacebook.setOnClickListener(this);
        imgInstagram.setOnClickListener(this);
        imgTwitter.setOnClickListener(this);
        imgSkype.setOnClickListener(this);
        imgLinkedin.setOnClickListener(this);
        btnShareViaOther.setOnClickListener(this);

        // The code is read back from the label and trimmed, so the message carries exactly the
        // code on screen without outer whitespace.
        shareMsg="Hello Friends,"+ getString(R.string.app_name)+" is Earning app with Rupee and Dollar Both and Also Earn with Paytm,Paypal,BlockChain Keep Share With Your Friend/Relative/AnyOne to Fast Earning. Thank You  " +
                "\n Url : https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n Referral Code : " + lblReferCode.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {

        // These are separate ifs, not else-ifs, but a view equals at most one field, so only one
        // branch acts per click.
        if (v == lblReferCode) {
            GetServices.CopyToClipboard(lblReferCode,context);
        }

        if (v == btnShareViaOther) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMsg);
            // The chooser lets the user pick any app that accepts text/plain.
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
        }
        if (v == imgWhatsApp) {

            try {
                Intent waIntent = new Intent(Intent.ACTION_SEND);
                waIntent.setType("text/plain");
                // Pinning the package limits the intent to that one app; if it is not installed,
                // startActivity throws ActivityNotFoundException, which shows a toast. The outer
                // catch swallows any other exception silently.
                waIntent.setPackage("com.whatsapp");
                waIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(waIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "WhatsApp have not been installed.",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
        if (v == imgFacebook) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = shareMsg;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                boolean facebookAppFound = false;
                // Lists the activities that accept the text intent and keeps the first whose
                // lowercased package name starts with the prefix below.
                List<ResolveInfo> matches = context.getPackageManager()
                        .queryIntentActivities(shareIntent, 0);
                for (ResolveInfo info : matches) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith(
                            "com.facebook.katana")) {
                        shareIntent.setPackage(info.activityInfo.packageName);
                        facebookAppFound = true;
                        break;
                    }
                }

                // Fall back to the web sharer when the Facebook app is not installed
                if (!facebookAppFound) {
                    // The whole share message becomes the u query value of a VIEW intent, so
                    // whatever handles the URL opens it.
                    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
                            + shareBody;
                    shareIntent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(sharerUrl));
                }
                // Any exception from either path, including no handler, is swallowed without a
                // message.
                startActivity(shareIntent);
            } catch (Exception e) {
            }
        }
        // This branch and those below repeat the package-pinned pattern, each with its own package
        // name and a toast for when that app is missing.
        if (v == imgInstagram) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.instagram.android");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Instagram have not been installed.",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
        if (v == imgTwitter) {
            try {
                Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                tweetIntent.setType("text/plain");
                tweetIntent.setPackage("com.twitter.android");
                tweetIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(tweetIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Twitter have not been installed.",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
        if (v == imgSkype) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.skype.android");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Skype have not been installed.",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
        if (v == imgLinkedin) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.linkedin.android");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "LinkedIn have not been installed.",
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {

            }
        }
    }
}

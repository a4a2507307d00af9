/*
 * Runs a daily coin-flip game screen. onCreate loads today's win count from SaveData and, unless
 * it has already reached 10, fetches the coin reward with GetCoins. Once Heads or Tails is picked,
 * a click on the roll button locks the controls and starts a flipping animation while runnable
 * swaps the coin image every 100 ms. When the animation ends, a random side is drawn and passed to
 * CheckWin. Each win raises CompleteSpin and saves it; the tenth win calls CreditDice, whose reply
 * opens the completion dialog that closes the screen.
 */
package com.norvivel.online.money.daily.activities;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.controller.SquareImageView;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FlipCoin extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.lblTotal)
    TextView lblTotal;
    @BindView(R.id.lblCoins)
    TextView lblCoins;
    @BindView(R.id.lblComplete)
    TextView lblComplete;
    @BindView(R.id.imgCoin)
    SquareImageView imgCoin;
    @BindView(R.id.lblAns)
    TextView lblAns;
    @BindView(R.id.Heads)
    RadioButton Heads;
    @BindView(R.id.Tails)
    RadioButton Tails;
    @BindView(R.id.pbProcessing)
    ProgressBar pbProcessing;
    @BindView(R.id.btnRollDice)
    Button btnRollDice;

    Context context;
    /**
     * Gates runnable: while true it keeps rescheduling itself, and onAnimationEnd clears it to
     * stop the face swapping.
     */
    public static boolean IsRun = false;
    /**
     * Face that runnable shows next, where true means coin1; each tick flips it.
     */
    public static boolean IsCoin = true;
    public static int TotalSpin = 10;
    /**
     * Wins counted so far, loaded from SaveData in onCreate; reaching 10 ends the game and routes
     * every later click to the completion dialog.
     */
    public static int CompleteSpin = 0;

    /**
     * Alternates between the two interstitial ad calls on each win; as a static that onCreate does
     * not reset, the alternation carries over between launches of this screen.
     */
    public static boolean AdNo = true;
    Dialog dialog;
    /**
     * Side the player picked, captured in onClick and quoted back in the loss dialog.
     */
    public static String Selected = "";
    /**
     * handler drives the face-swap loop; handler_new_game delays hiding the wait dialog after a
     * result dialog is closed.
     */
    public Handler handler, handler_new_game;

    // Alternates the coin face every 100 ms while a flip is running.
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once IsRun is false the runnable stops reposting itself, so the loop ends on its own
            // after the animation finishes.
            if (IsRun) {
                imgCoin.setImageResource(IsCoin ? R.drawable.coin1 : R.drawable.coin2);
                if (IsCoin) IsCoin = false;
                else IsCoin = true;
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Hides the "Please wait" dialog that a result dialog's button shows, 3 seconds after the
     * press.
     */
    public Runnable runnable_new_game = new Runnable() {
        @Override
        public void run() {
            GetServices.HideProgressDialog();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flip_coin);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);

        context = FlipCoin.this;
        handler = new Handler();
        handler_new_game = new Handler();
        // These flags are static and survive a previous visit to this screen, so the flip state
        // and the choice are reset here.
        IsRun = false;
        IsCoin = true;
        TotalSpin = 10;
        Selected = "";

        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);
        GetServices.SetLayoutFont(context, divMain);
        // Example: a saved count of 4 shows "Complete : 4" and sets the progress bar to 4. A count
        // of 10 skips the network fetch and shows the completion dialog at once.
        CompleteSpin = SaveData.getTodayDiceCount(context);
        lblComplete.setText("Complete : " + CompleteSpin);
        pbProcessing.setProgress(CompleteSpin);
        if (CompleteSpin == 10) {
            GameDialogComplete("");
        } else {
            GetCoins();
        }

        // FirstLoad runs even when the game is already complete, so the roll button always gets
        // its listener; onClick then reopens the completion dialog.
        FirstLoad();
    }

    public void FirstLoad() {
        Random r = new Random();
        // The starting face is random and plays no part in the result.
        boolean RanCoin = r.nextBoolean();
        Glide.with(context)
                .load(RanCoin ? R.drawable.coin1 : R.drawable.coin2)
                .into(imgCoin);
        btnRollDice.setOnClickListener(this);
    }

    /**
     * Posts the game id to the coin endpoint and shows the rounded reward in lblCoins; on a false
     * flag it shows 0 plus the server's message. Nothing is sent if the network check fails.
     */
    public void GetCoins() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonParams = new JSONObject();
            StringEntity entity = null;
            try {
                jsonParams.put("game_id", SaveData.getFlipCoinID(context));
                entity = new StringEntity(jsonParams.toString());
            } catch (JSONException e) {
                // If the JSON body can't be built, the entity stays null and the post is still
                // made with it.
                entity = null;
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                entity = null;
                e.printStackTrace();
            }
            // The progress dialog shown in onStart is hidden in onFinish, which runs after both
            // success and failure.
            GetData.GetClient(context, false).post(context, GetServices.GameWiseCoin, entity, "application/json",
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            GetServices.showProgressDialog(context);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            // A null response or a JSON parse error leaves lblCoins unchanged.
                            if (response != null) {
                                try {
                                    if (response.getBoolean("flag")) {
                                        // Example: a coin value of 12.6 is shown as 13. CheckWin
                                        // later parses this label text as the prize.
                                        double Amount = response.getJSONObject("data").getDouble("coin");
                                        lblCoins.setText("" + Math.round(Amount));
                                    } else {
                                        lblCoins.setText("0");
                                        GetServices.ShowToast(context, response.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            GetServices.hideProgressDialog();
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        // The selection check runs before the button check, so even after 10 wins a click with no
        // side chosen only shows the toast.
        boolean IsSelect = false;
        if (Heads.isChecked()) {
            Selected = "Heads";
            IsSelect = true;
        } else if (Tails.isChecked()) {
            Selected = "Tails";
            IsSelect = true;
        }
        if (IsSelect == false) {
            GetServices.ShowToast(context, "Please select any one coin side!!!");
        } else if (view == btnRollDice) {
            if (CompleteSpin != 10) {
                // Locks the button and both radio buttons until CheckWin re-enables them, so a
                // second flip can't start while one is running.
                btnRollDice.setClickable(false);
                Heads.setClickable(false);
                Tails.setClickable(false);
                // IsCoin and IsRun are set before the first tick so runnable starts on coin1 and
                // keeps looping.
                IsCoin = true;
                IsRun = true;
                handler.postDelayed(runnable, 100);

                // The flip animation runs 500 ms per cycle; its end, not the face-swap loop,
                // decides when the result is drawn.
                ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.flipping);
                animator.setTarget(imgCoin);
                animator.setDuration(500);
                animator.start();
                animator.setRepeatCount(5);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // IsRun is cleared first to end the face-swap loop, so the loop can't
                        // overwrite the final image set below.
                        IsRun = false;
                        Random r = new Random();
                        boolean RanCoin = r.nextBoolean();
                        // coin1 stands for Heads and coin2 for Tails, matching the true or false
                        // passed to CheckWin.
                        if (RanCoin) {
                            imgCoin.setImageResource(R.drawable.coin1);
                            CheckWin(true);
                        } else {
                            imgCoin.setImageResource(R.drawable.coin2);
                            CheckWin(false);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            } else {
                GameDialogComplete("");
            }
        }
    }

    /**
     * Re-enables the controls, then compares the drawn side (true = Heads) with the checked radio
     * button. A win shows the side in green and counts it, then either saves progress and opens
     * the win dialog or, on the tenth win, credits the reward. A loss shows the drawn side in red
     * and opens the loss dialog without changing the count.
     */
    public void CheckWin(boolean Heads_Tail) {
        btnRollDice.setClickable(true);
        Heads.setClickable(true);
        Tails.setClickable(true);
        boolean IsGameWin = false;
        if ((Heads.isChecked() && Heads_Tail == true)) {
            IsGameWin = true;
        } else if ((Tails.isChecked() && Heads_Tail == false)) {
            IsGameWin = true;
        }

        if (IsGameWin) {
            lblAns.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            lblAns.setText(Heads.isChecked() ? "Heads" : "Tails");

            // Example: with 9 wins this win makes 10, so progress is not saved here but only in
            // CreditDice's success handler. With 3 wins the count becomes 4 and is saved at once.
            CompleteSpin++;
            lblComplete.setText("Complete : " + CompleteSpin);
            if (CompleteSpin == 10) {
                // Parses the reward text that GetCoins put in lblCoins.
                CreditDice(Integer.parseInt(lblCoins.getText().toString().trim()));
            } else {
                SaveData.setTodayDiceCount(context, CompleteSpin);
                GameDialog((Heads_Tail ? "Heads" : "Tails"), true);
            }
            // Each win switches to the other of the two interstitial ad helpers.
            if (AdNo) {
                AdNo = false;
                GetServices.ShowAppNextInterstitialAd1(context);
            } else {
                AdNo = true;
                GetServices.ShowAppNextInterstitialAd2(context);
            }
            pbProcessing.setProgress(CompleteSpin);
        } else {
            lblAns.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            lblAns.setText((Heads_Tail ? "Heads" : "Tails"));
            GameDialog((Heads_Tail ? "Heads" : "Tails"), false);
        }
    }

    /**
     * Asks the server to credit this game for the user. On a true flag it saves the count and, at
     * 10, opens the completion dialog with the amount shown in lblCoins. On a false flag it forces
     * the count to 10, saves it and opens the completion dialog with no amount. Network or HTTP
     * failures only show a toast, so the saved count stays at its previous value.
     */
    public void CreditDice(int TempPrize) {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonParams = new JSONObject();
            StringEntity entity = null;
            try {
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                jsonParams.put("game_id", SaveData.getFlipCoinID(context));
                entity = new StringEntity(jsonParams.toString());
            } catch (JSONException e) {
                entity = null;
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                entity = null;
                e.printStackTrace();
            }
            GetData.GetClient(context, false).post(context, GetServices.GameWiseCredit, entity, "application/json",
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            GetServices.showProgressDialog(context);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            if (response != null) {
                                try {
                                    if (response.getBoolean("flag")) {
                                        lblComplete.setText("Complete : " + CompleteSpin);
                                        SaveData.setTodayDiceCount(context, CompleteSpin);
                                        if (CompleteSpin == 10) {
                                            GameDialogComplete(lblCoins.getText().toString().trim());
                                        }
                                    } else {
                                        // Setting 10 here makes both onCreate and onClick go
                                        // straight to the completion dialog on later visits.
                                        CompleteSpin = 10;
                                        lblComplete.setText("Complete : " + CompleteSpin);
                                        SaveData.setTodayDiceCount(context, CompleteSpin);
                                        if (CompleteSpin == 10) {
                                            GameDialogComplete("");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            GetServices.ShowToast(context, "Oops!!! Please try again");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Re-enables the roll button whether or not the credit succeeded.
                            btnRollDice.setClickable(true);
                            GetServices.hideProgressDialog();
                        }
                    });
        }
    }

    /**
     * Shows a full-screen result dialog. Status picks the green win text or the red loss text, and
     * the loss text also quotes Selected. Its button closes the dialog and shows a wait dialog
     * that runnable_new_game hides 3 seconds later; the next flip needs another click on the roll
     * button.
     */
    public void GameDialog(String Side, boolean Status) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable
                (Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        // Not cancelable, so the button is the only way to close it.
        dialog.setCancelable(false);

        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.drawable.flip_coin);
        lblTitle.setBackgroundColor(ContextCompat.getColor(context, Status ? R.color.colorGreen : R.color.colorRed));
        if (Status) {
            lblTitle.setText("Hurry!");
            lblMessage.setText("Its's " + Side + "\n" +
                    "you win the toss");
            btnOk.setText("Next");
        } else {
            lblTitle.setText("Oops!");
            lblMessage.setText("Its's " + Side + "\n and you select " + Selected + "\n" +
                    "you loss the toss");
            btnOk.setText("Try Again");
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                GetServices.ShowProgressDialog(context, "Please wait....");
                handler_new_game.postDelayed(runnable_new_game, 3000);
            }
        });
        dialog.show();
    }

    /**
     * An empty Amt gives the plain "Completed" message, used when the game was already finished or
     * the credit was refused. A non-empty Amt names the coins won. The button closes the dialog
     * and leaves the screen through onBackPressed.
     */
    public void GameDialogComplete(String Amt) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable
                (Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);

        LinearLayout divDialog = dialog.findViewById(R.id.divDialog);
        GetServices.SetLayoutFont(context, divDialog);
        ImageView imgDialog = dialog.findViewById(R.id.imgDialog);
        TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        imgDialog.setImageResource(R.drawable.flip_coin);
        lblTitle.setText(Amt.equalsIgnoreCase("") ? "Completed" : "Congratulations!");
        lblTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        if (!Amt.equalsIgnoreCase("")) {
            lblMessage.setText("Your today's \"Flip Coin\" task completed and\n" +
                    "you got " + Amt + " coin.\nPlease visit tomorrow to play and win more coin.");
        } else {
            lblMessage.setText("Your today's \"Flip Coin\" task completed\n" +
                    "Please visit tomorrow to play and win more coin.");
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                onBackPressed();
            }
        });
        dialog.show();
    }


    /**
     * Removes pending face-swap ticks so runnable doesn't touch imgCoin after the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        handler.removeCallbacks(runnable);
        finish();
        super.onBackPressed();
    }
}

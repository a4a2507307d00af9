/*
 * Runs a daily arithmetic quiz in which each question shows two numbers and a result, and the
 * player picks which of four choices matches the operator used. Progress lives in the static
 * CompleteQuestion, which is restored from stored data at start and written back after correct
 * answers. The first question appears only after the coin request finishes. Success dialogs wait
 * three seconds through the shared Handler and Runnable before the next question. Reaching
 * TotalQuestion sends a credit request, and the completion dialog opens only once the server
 * confirms it.
 */
package com.norvivel.online.money.daily.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BrainGame extends AppCompatActivity implements View.OnClickListener {
    /**
     * Picks which of the two interstitial ad calls runs next and flips after each one. onCreate
     * does not reset it, so the alternation carries over into a later launch of the screen.
     */
    public static boolean AdNo = true;
    /**
     * TotalQuestion is the daily target. IsSelect is 1 to 4 for the highlighted choice and 0 for
     * none. CompleteQuestion counts today's correct answers.
     */
    public static int TotalQuestion = 20,IsSelect = 0,CompleteQuestion=0;
    /**
     * Operator is the symbol used in the current question, and the chosen choice's text is
     * compared against it. Answer is the computed result shown in lblAns.
     */
    public static String Operator = "",Answer="";
    Dialog dialog;
    Context context;
    /**
     * Delays the next question after a dialog closes. onBackPressed removes its pending callbacks.
     */
    Handler handler_dame;
    @BindView(R.id.lblComplete)
    TextView lblComplete;
    @BindView(R.id.lblCoins)
    TextView lblCoins;
    @BindView(R.id.lblFirstNumber)
    TextView lblFirstNumber;
    @BindView(R.id.lblSecondNumber)
    TextView lblSecondNumber;
    @BindView(R.id.lblOperator)
    TextView lblOperator;
    @BindView(R.id.lblTotal)
    TextView lblTotal;
    @BindView(R.id.lblAns)
    TextView lblAns;
    @BindView(R.id.lblAns1)
    TextView lblAns1;
    @BindView(R.id.lblAns2)
    TextView lblAns2;
    @BindView(R.id.lblAns3)
    TextView lblAns3;
    @BindView(R.id.lblAns4)
    TextView lblAns4;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;
    @BindView(R.id.divMain)
    LinearLayout divMain;
    /**
     * Loads a question only while CompleteQuestion has not passed TotalQuestion. It then hides the
     * progress dialog that a dialog button showed before posting this runnable.
     */
    public Runnable runnable_dame = new Runnable() {
        public void run() {
            if (TotalQuestion >= CompleteQuestion) {
                LoadQA();
            }
            GetServices.HideProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brain_game);
        ButterKnife.bind(BrainGame.this);
        context = BrainGame.this;
        handler_dame = new Handler();
        // The static fields keep values from any earlier use of this screen, so they are set back
        // to their start values before the stored count is read.
        TotalQuestion = 20; IsSelect = 0; CompleteQuestion = 0; Operator = ""; Answer = "";
        GetServices.SetLayoutFont(context,divMain);
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);
        // The stored count for today replaces the zero set just above.
        CompleteQuestion = SaveData.getTodayMathsCount(context);
        // The label shows "20" once the stored count reaches 21 or more; a stored 20 prints as the
        // number itself.
        lblComplete.setText("Complete : "+(CompleteQuestion>=TotalQuestion+1?"20":CompleteQuestion));
        // A count exactly equal to the target opens the completion dialog with no coin text and no
        // question. Any other count fetches the coin value, and LoadQA then runs from that
        // request's onFinish.
        if (CompleteQuestion!=TotalQuestion) {
            GetCoins();
        }else {
            GameDialogComplete("");
        }
        // Listeners are attached in both branches, so Submit can show the "already completed"
        // toast on a finished day.
        FirstLoad();
    }

    public void FirstLoad(){
        lblAns1.setOnClickListener(this);
        lblAns2.setOnClickListener(this);
        lblAns3.setOnClickListener(this);
        lblAns4.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Clears the selection and highlights, picks an operator, builds two operands by that
     * operator's rule and computes the result. Once the target is reached it shows the completion
     * dialog instead.
     */
    public void LoadQA(){
        IsSelect=0;
        lblAns1.setBackgroundResource(R.drawable.edit_text_bg_square);
        lblAns2.setBackgroundResource(R.drawable.edit_text_bg_square);
        lblAns3.setBackgroundResource(R.drawable.edit_text_bg_square);
        lblAns4.setBackgroundResource(R.drawable.edit_text_bg_square);
        if (CompleteQuestion!=TotalQuestion) {
            Operator = GetServices.GetOperator();
            // For x and / the second number comes from GetNumber10, and the first from
            // GetFirstNumber with the second plus one as its argument. On a tie the first becomes
            // second plus one, so a drawn pair of 4 and 4 turns into 5 and 4.
            if (Operator.equalsIgnoreCase("x")) {
                lblSecondNumber.setText("" + GetServices.GetNumber10());
                lblFirstNumber.setText("" + GetServices.GetFirstNumber(Integer.parseInt(lblSecondNumber.getText().toString().trim()) + 1));
                if (TextUtils.equals(lblFirstNumber.getText().toString().trim(), lblSecondNumber.getText().toString().trim())) {
                    lblFirstNumber.setText("" + (Integer.parseInt(lblSecondNumber.getText().toString().trim()) + 1));
                }
            } else if (Operator.equalsIgnoreCase("/")) {
                lblSecondNumber.setText("" + GetServices.GetNumber10());
                lblFirstNumber.setText("" + GetServices.GetFirstNumber(Integer.parseInt(lblSecondNumber.getText().toString().trim()) + 1));
                if (TextUtils.equals(lblFirstNumber.getText().toString().trim(), lblSecondNumber.getText().toString().trim())) {
                    lblFirstNumber.setText("" + (Integer.parseInt(lblSecondNumber.getText().toString().trim()) + 1));
                }
            } else if (Operator.equalsIgnoreCase("-")) {
                // For - the second number is drawn using the first as its argument. A tie is
                // redrawn once, with the same call.
                lblFirstNumber.setText("" + GetServices.GetMinusFirstNumber());
                lblSecondNumber.setText("" + GetServices.GetFirstNumber(Integer.parseInt(lblFirstNumber.getText().toString().trim())));
                if (TextUtils.equals(lblFirstNumber.getText().toString().trim(), lblSecondNumber.getText().toString().trim())) {
                    lblSecondNumber.setText("" + GetServices.GetFirstNumber(Integer.parseInt(lblFirstNumber.getText().toString().trim())));
                }
            } else {
                // Other operators draw both numbers independently and redraw the second once if
                // they match.
                lblSecondNumber.setText("" + GetServices.GetFirstNumber());
                lblFirstNumber.setText("" + GetServices.GetFirstNumber());
                if (TextUtils.equals(lblFirstNumber.getText().toString().trim(), lblSecondNumber.getText().toString().trim())) {
                    lblSecondNumber.setText("" + GetServices.GetFirstNumber());
                }
            }
            // The operands and operator are joined without spaces, as in "7x3", before being
            // passed to GetAns. Only the result is shown; the operator is left for the player to
            // find.
            Answer = GetServices.GetAns(lblFirstNumber.getText().toString().trim() + Operator + lblSecondNumber.getText().toString().trim());
            lblAns.setText("" + Answer);
        }else{
            GameDialogComplete("");
        }
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, whether on a choice or on Submit.
        GetServices.AnimationPopUp(v);
        if (v==btnSubmit){
            if (CompleteQuestion!=TotalQuestion) {
                if (IsSelect == 0) {
                    GetServices.ShowToast(context, "Please select your answer");
                    return;
                }
                // The choices are operators; the picked one must match the question's operator
                TextView ans = IsSelect == 1 ? lblAns1 : IsSelect == 2 ? lblAns2 : IsSelect == 3 ? lblAns3 : lblAns4;
                // The comparison ignores case, so a choice text of "X" matches the operator "x".
                if (ans.getText().toString().equalsIgnoreCase(Operator)) {
                    if (CompleteQuestion == TotalQuestion) {
                        CreditMaths();
                    } else {
                        // The count rises before the target check, so the nineteenth correct
                        // answer makes it 20 and goes straight to CreditMaths. In that case the
                        // count is saved only when the server confirms, while earlier answers are
                        // saved here and followed by the success dialog.
                        CompleteQuestion=CompleteQuestion+1;
                        lblComplete.setText("Complete : " + CompleteQuestion);
                        if (CompleteQuestion == TotalQuestion) {
                            CreditMaths();
                        } else {
                            SaveData.setTodayMathsCount(context, CompleteQuestion);
                            GameDialog(true);
                        }
                        // An ad follows every correct answer, alternating between the two calls.
                        if (AdNo) {
                            AdNo = false;
                            GetServices.ShowAppNextInterstitialAd1(context);
                        } else {
                            AdNo = true;
                            GetServices.ShowAppNextInterstitialAd2(context);
                        }
                    }
                } else {
                    // A wrong answer leaves the count alone. The dialog's Try Again button calls
                    // LoadQA, which draws a fresh question rather than repeating this one.
                    GameDialog(false);
                }
            }else{
                GetServices.ShowToast(context, "Your maths question already completed!");
            }
        }else{
            // Clears all four highlights and marks only the tapped view, so one choice is selected
            // at a time.
            lblAns1.setBackgroundResource(R.drawable.edit_text_bg_square);
            lblAns2.setBackgroundResource(R.drawable.edit_text_bg_square);
            lblAns3.setBackgroundResource(R.drawable.edit_text_bg_square);
            lblAns4.setBackgroundResource(R.drawable.edit_text_bg_square);
            v.setBackgroundResource(R.drawable.edit_text_bg_red);
            // Records which choice was tapped as 1 to 4, for Submit to read.
            if (v==lblAns1)IsSelect=1;if (v==lblAns2)IsSelect=2;if (v==lblAns3)IsSelect=3;if (v==lblAns4)IsSelect=4;
        }
    }

    /**
     * Posts the user id and game id as JSON to the credit endpoint, but only when the network
     * check passes. The progress dialog stays up from onStart to onFinish.
     */
    public void CreditMaths() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonParams = new JSONObject();
            StringEntity entity = null;
            try {
                jsonParams.put("user_unique_id", SaveData.getUniqueID(context));
                jsonParams.put("game_id", SaveData.getMathsPuzzleID(context));
                entity = new StringEntity(jsonParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            GetData.GetClient(context, false).post(context, GetServices.GameWiseCredit, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response!=null) {
                        try {
                            // On a true flag it saves the final count and shows the completion
                            // dialog with the coin text fetched earlier. On a false flag the count
                            // is not saved, though the on-screen count stays at the target, so
                            // later submits show the "already completed" toast.
                            if (response.getBoolean("flag")) {
                                SaveData.setTodayMathsCount(context, CompleteQuestion);
                                GameDialogComplete(lblCoins.getText().toString().trim());
                                if (AdNo) {
                                    AdNo = false;
                                    GetServices.ShowAppNextInterstitialAd1(context);
                                } else {
                                    AdNo = true;
                                    GetServices.ShowAppNextInterstitialAd2(context);
                                }
                                // Clears the question so no stale expression stays on screen
                                // behind the completion dialog.
                                lblFirstNumber.setText("");
                                lblSecondNumber.setText("");
                                lblOperator.setText("");
                                lblAns.setText("");
                            } else {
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
                    GetServices.showProgressDialog(context);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    GetServices.hideProgressDialog();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Failures only show a toast, and nothing retries the credit request.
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
     * Asks the server for this game's coin value using the game id. The value is read from
     * data.coin.
     */
    public void GetCoins() {
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            JSONObject jsonParams = new JSONObject();
            StringEntity entity = null;
            try {
                jsonParams.put("game_id", SaveData.getMathsPuzzleID(context));
                entity = new StringEntity(jsonParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            GetData.GetClient(context, false).post(context, GetServices.GameWiseCoin, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response!=null) {
                        try {
                            if (response.getBoolean("flag")) {
                                // The coin value is rounded to a whole number for display, so 2.5
                                // shows as 3.
                                lblCoins.setText(""+Math.round(response.getJSONObject("data").getDouble("coin")));
                            } else {
                                // A false flag shows 0 coins along with the server's message.
                                lblCoins.setText("0");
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
                    GetServices.showProgressDialog(context);
                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish follows both success and failure, so the first question loads even
                    // when the coin request fails.
                    LoadQA();
                    GetServices.hideProgressDialog();
                }
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
     * Shows a full-screen result dialog. IsSuccess sets its colour, its text, and what its single
     * button does next.
     */
    public void GameDialog(final boolean IsSuccess) {
        dialog = new Dialog(context,R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        // The dialog cannot be cancelled, so its button is the only way to continue.
        dialog.setCancelable(false);
        ImageView icon = (ImageView) dialog.findViewById(R.id.imgDialog);
        TextView message = (TextView) dialog.findViewById(R.id.lblMessage);
        TextView title = (TextView) dialog.findViewById(R.id.lblTitle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        icon.setImageResource(R.drawable.brain_game);
        // The title is green for a right answer and red for a wrong one.
        title.setBackgroundColor(ContextCompat.getColor(context,IsSuccess?R.color.colorGreen:R.color.colorRed));
        if (IsSuccess) {
            title.setText("Hurry!");
            message.setText("you select a right answer");
            btnOk.setText("Next");
        }else{
            title.setText("Oops!");
            message.setText("you select a wrong answer");
            btnOk.setText("Try Again");
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (IsSuccess) {
                    // After a right answer a progress dialog appears and the next question loads
                    // 3000 ms later, when the Runnable hides that progress dialog.
                    if (TotalQuestion >= CompleteQuestion) {
                        GetServices.ShowProgressDialog(context, "Please wait....");
                        handler_dame.postDelayed(runnable_dame, 3000);
                    }
                }else{
                    // After a wrong answer a new question loads at once, with no delay or progress
                    // dialog.
                    if (TotalQuestion >= CompleteQuestion) {
                        LoadQA();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the end-of-day dialog. An empty coin string picks the generic message, and any other
     * string is placed into the coin message.
     */
    public void GameDialogComplete(final String coin) {
        dialog = new Dialog(context,R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.app_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(false);
        ImageView icon = (ImageView) dialog.findViewById(R.id.imgDialog);
        TextView message = (TextView) dialog.findViewById(R.id.lblMessage);
        TextView title = (TextView) dialog.findViewById(R.id.lblTitle);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        icon.setImageResource(R.drawable.brain_game);
        title.setBackgroundColor(ContextCompat.getColor(context,R.color.colorGreen));
        // onCreate and LoadQA pass an empty string, so only the credit success shows a coin
        // amount.
        if (!coin.equalsIgnoreCase("")) {
            title.setText("Completed");
            message.setText("Your today's \"Brain Coin\" task completed and\nyou got " + coin + " coin.\nPlease visit tomorrow to play and win more coin.");
        }else{
            title.setText("Congratulations");
            message.setText("Your today's \"Brain Game\" task completed \nPlease visit tomorrow to play and win more coin.");
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // If the count is below the target, the next question loads after the same 3000 ms
                // delay. At the target the button leaves the screen through onBackPressed.
                if (CompleteQuestion!=TotalQuestion) {
                    GetServices.ShowProgressDialog(context, "Please wait....");
                    handler_dame.postDelayed(runnable_dame, 3000);
                }else{
                    onBackPressed();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Drops any delayed question load first, so LoadQA cannot run after the screen is left.
        handler_dame.removeCallbacks(runnable_dame);
        super.onBackPressed();
    }
}

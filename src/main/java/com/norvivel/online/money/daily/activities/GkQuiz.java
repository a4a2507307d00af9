/*
 * Runs a daily ten-question general-knowledge quiz screen. It fetches the user's coin balance from
 * the server, then shows one multiple-choice question at a time from the local database and checks
 * the chosen option against the stored answer; after the tenth right answer it asks the server to
 * credit the game. Progress lives in static fields shared by all methods and reset in onCreate
 * (except AdNo), and the day's count is also persisted through SaveData so reopening the screen
 * resumes it. Control runs from onCreate to GetCoins, whose request end calls LoadQuestion; option
 * taps set IsSelect, submit grades the choice and shows a dialog, and that dialog's OK button
 * schedules runnable_dame, which loads the next question three seconds later.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvivel.online.money.daily.R;
import com.norvivel.online.money.daily.model.QuestionData;
import com.norvivel.online.money.daily.services.DbHelper;
import com.norvivel.online.money.daily.services.GetData;
import com.norvivel.online.money.daily.services.GetServices;
import com.norvivel.online.money.daily.services.SaveData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GkQuiz extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.divMain)
    LinearLayout divMain;
    @BindView(R.id.AdLinear)
    LinearLayout AdLinear;
    @BindView(R.id.btnBanner)
    Button btnBanner;

    @BindView(R.id.lblQuestionTitle)
    TextView lblQuestionTitle;
    @BindView(R.id.lblQuestion)
    TextView lblQuestion;
    @BindView(R.id.lblTotal)
    TextView lblTotal;
    @BindView(R.id.lblCoins)
    TextView lblCoins;
    @BindView(R.id.lblComplete)
    TextView lblComplete;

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

    public static int TotalQuestion = 10;
    /**
     * Count of questions answered correctly today; ten marks the quiz as done. It is seeded from
     * SaveData in onCreate and compared against 10 throughout.
     */
    public static int CompleteQuestion = 0;
    /**
     * Chosen option: 0 means none, and 1 to 4 map to lblAns1 to lblAns4. LoadQuestion resets it to
     * 0.
     */
    public static int IsSelect = 0;
    /**
     * IDs of the questions shown in this session, appended by LoadQuestion and handed to the
     * database query in string form.
     */
    public static ArrayList<String> all_QuestionID;
    Context context;
    /**
     * Posts runnable_dame after a dialog closes; onBackPressed removes any pending post.
     */
    Handler handler_dame;
    /**
     * Question now on screen. It is null when the database returned none, in which case onClick
     * grades every submission as wrong.
     */
    public static QuestionData questionData;
    /**
     * Picks which of two interstitial calls runs next. It is static and not reset in onCreate, so
     * the alternation carries over between openings of the screen.
     */
    public static boolean AdNo = true;
    /**
     * Last dialog built; each dialog method overwrites it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gk_quiz);
        ButterKnife.bind(this);
        context = GkQuiz.this;
        handler_dame = new Handler();

        // Static fields outlive the activity, so they are reset here; without this, a reopened
        // screen would keep the previous session's counters and seen IDs.
        TotalQuestion = 10;
        CompleteQuestion = 0;
        IsSelect = 0;
        all_QuestionID = new ArrayList<String>();

        //Set Font
        GetServices.SetLayoutFont(context, divMain);
        //Load Ad
        GetServices.AppNextBannerAD(context, AdLinear, SaveData.getAppNextOne(context), btnBanner);

        // Starts an asynchronous request whose onFinish loads the first question. If
        // GetNetworkStatusWithDialog returns false, no request is made and no question is loaded
        // from here.
        GetCoins();
        CompleteQuestion = SaveData.getTodayGKCount(context);
        // Counts of 11 or more display as "10", e.g. a stored 12 shows "Complete : 10".
        lblComplete.setText("Complete : " + (CompleteQuestion >= 11 ? "10" : "" + CompleteQuestion));
        // The day is already done, so it shows the dialog whose OK button closes the screen.
        if ((CompleteQuestion >= 10)) {
            GameDialogComplete("Your task is completed! Please visit next day", "");
        }

        FirstLoad();

    }

    /**
     * Registers this activity as the listener for the four options and the submit button; onClick
     * tells them apart by identity.
     */
    public void FirstLoad() {
        lblAns1.setOnClickListener(GkQuiz.this);
        lblAns2.setOnClickListener(GkQuiz.this);
        lblAns3.setOnClickListener(GkQuiz.this);
        lblAns4.setOnClickListener(GkQuiz.this);
        btnSubmit.setOnClickListener(GkQuiz.this);
    }

    @Override
    public void onClick(View v) {
        // The animation runs for every click, option or submit.
        GetServices.AnimationPopUp(v);
        if (v == btnSubmit) {
            // Once ten are done there is nothing more to grade.
            if (CompleteQuestion != 10) {
                if (IsSelect == 0) {
                    GetServices.ShowToast(context, "Please select your answer");
                } else {
                    // Any IsSelect other than 1 to 3 resolves to lblAns4.
                    TextView SelectText = (IsSelect == 1) ? lblAns1 : (IsSelect == 2) ? lblAns2 : (IsSelect == 3) ? lblAns3 : lblAns4;
                    // Compares the chosen label's trimmed text, ignoring case, with the stored
                    // answer; e.g. a stored "Paris" matches a label reading " paris ".
                    if (questionData != null && questionData.getAnswer().equalsIgnoreCase(SelectText.getText().toString().trim())) {
                        if (CompleteQuestion == 10) {
                            CreditGK_Quiz();
                        } else {
                            // When this step moves the count from 9 to 10, saving is left to
                            // CreditGK_Quiz's server callback instead of the local save below.
                            CompleteQuestion = CompleteQuestion + 1;
                            lblComplete.setText("Complete : " + CompleteQuestion);
                            if (CompleteQuestion == 10) {
                                CreditGK_Quiz();
                            } else {
                                // Saved locally only for counts 1 to 9.
                                SaveData.setTodayGKCount(context, CompleteQuestion);
                                GameDialog("Right answer!");
                            }
                            //App Next Ad
                            if (AdNo) {
                                // Flipping AdNo makes the next graded answer use the other
                                // interstitial call.
                                AdNo = false;
                                GetServices.ShowAppNextInterstitialAd1(context);
                            } else {
                                AdNo = true;
                                GetServices.ShowAppNextInterstitialAd2(context);
                            }
                        }
                    } else {
                        // The count stays the same, and after OK a fresh question still loads
                        // through runnable_dame.
                        GameDialog("Wrong answer!");
                        //App Next Ad
                        if (AdNo) {
                            AdNo = false;
                            GetServices.ShowAppNextInterstitialAd1(context);
                        } else {
                            AdNo = true;
                            GetServices.ShowAppNextInterstitialAd2(context);
                        }
                    }
                }
            } else {
                GameDialogComplete("Your gk question already completed!");
            }
        } else {
            // Resetting all four backgrounds before highlighting the clicked one keeps exactly one
            // option highlighted.
            lblAns1.setBackgroundResource(R.drawable.edit_text_bg_square);
            lblAns2.setBackgroundResource(R.drawable.edit_text_bg_square);
            lblAns3.setBackgroundResource(R.drawable.edit_text_bg_square);
            lblAns4.setBackgroundResource(R.drawable.edit_text_bg_square);
            // v here is one of the option labels, since only they and btnSubmit use this listener.
            v.setBackgroundResource(R.drawable.edit_text_bg_red);
            if (v == lblAns1) {
                IsSelect = 1;
            }
            if (v == lblAns2) {
                IsSelect = 2;
            }
            if (v == lblAns3) {
                IsSelect = 3;
            }
            if (v == lblAns4) {
                IsSelect = 4;
            }
        }
    }


    public void LoadQuestion() {
        // The selection is cleared before anything else, so a stale choice can never be submitted
        // against the new question.
        IsSelect = 0;
        lblAns1.setBackgroundResource(R.drawable.edit_text_bg_square);
        lblAns2.setBackgroundResource(R.drawable.edit_text_bg_square);
        lblAns3.setBackgroundResource(R.drawable.edit_text_bg_square);
        lblAns4.setBackgroundResource(R.drawable.edit_text_bg_square);
        if (CompleteQuestion != 10) {
            DbHelper dbHeaper = new DbHelper(context);
            // Passes the seen-ID list's string form, e.g. "[4, 9]". The new ID is appended only
            // when a question comes back.
            questionData = dbHeaper.GetQuestion(all_QuestionID.toString());
            // On null the labels keep their previous text, and the null questionData makes any
            // submission grade as wrong.
            if (questionData != null) {
                all_QuestionID.add("" + questionData.getID());
                // Numbered one past the count, e.g. with 3 done the title reads "QUESTION : 4".
                lblQuestionTitle.setText("QUESTION : " + (CompleteQuestion + 1));
                lblQuestion.setText(questionData.getQuestion());
                lblAns1.setText(questionData.getAns1());
                lblAns2.setText(questionData.getAns2());
                lblAns3.setText(questionData.getAns3());
                lblAns4.setText(questionData.getAns4());
            }
        } else {
            GameDialogComplete("Your gk question completed!");
        }
    }


    //Credit GK Quiz
    public void CreditGK_Quiz() {
        // Without network no request is sent, so a count of 10 reached in onClick is not saved
        // from this path.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            final JSONObject postObject = new JSONObject();
            StringEntity entity = null;
            try {
                // The request body carries the user's unique ID and the quiz game ID.
                postObject.put("user_unique_id", SaveData.getUniqueID(context));
                postObject.put("game_id", SaveData.getGK_QuizID(context));
                entity = new StringEntity(postObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            GetData getData = new GetData();
            AsyncHttpClient client = getData.GetClient(context, false);
            // onStart shows a progress dialog and onFinish hides it, whatever the outcome.
            client.post(context, GetServices.GameWiseCredit, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
                    try {
                        if (result != null) {
                            JSONObject response = new JSONObject(String.valueOf(result));
                            // With flag true and a count of 10, it saves 10 and shows the closing
                            // dialog; with flag false, it also saves the current count and shows
                            // the same dialog, so the screen closes either way.
                            if (response.getBoolean("flag")) {
                                if (CompleteQuestion == 10) {
                                    SaveData.setTodayGKCount(context, CompleteQuestion);
                                    lblComplete.setText("Complete : " + CompleteQuestion);
                                    GameDialogComplete("Your task is completed! Please visit next day", "");
                                } else {
                                    CompleteQuestion = CompleteQuestion + 1;
                                    SaveData.setTodayGKCount(context, CompleteQuestion);
                                    GameDialogComplete("Your task is completed! Please visit next day", "");
                                    //App Next Ad
                                    if (AdNo) {
                                        AdNo = false;
                                        GetServices.ShowAppNextInterstitialAd1(context);
                                    } else {
                                        AdNo = true;
                                        GetServices.ShowAppNextInterstitialAd2(context);
                                    }
                                    lblComplete.setText("Complete : " + (CompleteQuestion--));
                                }
                            } else {
                                SaveData.setTodayGKCount(context, CompleteQuestion);
                                GameDialogComplete("Your task is completed! Please visit next day", "");
                            }
                            // Clears the question area so no question is left showing behind the
                            // completion dialog.
                            lblQuestionTitle.setText("Question : ");
                            lblQuestion.setText("");
                            lblAns1.setText("");
                            lblAns2.setText("");
                            lblAns3.setText("");
                            lblAns4.setText("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    // Only a toast appears here; the in-memory count stays at 10, so a later
                    // submit reports the quiz as already completed.
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject error) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }


    //Get Coin
    public void GetCoins() {
        // With no network, no request is made, so onFinish never runs and no question loads.
        if (GetServices.GetNetworkStatusWithDialog(context)) {
            final JSONObject postObject = new JSONObject();
            StringEntity entity = null;
            try {
                // The request body carries only the game ID.
                postObject.put("game_id", SaveData.getGK_QuizID(context));
                entity = new StringEntity(postObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            GetData getData = new GetData();
            AsyncHttpClient client = getData.GetClient(context, false);
            client.post(context, GetServices.GameWiseCoin, entity, "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
                    try {
                        if (result != null) {
                            JSONObject response = new JSONObject(String.valueOf(result));
                            if (response.getBoolean("flag")) {
                                JSONObject data = response.getJSONObject("data");
                                // Rounds the coin value to the nearest whole number, e.g. 12.5
                                // shows "13".
                                lblCoins.setText("" + (Math.round(data.getDouble("coin"))));
                            } else {
                                // With flag false, the balance shows zero and the server's message
                                // appears as a toast.
                                lblCoins.setText("0");
                                GetServices.ShowToast(context, response.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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
                    // onFinish runs after success and after failure, so the first question loads
                    // whatever the coin request's outcome.
                    LoadQuestion();
                    GetServices.hideProgressDialog();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject error) {
                    GetServices.ShowToast(context, "Oops!!! Please try again");
                }
            });
        }
    }


    //Game Dialog
    public void GameDialog(String desc) {
        // Builds a full-screen dialog that can't be cancelled, showing the question and whether
        // the chosen option was right.
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.maths_dialog);
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#AA1C1C1C"));
        dialog.getWindow().setBackgroundDrawable(cd);
        dialog.setTitle("");
        dialog.setCancelable(false);
        ImageView imgDialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        final TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
        final TextView lblCongo = (TextView) dialog.findViewById(R.id.lblCongo);
        final Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.verify_earn_icon);
        imgDialog.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));

        // Same lookup as in onClick, used to quote the chosen option's text.
        TextView SelectText = (IsSelect == 1) ? lblAns1 : (IsSelect == 2) ? lblAns2 : (IsSelect == 3) ? lblAns3 : lblAns4;
        // The colour and wording depend on whether desc contains "Wrong"; callers pass "Wrong
        // answer!" or "Right answer!".
        if (desc.contains("Wrong")) {
            lblCongo.setText("" + lblQuestion.getText().toString().trim());
            lblMessage.setText("\"" + SelectText.getText().toString().trim() + "\" is wrong answer");
            imgDialog.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));
        } else {
            lblCongo.setText("" + lblQuestion.getText().toString().trim());
            lblMessage.setText("\"" + SelectText.getText().toString().trim() + "\" is right answer");
            imgDialog.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // After the dialog closes, a wait dialog shows and runnable_dame is posted for
                // 3000 ms later; that runnable hides the wait dialog.
                GetServices.ShowProgressDialog(context, "Please wait....");
                handler_dame.postDelayed(runnable_dame, 3000);
            }
        });
        dialog.show();
    }

    /**
     * This one-argument variant uses the maths_dialog layout, and its OK only dismisses, leaving
     * the screen open.
     */
    public void GameDialogComplete(String desc) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.maths_dialog);
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#AA1C1C1C"));
        dialog.getWindow().setBackgroundDrawable(cd);
        dialog.setTitle("");
        dialog.setCancelable(false);
        ImageView imgDialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        final TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
        final TextView lblCongo = (TextView) dialog.findViewById(R.id.lblCongo);
        final Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.verify_earn_icon);
        imgDialog.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));
        imgDialog.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        lblCongo.setText("");
        lblMessage.setText(desc);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * This two-argument variant uses the game_dialog layout, and its OK closes the whole screen
     * through onBackPressed.
     */
    public void GameDialogComplete(String title, String message) {
        dialog = new Dialog(context, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        dialog.setContentView(R.layout.game_dialog);
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#AA1C1C1C"));
        dialog.getWindow().setBackgroundDrawable(cd);
        dialog.setTitle("");
        dialog.setCancelable(false);
        ImageView imgDialog = (ImageView) dialog.findViewById(R.id.imgDialog);
        final TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
        final TextView lblCongo = (TextView) dialog.findViewById(R.id.lblCongo);
        final Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        imgDialog.setImageResource(R.drawable.verify_earn_icon);
        imgDialog.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));
        imgDialog.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        lblCongo.setText(title);
        // For an empty message, the compound drawables are removed from the message label.
        if (message.equalsIgnoreCase("")) {
            lblMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        lblMessage.setText(message);
        // A local copy is captured so OK dismisses this particular dialog even if the dialog field
        // is later replaced by another.
        final Dialog completeDialog = dialog;
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completeDialog != null) {
                    completeDialog.dismiss();
                }
                GkQuiz.this.onBackPressed();
            }
        });
        dialog.show();
    }


    /**
     * Loads the next question unless ten are done, then hides the wait dialog shown by
     * GameDialog's OK button.
     */
    public Runnable runnable_dame = new Runnable() {
        public void run() {
            if (CompleteQuestion != 10) {
                LoadQuestion();
            }
            GetServices.HideProgressDialog();
        }
    };

    @Override
    public void onBackPressed() {
        // Removes a pending runnable_dame so it cannot load a question into a closing screen.
        handler_dame.removeCallbacks(runnable_dame);
        finish();
        super.onBackPressed();
    }
}

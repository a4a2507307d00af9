/*
 * Keeps the app's state in one private SharedPreferences file: profile fields, login and messaging
 * tokens, daily counters, dates, banner and tab strings, click limits and earnings. Each value has
 * a key constant and a pair of static methods. A getter reopens the file through
 * getSharedPreferences and returns a fixed default when the key is absent. A setter opens an
 * editor, puts one value and commits it. No values are held in fields, so every caller sharing the
 * same app name sees one shared store, and ClearData returns every getter to its default at once.
 */
package com.norvivel.online.money.daily.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvivel.online.money.daily.R;

/**
 * Every member is static and the only fields are key constants, so the class is used without
 * instances. Each key's text must be unique within the file, because two constants with the same
 * text would read and overwrite one stored entry.
 */
public class SaveData{

    /**
     * The file name is the app_name string resource with every space removed; for example "My App"
     * becomes "MyApp". Changing that resource points every getter at a different, empty file, so
     * all values would read as their defaults. MODE_PRIVATE limits the file to this app. Android
     * keeps one SharedPreferences object per file name in a process, so reopening it on each call
     * is cheap after the first load.
     */
    static SharedPreferences getSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences(ctx.getString(R.string.app_name).replace(" ",""), Context.MODE_PRIVATE);
    }

    /**
     * Holds one String for the installed-app data. Any structure inside it is up to callers, since
     * this class only stores and returns the text.
     */
    static final String AllInstalledApp="AllInstalledApp";
    public static String getAllInstalledApp(Context context){
        // Returns "" when nothing was ever written or after ClearData, so callers must treat an
        // empty string as "no data".
        return getSharedPreferences(context).getString(AllInstalledApp, "");}
    /**
     * Every setter in this class has this shape: a fresh editor, one put, then commit. commit
     * writes to storage before it returns, and its boolean result is dropped, so a failed write
     * shows up only as a later read returning the old value. On Android, putString with null
     * removes the key, so the getter then falls back to its default.
     */
    public static void setAllInstalledApp(Context context, String AllInstalledAppText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AllInstalledApp, AllInstalledAppText);
        editor.commit();
    }

    /**
     * Cached country list kept as a single string. An unset key reads as "" rather than null, so
     * callers need no null check.
     */
    static final String CountryListOffline="CountryListOffline";
    public static String getCountryListOffline(Context context){
        return getSharedPreferences(context).getString(CountryListOffline, "");}
    public static void setCountryListOffline(Context context, String CountryListOfflineText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(CountryListOffline, CountryListOfflineText);
        editor.commit();
    }


    static final String LastLaunchDate="LastLaunchDate";
    public static String getLastLaunchDate(Context context){
        // The default is the result of GetServices.GetTodayDate with pattern "dd/MM/yyyy". Java
        // evaluates that argument on every call, even when the key already holds a value, so the
        // date lookup always runs.
        return getSharedPreferences(context).getString(LastLaunchDate, GetServices.GetTodayDate("dd/MM/yyyy",""));}
    /**
     * The stored text should use the same "dd/MM/yyyy" pattern as the default, so stored dates and
     * fallback dates compare as equal strings.
     */
    public static void setLastLaunchDate(Context context, String LastLaunchDateText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(LastLaunchDate, LastLaunchDateText);
        editor.commit();
    }

    /**
     * Uses the same date default as LastLaunchDate but a separate key, so the two dates are stored
     * and advanced independently.
     */
    static final String LastLaunchDatePic="LastLaunchDatePic";
    public static String getLastLaunchDatePic(Context context){
        return getSharedPreferences(context).getString(LastLaunchDatePic, GetServices.GetTodayDate("dd/MM/yyyy",""));}
    public static void setLastLaunchDatePic(Context context, String LastLaunchDatePicText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(LastLaunchDatePic, LastLaunchDatePicText);
        editor.commit();
    }



    /**
     * Role is kept as free text with an empty default. No check limits which values can be stored.
     */
    static final String Role="Role";
    public static String getRole(Context context){
        return getSharedPreferences(context).getString(Role, "");}
    public static void setRole(Context context, String Role_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Role, Role_Text);
        editor.commit();
    }

    /**
     * IsActive is stored as a String, not a boolean, so tests on it must compare text. Reading
     * this key with getBoolean would throw ClassCastException, because SharedPreferences does not
     * convert between types.
     */
    static final String IsActive="IsActive";
    public static String getIsActive(Context context){
        return getSharedPreferences(context).getString(IsActive, "");}
    public static void setIsActive(Context context, String IsActive_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(IsActive, IsActive_Text);
        editor.commit();
    }

    static final String IsVerify="IsVerify";
    /**
     * Reads false until setIsVerify(true) is committed. Because the key holds a boolean, writing
     * it elsewhere with putString would make this getter throw.
     */
    public static boolean getIsVerify(Context context){
        return getSharedPreferences(context).getBoolean(IsVerify, false);}
    public static void setIsVerify(Context context, boolean IsVerify_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(IsVerify, IsVerify_Text);
        editor.commit();
    }

//########################################## Spinner

    static final String SpinnerClick="SpinnerClick";
    /**
     * Defaults to false. Like every key here, it persists across restarts until it is rewritten or
     * ClearData runs.
     */
    public static boolean getSpinnerClick(Context context){
        return getSharedPreferences(context).getBoolean(SpinnerClick, false);}
    public static void setSpinnerClick(Context context, boolean SpinnerClick_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SpinnerClick, SpinnerClick_Text);
        editor.commit();
    }

    static final String SpinnerDownload="SpinnerDownload";
    /**
     * A separate flag from SpinnerClick under its own key, so setting one never changes the other.
     */
    public static boolean getSpinnerDownload(Context context){
        return getSharedPreferences(context).getBoolean(SpinnerDownload, false);}
    public static void setSpinnerDownload(Context context, boolean SpinnerDownload_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SpinnerDownload, SpinnerDownload_Text);
        editor.commit();
    }

    static final String SpinnerClickCount="SpinnerClickCount";
    /**
     * Counter with default 0. Nothing in this class increments it, so a caller must read it, add,
     * and write it back. Two such sequences running at once could overwrite each other's
     * increment, because read and write are separate calls.
     */
    public static int getSpinnerClickCount(Context context){
        return getSharedPreferences(context).getInt(SpinnerClickCount, 0);}
    public static void setSpinnerClickCount(Context context, int SpinnerClickCount_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(SpinnerClickCount, SpinnerClickCount_Text);
        editor.commit();
    }

    static final String SpinnerTotal="SpinnerTotal";
    /**
     * Stored as an int, so totals above Integer.MAX_VALUE wrap to a negative number when callers
     * add to it before writing.
     */
    public static int getSpinnerTotal(Context context){
        return getSharedPreferences(context).getInt(SpinnerTotal, 0);}
    public static void setSpinnerTotal(Context context, int SpinnerTotal_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(SpinnerTotal, SpinnerTotal_Text);
        editor.commit();
    }

    static final String SpinnerTotalComp="SpinnerTotalComp";
    /**
     * An independent int alongside SpinnerTotal. No code here keeps the two related, so any link
     * between them is maintained by callers.
     */
    public static int getSpinnerTotalComp(Context context){
        return getSharedPreferences(context).getInt(SpinnerTotalComp, 0);}
    public static void setSpinnerTotalComp(Context context, int SpinnerTotalComp_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(SpinnerTotalComp, SpinnerTotalComp_Text);
        editor.commit();
    }

    static final String SpinnerDownloadCount="SpinnerDownloadCount";
    /**
     * Starts at 0 like the other spinner counters, and is zeroed only by an explicit write of 0 or
     * by ClearData.
     */
    public static int getSpinnerDownloadCount(Context context){
        return getSharedPreferences(context).getInt(SpinnerDownloadCount, 0);}
    public static void setSpinnerDownloadCount(Context context, int SpinnerDownloadCount_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(SpinnerDownloadCount, SpinnerDownloadCount_Text);
        editor.commit();
    }

    static final String SpinnerType="SpinnerType";
    /**
     * Spinner type as text with an empty default. The empty string is the only value that means
     * unset.
     */
    public static String getSpinnerType(Context context){
        return getSharedPreferences(context).getString(SpinnerType, "");}
    public static void setSpinnerType(Context context, String SpinnerType_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SpinnerType, SpinnerType_Text);
        editor.commit();
    }

    static final String Login="Login";
    /**
     * Login state starts false, so a fresh install or a ClearData call reads as logged out.
     */
    public static boolean getLogin(Context context){
        return getSharedPreferences(context).getBoolean(Login, false);}
    public static void setLogin(Context context, boolean Login_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(Login, Login_Text);
        editor.commit();
    }

    static final String IsGoogle="IsGoogle";
    /**
     * Each sign-in flag has its own key. Nothing here stops IsGoogle and IsFacebook from both
     * being true, so callers must keep them exclusive if that matters.
     */
    public static boolean getIsGoogle(Context context){
        return getSharedPreferences(context).getBoolean(IsGoogle, false);}
    public static void setIsGoogle(Context context, boolean IsGoogle_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(IsGoogle, IsGoogle_Text);
        editor.commit();
    }

    static final String IsFacebook="IsFacebook";
    public static boolean getIsFacebook(Context context){
        return getSharedPreferences(context).getBoolean(IsFacebook, false);}
    public static void setIsFacebook(Context context, boolean IsFacebook_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(IsFacebook, IsFacebook_Text);
        editor.commit();
    }

    static final String TodayBonus="TodayBonus";
    public static boolean getTodayBonus(Context context){
        // Unlike most flags, this one defaults to true: before the first write, and again after
        // ClearData, getTodayBonus returns true.
        return getSharedPreferences(context).getBoolean(TodayBonus, true);}
    public static void setTodayBonus(Context context, boolean TodayBonus_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(TodayBonus, TodayBonus_Text);
        editor.commit();
    }

    static final String NextBonusTime="NextBonusTime";
    /**
     * Time stored as text, default "". Callers must parse it and must handle the empty case before
     * parsing.
     */
    public static String getNextBonusTime(Context context){
        return getSharedPreferences(context).getString(NextBonusTime, "");}
    public static void setNextBonusTime(Context context, String NextBonusTime_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(NextBonusTime, NextBonusTime_Text);
        editor.commit();
    }

    static final String IsNotification="IsNotification";
    public static boolean getIsNotification(Context context){
        // Notification flag, false until written.
        return getSharedPreferences(context).getBoolean(IsNotification, false);}
    public static void setIsNotification(Context context, boolean IsNotification_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(IsNotification, IsNotification_Text);
        editor.commit();
    }

    static final String NotificationCount="NotificationCount";
    /**
     * Notification counter with default 0. It can be set to any int, including negatives, because
     * nothing here validates the value.
     */
    public static int getNotificationCount(Context context){
        return getSharedPreferences(context).getInt(NotificationCount, 0);}
    public static void setNotificationCount(Context context, int NotificationCountText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(NotificationCount, NotificationCountText);
        editor.commit();
    }

    static final String FistTimeOpen="FistTimeOpen";
    public static boolean getFistTimeOpen(Context context){
        // Defaults to true, so a device with no stored value reads as opening for the first time.
        // Writing false is what marks it as seen, and ClearData makes it true again.
        return getSharedPreferences(context).getBoolean(FistTimeOpen, true);}
    public static void setFistTimeOpen(Context context, boolean FistTimeOpen_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(FistTimeOpen, FistTimeOpen_Text);
        editor.commit();
    }

    /**
     * The constant is named TopicFCM but its stored text is "IsTokenFCM". Values live under that
     * text, so renaming the Java constant is harmless, but editing the string would orphan any
     * value already saved.
     */
    static final String TopicFCM="IsTokenFCM";
    public static boolean getTopicFCM(Context context){
        return getSharedPreferences(context).getBoolean(TopicFCM, false);}
    public static void setTopicFCM(Context context, boolean TopicFCM_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(TopicFCM, TopicFCM_Text);
        editor.commit();
    }


    static final String LoginToken="LoginToken";
    public static String getLoginToken(Context context){
        // Login token as plain text, default "". An empty return means no token has been stored.
        return getSharedPreferences(context).getString(LoginToken, "");}
    public static void setLoginToken(Context context, String LoginToken_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(LoginToken, LoginToken_Text);
        editor.commit();
    }

    static final String TokenFCM="TokenFCM";
    /**
     * Messaging token string. It is kept under a different key from the boolean stored by
     * setTopicFCM, so the two never overwrite each other.
     */
    public static String getTokenFCM(Context context){
        return getSharedPreferences(context).getString(TokenFCM, "");}
    public static void setTokenFCM(Context context, String TokenFCM_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(TokenFCM, TokenFCM_Text);
        editor.commit();
    }


    /**
     * A separate first-open flag from FistTimeOpen. Both default to true and each must be cleared
     * on its own.
     */
    static final String AppFistTimeOpen="AppFistTimeOpen";
    public static boolean getAppFistTimeOpen(Context context){
        return getSharedPreferences(context).getBoolean(AppFistTimeOpen, true);}
    public static void setAppFistTimeOpen(Context context, boolean AppFistTimeOpen_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(AppFistTimeOpen, AppFistTimeOpen_Text);
        editor.commit();
    }



    /**
     * ID and UniqueID below are two unrelated keys. Writing one never fills the other.
     */
    static final String ID="ID";
    public static String getID(Context context){
        return getSharedPreferences(context).getString(ID, "");}
    public static void setID(Context context, String ID_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(ID, ID_Text);
        editor.commit();
    }
    static final String UniqueID="UniqueID";
    public static String getUniqueID(Context context){
        return getSharedPreferences(context).getString(UniqueID, "");}
    public static void setUniqueID(Context context, String UniqueID_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(UniqueID, UniqueID_Text);
        editor.commit();
    }

    /**
     * Referral code text, default "". PromoCode further down uses its own key, so the two codes
     * are stored separately.
     */
    static final String ReferralCode="ReferralCode";
    public static String getReferralCode(Context context){
        return getSharedPreferences(context).getString(ReferralCode, "");}
    public static void setReferralCode(Context context, String ReferralCode_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(ReferralCode, ReferralCode_Text);
        editor.commit();
    }

    /**
     * GivenName, FamilyName and Name are three independent keys. Name is not built from the other
     * two, so each must be written explicitly.
     */
    static final String GivenName="GivenName";
    public static String getGivenName(Context context){
        return getSharedPreferences(context).getString(GivenName, "");}
    public static void setGivenName(Context context, String GivenName_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(GivenName, GivenName_Text);
        editor.commit();
    }
    static final String FamilyName="FamilyName";
    public static String getFamilyName(Context context){
        return getSharedPreferences(context).getString(FamilyName, "");}
    public static void setFamilyName(Context context, String FamilyName_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(FamilyName, FamilyName_Text);
        editor.commit();
    }
    static final String Name="Name";
    public static String getName(Context context){
        return getSharedPreferences(context).getString(Name, "");}
    public static void setName(Context context, String Name_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Name, Name_Text);
        editor.commit();
    }


    /**
     * Promo code string. An empty default means none has been entered or saved.
     */
    static final String PromoCode="PromoCode";
    public static String getPromoCode(Context context){
        return getSharedPreferences(context).getString(PromoCode, "");}
    public static void setPromoCode(Context context, String PromoCode_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PromoCode, PromoCode_Text);
        editor.commit();
    }

    /**
     * Stored exactly as given, with no format checking or trimming.
     */
    static final String Email="Email";
    public static String getEmail(Context context){
        return getSharedPreferences(context).getString(Email, "");}
    public static void setEmail(Context context, String Email_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Email, Email_Text);
        editor.commit();
    }

    /**
     * Kept as a String, so leading zeros and any plus sign are preserved, which an int would drop.
     */
    static final String MobileNo="MobileNo";
    public static String getMobileNo(Context context){
        return getSharedPreferences(context).getString(MobileNo, "");}
    public static void setMobileNo(Context context, String MobileNo_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(MobileNo, MobileNo_Text);
        editor.commit();
    }

    /**
     * Dial or region code stored separately from Country, so the two can disagree unless callers
     * set both.
     */
    static final String CountryCode="CountryCode";
    public static String getCountryCode(Context context){
        return getSharedPreferences(context).getString(CountryCode, "");}
    public static void setCountryCode(Context context, String CountryCode_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(CountryCode, CountryCode_Text);
        editor.commit();
    }

    static final String DateOfBirth="DateOfBirth";
    /**
     * The matching setter is defined further down, after the Address pair, and still uses this
     * DateOfBirth key.
     */
    public static String getDateOfBirth(Context context){
        return getSharedPreferences(context).getString(DateOfBirth, "");}
    /**
     * Address key. Its setter comes before its getter here, which makes no difference to behavior.
     */
    static final String Address="Address";
    public static void setAddress(Context context, String Address_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Address, Address_Text);
        editor.commit();
    }
    public static String getAddress(Context context){
        return getSharedPreferences(context).getString(Address, "");}


    /**
     * Writes under the DateOfBirth key declared earlier. The date format is whatever the caller
     * passes.
     */
    public static void setDateOfBirth(Context context, String DateOfBirth_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(DateOfBirth, DateOfBirth_Text);
        editor.commit();
    }

    /**
     * Country, State and City are three separate string keys, each defaulting to "".
     */
    static final String Country="Country";
    public static String getCountry(Context context){
        return getSharedPreferences(context).getString(Country, "");}
    public static void setCountry(Context context, String Country_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Country, Country_Text);
        editor.commit();
    }

    static final String State="State";
    public static String getState(Context context){
        return getSharedPreferences(context).getString(State, "");}
    public static void setState(Context context, String State_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(State, State_Text);
        editor.commit();
    }


    /**
     * City is stored alone. Nothing here checks that it belongs to the stored State or Country.
     */
    static final String City="City";
    public static String getCity(Context context){
        return getSharedPreferences(context).getString(City, "");}
    public static void setCity(Context context, String City_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(City, City_Text);
        editor.commit();
    }


    /**
     * Balance is kept as text, so arithmetic needs parsing, and the "" default does not parse:
     * Float.parseFloat("") throws NumberFormatException. The numeric Earned and Bonus values below
     * are separate keys.
     */
    static final String Balance="Balance";
    public static String getBalance(Context context){
        return getSharedPreferences(context).getString(Balance, "");}
    public static void setBalance(Context context, String Balance_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Balance, Balance_Text);
        editor.commit();
    }


    /**
     * Daily dice counter, default 0. Nothing here resets it when the date changes, so clearing it
     * each day means writing 0.
     */
    static final String TodayDiceCount="TodayDiceCount";
    public static int getTodayDiceCount(Context context){
        return getSharedPreferences(context).getInt(TodayDiceCount, 0);}
    public static void setTodayDiceCount(Context context, int TodayDiceCount_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(TodayDiceCount, TodayDiceCount_Text);
        editor.commit();
    }
    /**
     * Same scheme as TodayDiceCount under its own key, so each counter is reset on its own.
     */
    static final String TodayMathsCount="TodayMathsCount";
    public static int getTodayMathsCount(Context context){
        return getSharedPreferences(context).getInt(TodayMathsCount, 0);}
    public static void setTodayMathsCount(Context context, int TodayMathsCount_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(TodayMathsCount, TodayMathsCount_Text);
        editor.commit();
    }
    /**
     * Third daily counter. It has its own key and the same 0 default.
     */
    static final String TodayGKCount="TodayGKCount";
    public static int getTodayGKCount(Context context){
        return getSharedPreferences(context).getInt(TodayGKCount, 0);}
    public static void setTodayGKCount(Context context, int TodayGKCount_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(TodayGKCount, TodayGKCount_Text);
        editor.commit();
    }


    static final String FlipCoinID="FlipCoinID";
    public static String getFlipCoinID(Context context){
        // When the key is absent this returns the fixed literal shown, not "". Any value written
        // under the key text "FlipCoinID" overrides it, and ClearData brings the literal back.
        return getSharedPreferences(context).getString(FlipCoinID, "514bc21f-aa02-4730-83cc-47d820de6185");
    }

    static final String MathsPuzzleID="MathsPuzzleID";
    public static String getMathsPuzzleID(Context context){
        // Falls back to its own fixed literal in the same way. Each of these three IDs has a
        // distinct default.
        return getSharedPreferences(context).getString(MathsPuzzleID, "6e8aa74d-39ac-4de8-be15-307ce65a4550");
    }

    static final String GK_QuizID="GK_QuizID";
    public static String getGK_QuizID(Context context){
        // Third fixed fallback. The extra space before the literal has no effect.
        return getSharedPreferences(context).getString(GK_QuizID,  "d5594905-a1c0-4807-9cdf-22fb974be08d");
    }








    /**
     * Photo address kept as text. No check is made that it is well formed.
     */
    static final String PhotoUrl="PhotoUrl";
    public static String getPhotoUrl(Context context){
        return getSharedPreferences(context).getString(PhotoUrl, "");}
    public static void setPhotoUrl(Context context, String PhotoUrl_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(PhotoUrl, PhotoUrl_Text);
        editor.commit();
    }

    static final String CurrentDate="CurrentDate";
    /**
     * CurrentDate defaults to "", unlike LastLaunchDate whose default is computed, so an unset
     * CurrentDate never looks like today.
     */
    public static String getCurrentDate(Context context){
        return getSharedPreferences(context).getString(CurrentDate, "");}
    public static void setCurrentDate(Context context, String CurrentDate_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(CurrentDate, CurrentDate_Text);
        editor.commit();
    }

    /**
     * Tab1 through Tab10 are ten independent string slots, each defaulting to "". Their order
     * exists only in the key names, so callers index them by calling the matching method.
     */
    static final String Tab1="Tab1";
    public static String getTab1(Context context){
        return getSharedPreferences(context).getString(Tab1, "");}
    public static void setTab1(Context context, String Tab1_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab1, Tab1_Text);
        editor.commit();
    }

    /**
     * Same pattern as Tab1. Writing one slot leaves all the others untouched.
     */
    static final String Tab2="Tab2";
    public static String getTab2(Context context){
        return getSharedPreferences(context).getString(Tab2, "");}
    public static void setTab2(Context context, String Tab2_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab2, Tab2_Text);
        editor.commit();
    }

    static final String Tab3="Tab3";
    public static String getTab3(Context context){
        return getSharedPreferences(context).getString(Tab3, "");}
    public static void setTab3(Context context, String Tab3_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab3, Tab3_Text);
        editor.commit();
    }

    static final String Tab4="Tab4";
    public static String getTab4(Context context){
        return getSharedPreferences(context).getString(Tab4, "");}
    public static void setTab4(Context context, String Tab4_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab4, Tab4_Text);
        editor.commit();
    }

    /**
     * Slots five to ten repeat the same get and set shape with their own keys.
     */
    static final String Tab5="Tab5";
    public static String getTab5(Context context){
        return getSharedPreferences(context).getString(Tab5, "");}
    public static void setTab5(Context context, String Tab5_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab5, Tab5_Text);
        editor.commit();
    }
    static final String Tab6="Tab6";
    public static String getTab6(Context context){
        return getSharedPreferences(context).getString(Tab6, "");}
    public static void setTab6(Context context, String Tab6_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab6, Tab6_Text);
        editor.commit();
    }
    static final String Tab7="Tab7";
    public static String getTab7(Context context){
        return getSharedPreferences(context).getString(Tab7, "");}
    public static void setTab7(Context context, String Tab7_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab7, Tab7_Text);
        editor.commit();
    }
    static final String Tab8="Tab8";
    public static String getTab8(Context context){
        return getSharedPreferences(context).getString(Tab8, "");}
    public static void setTab8(Context context, String Tab8_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab8, Tab8_Text);
        editor.commit();
    }
    static final String Tab9="Tab9";
    public static String getTab9(Context context){
        return getSharedPreferences(context).getString(Tab9, "");}
    public static void setTab9(Context context, String Tab9_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab9, Tab9_Text);
        editor.commit();
    }
    /**
     * Last of the ten tab slots. Adding an eleventh would mean a new key and a new method pair.
     */
    static final String Tab10="Tab10";
    public static String getTab10(Context context){
        return getSharedPreferences(context).getString(Tab10, "");}
    public static void setTab10(Context context, String Tab10_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(Tab10, Tab10_Text);
        editor.commit();
    }

    /**
     * AppBannerOne to AppBannerFour are four string keys with "" defaults. An empty return is the
     * only sign that one was never stored.
     */
    static final String AppBannerOne="AppBannerOne";
    public static String getAppBannerOne(Context context){
        return getSharedPreferences(context).getString(AppBannerOne, "");}
    public static void setAppBannerOne(Context context, String AppBannerOneText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppBannerOne, AppBannerOneText);
        editor.commit();
    }
    static final String AppBannerTwo="AppBannerTwo";
    public static String getAppBannerTwo(Context context){
        return getSharedPreferences(context).getString(AppBannerTwo, "");}
    public static void setAppBannerTwo(Context context, String AppBannerTwoText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppBannerTwo, AppBannerTwoText);
        editor.commit();
    }
    static final String AppBannerThree="AppBannerThree";
    public static String getAppBannerThree(Context context){
        return getSharedPreferences(context).getString(AppBannerThree, "");}
    public static void setAppBannerThree(Context context, String AppBannerThreeText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppBannerThree, AppBannerThreeText);
        editor.commit();
    }
    static final String AppBannerFour="AppBannerFour";
    public static String getAppBannerFour(Context context){
        return getSharedPreferences(context).getString(AppBannerFour, "");}
    public static void setAppBannerFour(Context context, String AppBannerFourText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppBannerFour, AppBannerFourText);
        editor.commit();
    }
    /**
     * BannerOne and BannerTwo are separate from the AppBanner keys above, so the two groups are
     * filled independently.
     */
    static final String BannerOne="BannerOne";
    public static String getBannerOne(Context context){
        return getSharedPreferences(context).getString(BannerOne, "");}
    public static void setBannerOne(Context context, String BannerOneText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(BannerOne, BannerOneText);
        editor.commit();
    }
    static final String BannerTwo="BannerTwo";
    public static String getBannerTwo(Context context){
        return getSharedPreferences(context).getString(BannerTwo, "");}
    public static void setBannerTwo(Context context, String BannerTwoText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(BannerTwo, BannerTwoText);
        editor.commit();
    }

    /**
     * AppInterstitialOne to AppInterstitialFour follow the same string pattern with four distinct
     * keys.
     */
    static final String AppInterstitialOne="AppInterstitialOne";
    public static String getAppInterstitialOne(Context context){
        return getSharedPreferences(context).getString(AppInterstitialOne, "");}
    public static void setAppInterstitialOne(Context context, String AppInterstitialOneText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppInterstitialOne, AppInterstitialOneText);
        editor.commit();
    }
    static final String AppInterstitialTwo="AppInterstitialTwo";
    public static String getAppInterstitialTwo(Context context){
        return getSharedPreferences(context).getString(AppInterstitialTwo, "");}
    public static void setAppInterstitialTwo(Context context, String AppInterstitialTwoText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppInterstitialTwo, AppInterstitialTwoText);
        editor.commit();
    }
    static final String AppInterstitialThree="AppInterstitialThree";
    public static String getAppInterstitialThree(Context context){
        return getSharedPreferences(context).getString(AppInterstitialThree, "");}
    public static void setAppInterstitialThree(Context context, String AppInterstitialThreeText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppInterstitialThree, AppInterstitialThreeText);
        editor.commit();
    }
    static final String AppInterstitialFour="AppInterstitialFour";
    public static String getAppInterstitialFour(Context context){
        return getSharedPreferences(context).getString(AppInterstitialFour, "");}
    public static void setAppInterstitialFour(Context context, String AppInterstitialFourText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppInterstitialFour, AppInterstitialFourText);
        editor.commit();
    }
    /**
     * InterstitialOne and InterstitialTwo form a second group apart from the AppInterstitial keys.
     */
    static final String InterstitialOne="InterstitialOne";
    public static String getInterstitialOne(Context context){
        return getSharedPreferences(context).getString(InterstitialOne, "");}
    public static void setInterstitialOne(Context context, String InterstitialOneText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(InterstitialOne, InterstitialOneText);
        editor.commit();
    }
    static final String InterstitialTwo="InterstitialTwo";
    public static String getInterstitialTwo(Context context){
        return getSharedPreferences(context).getString(InterstitialTwo, "");}
    public static void setInterstitialTwo(Context context, String InterstitialTwoText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(InterstitialTwo, InterstitialTwoText);
        editor.commit();
    }
    /**
     * Two more string keys in the same pattern, each empty until written.
     */
    static final String AppNextOne="AppNextOne";
    public static String getAppNextOne(Context context){
        return getSharedPreferences(context).getString(AppNextOne, "");}
    public static void setAppNextOne(Context context, String AppNextOneText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppNextOne, AppNextOneText);
        editor.commit();
    }
    static final String AppNextTwo="AppNextTwo";
    public static String getAppNextTwo(Context context){
        return getSharedPreferences(context).getString(AppNextTwo, "");}
    public static void setAppNextTwo(Context context, String AppNextTwoText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppNextTwo, AppNextTwoText);
        editor.commit();
    }

    /**
     * AppMaxClick and AppCurrentClick both default to 0. Before either is written they read as
     * equal, so a comparison like current >= max is already true.
     */
    static final String AppMaxClick="AppMaxClick";
    public static int getAppMaxClick(Context context){
        return getSharedPreferences(context).getInt(AppMaxClick, 0);}
    public static void setAppMaxClick(Context context, int AppMaxClickText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(AppMaxClick, AppMaxClickText);
        editor.commit();
    }
    static final String AppCurrentClick="AppCurrentClick";
    /**
     * The current value is changed only by setAppCurrentClick. Callers do the read, add and write,
     * and nothing here caps it at AppMaxClick.
     */
    public static int getAppCurrentClick(Context context){
        return getSharedPreferences(context).getInt(AppCurrentClick, 0);}
    public static void setAppCurrentClick(Context context, int AppCurrentClickText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(AppCurrentClick, AppCurrentClickText);
        editor.commit();
    }

    /**
     * MaxClick and CurrentClick form a second limit-and-count pair, stored apart from the
     * App-prefixed pair above.
     */
    static final String MaxClick="MaxClick";
    public static int getMaxClick(Context context){
        return getSharedPreferences(context).getInt(MaxClick, 0);}
    public static void setMaxClick(Context context, int MaxClickText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(MaxClick, MaxClickText);
        editor.commit();
    }
    static final String CurrentClick="CurrentClick";
    /**
     * Starts at 0. It counts up only when callers write a new value.
     */
    public static int getCurrentClick(Context context){
        return getSharedPreferences(context).getInt(CurrentClick, 0);}
    public static void setCurrentClick(Context context, int CurrentClickText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(CurrentClick, CurrentClickText);
        editor.commit();
    }

    /**
     * UserBlock is an int with default 0, not a boolean, so any nonzero value can be stored. What
     * each number means is decided by callers.
     */
    static final String UserBlock="UserBlock";
    public static int getUserBlock(Context context){
        return getSharedPreferences(context).getInt(UserBlock, 0);}
    public static void setUserBlock(Context context, int UserBlockText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(UserBlock, UserBlockText);
        editor.commit();
    }

    /**
     * VideoHelp, AppHelp, VideoRate and AppRate are four plain string keys, each defaulting to "".
     */
    static final String VideoHelp="VideoHelp";
    public static String getVideoHelp(Context context){
        return getSharedPreferences(context).getString(VideoHelp, "");}
    public static void setVideoHelp(Context context, String VideoHelpText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(VideoHelp, VideoHelpText);
        editor.commit();
    }

    static final String AppHelp="AppHelp";
    public static String getAppHelp(Context context){
        return getSharedPreferences(context).getString(AppHelp, "");}
    public static void setAppHelp(Context context, String AppHelpText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppHelp, AppHelpText);
        editor.commit();
    }

    /**
     * VideoRate is text, so a numeric rate must be parsed by the caller, and the empty default
     * will not parse.
     */
    static final String VideoRate="VideoRate";
    public static String getVideoRate(Context context){
        return getSharedPreferences(context).getString(VideoRate, "");}
    public static void setVideoRate(Context context, String VideoRateText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(VideoRate, VideoRateText);
        editor.commit();
    }

    static final String AppRate="AppRate";
    public static String getAppRate(Context context){
        return getSharedPreferences(context).getString(AppRate, "");}
    public static void setAppRate(Context context, String AppRateText) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(AppRate, AppRateText);
        editor.commit();
    }

    /**
     * Stored as a float; the int literal 0 widens to 0.0f as the default. A float keeps about
     * seven significant digits, so adding many small amounts in float can drift from an exact
     * decimal total.
     */
    static final String Earned="Earned";
    public static float getEarned(Context context){
        return getSharedPreferences(context).getFloat(Earned, 0);}
    public static void setEarned(Context context, float Earned_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putFloat(Earned, Earned_Text);
        editor.commit();
    }
    /**
     * Another float with default 0.0f, under its own key text "YourPromort".
     */
    static final String YourPromort="YourPromort";
    public static float getYourPromort(Context context){
        return getSharedPreferences(context).getFloat(YourPromort, 0);}
    public static void setYourPromort(Context context, float YourPromort_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putFloat(YourPromort, YourPromort_Text);
        editor.commit();
    }
    /**
     * Bonus amount as a float, separate from the TodayBonus flag and from Earned.
     */
    static final String Bonus="Bonus";
    public static float getBonus(Context context){
        return getSharedPreferences(context).getFloat(Bonus, 0);}
    public static void setBonus(Context context, float Bonus_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putFloat(Bonus, Bonus_Text);
        editor.commit();
    }

    static final String IsSuccess="IsSuccess";
    public static boolean getIsSuccess(Context context){
        // Success flag, false until written true.
        return getSharedPreferences(context).getBoolean(IsSuccess, false);}
    public static void setIsSuccess(Context context, boolean IsSuccess_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(IsSuccess, IsSuccess_Text);
        editor.commit();
    }

    static final String TodayCount="TodayCount";
    public static int getTodayCount(Context context){
        // Defaults to 10 rather than 0, so an unset or cleared value reads as 10; for example,
        // right after ClearData getTodayCount returns 10.
        return getSharedPreferences(context).getInt(TodayCount, 10);}
    public static void setTodayCount(Context context, int TodayCount_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(TodayCount, TodayCount_Text);
        editor.commit();
    }
    static final String TodayDate="TodayDate";
    public static String getTodayDate(Context context){
        // TodayDate has an empty default. Comparing it with a freshly computed date gives
        // not-equal on first use, because "" never matches a real date.
        return getSharedPreferences(context).getString(TodayDate, "");}
    public static void setTodayDate(Context context, String TodayDate_Text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(TodayDate, TodayDate_Text);
        editor.commit();
    }

    /**
     * This constant is public, unlike the package-private keys above, so code in other packages
     * can use the key text directly.
     */
    public static final String key1_B_G_U = "key1_B_G_U";
    public static String getKey1_B_G_U(Context context) {
        return getSharedPreferences(context).getString(key1_B_G_U, "");
    }
    /**
     * Setters in this group take the value first and the Context second, the reverse of every
     * earlier setter. Passing arguments in the other order will not compile, because String and
     * Context are different types.
     */
    public static void setKey1_B_G_U(String Key1_B_G_U_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key1_B_G_U, Key1_B_G_U_Text);
        editor.commit();
    }
    /**
     * Paired with key1_B_G_U under a second key. The pair is stored as two independent strings.
     */
    public static final String key2_B_G_U = "key2_B_G_U";
    public static String getKey2_B_G_U(Context context) {
        return getSharedPreferences(context).getString(key2_B_G_U, "");
    }
    public static void setKey2_B_G_U(String Key2_B_G_U_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key2_B_G_U, Key2_B_G_U_Text);
        editor.commit();
    }
    /**
     * Same public-key and value-then-Context setter pattern, with a D suffix instead of U.
     */
    public static final String key1_B_G_D = "key1_B_G_D";
    public static String getKey1_B_G_D(Context context) {
        return getSharedPreferences(context).getString(key1_B_G_D, "");
    }
    public static void setKey1_B_G_D(String Key1_B_G_D_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key1_B_G_D, Key1_B_G_D_Text);
        editor.commit();
    }
    /**
     * Second string of the B_G_D pair, with "" as its default.
     */
    public static final String key2_B_G_D = "key2_B_G_D";
    public static String getKey2_B_G_D(Context context) {
        return getSharedPreferences(context).getString(key2_B_G_D, "");
    }
    public static void setKey2_B_G_D(String Key2_B_G_D_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key2_B_G_D, Key2_B_G_D_Text);
        editor.commit();
    }

    /**
     * Another key pair in the same form. Each key is read and written on its own.
     */
    public static final String key1_B_F_D = "key1_B_F_D";
    public static String getKey1_B_F_D(Context context) {
        return getSharedPreferences(context).getString(key1_B_F_D, "");
    }
    public static void setKey1_B_F_D(String Key1_B_F_D_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key1_B_F_D, Key1_B_F_D_Text);
        editor.commit();
    }
    /**
     * Second of the B_F_D pair. The reversed setter argument order still applies.
     */
    public static final String key2_B_F_D = "key2_B_F_D";
    public static String getKey2_B_F_D(Context context) {
        return getSharedPreferences(context).getString(key2_B_F_D, "");
    }
    public static void setKey2_B_F_D(String Key2_B_F_D_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key2_B_F_D, Key2_B_F_D_Text);
        editor.commit();
    }
    /**
     * F_G_F pair begins. The getter returns "" until the setter commits a value.
     */
    public static final String key1_F_G_F = "key1_F_G_F";
    public static String getKey1_F_G_F(Context context) {
        return getSharedPreferences(context).getString(key1_F_G_F, "");
    }
    public static void setKey1_F_G_F(String Key1_F_G_F_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key1_F_G_F, Key1_F_G_F_Text);
        editor.commit();
    }
    /**
     * Second F_G_F key, independent of the first.
     */
    public static final String key2_F_G_F = "key2_F_G_F";
    public static String getKey2_F_G_F(Context context) {
        return getSharedPreferences(context).getString(key2_F_G_F, "");
    }
    public static void setKey2_F_G_F(String Key2_F_G_F_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key2_F_G_F, Key2_F_G_F_Text);
        editor.commit();
    }

    /**
     * F_F_F pair in the same pattern. Its two keys never share a stored value.
     */
    public static final String key1_F_F_F = "key1_F_F_F";
    public static String getKey1_F_F_F(Context context) {
        return getSharedPreferences(context).getString(key1_F_F_F, "");
    }
    public static void setKey1_F_F_F(String Key1_F_F_F_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key1_F_F_F, Key1_F_F_F_Text);
        editor.commit();
    }
    /**
     * Last key in the file. Like the others, it is removed by ClearData.
     */
    public static final String key2_F_F_F = "key2_F_F_F";
    public static String getKey2_F_F_F(Context context) {
        return getSharedPreferences(context).getString(key2_F_F_F, "");
    }
    public static void setKey2_F_F_F(String Key2_F_F_F_Text, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key2_F_F_F, Key2_F_F_F_Text);
        editor.commit();
    }

    /**
     * Removes every key in this file with a single commit. Afterwards each getter returns its
     * default: the first-open flags and TodayBonus read true, TodayCount reads 10, the three ID
     * getters return their fixed literals, and both launch-date getters return the computed date.
     */
    public static void ClearData(Context context){
    SharedPreferences.Editor editor = getSharedPreferences(context).edit();
    editor.clear();
    editor.commit();}


}

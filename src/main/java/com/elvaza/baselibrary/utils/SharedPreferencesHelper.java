/*
 * Keeps login and session values for the app in one private SharedPreferences file, through static
 * save and get pairs that each map to one string key. The file is opened once, when the class
 * loads, from the BaseApplication instance, so that instance must exist before any method here is
 * first called. Each save uses apply(), which updates the in-memory values at once and writes to
 * disk in the background. A get in the same process therefore sees the new value right away.
 */
package com.elvaza.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvaza.baselibrary.base.BaseApplication;

/**
 * 存储
 */
public class SharedPreferencesHelper {

    /**
     * These strings are the names stored on disk, so renaming one makes values saved under the old
     * name unreachable.
     */
    private static final String KEY_HXUSER = "hxUser";
    private static final String KEY_HXPSD = "hxPassword";
    /**
     * This is the file name, not a key inside it; changing it opens a new, empty file.
     */
    private static final String KEY_SPS_NAME = "SharedPreferences_name";
    private static final String KEY_FIRST = "key_first";
    private static final String KEY_UserId = "key_userId";
    private static final String KEY_TOKEN = "key_token";
    private static final String KEY_USER_NAME = "key_userName";
    private static final String KEY_USER_PASSWORD = "key_passWord";
    private static final String KEY_PERSONCODE = "personCode";
    private static final String KEY_PERSONTYPE = "personType";
    private static final String KEY_PHONE = "key_phone";
    private static final String KEY_PUSHCODE = "pushCode";

    /**
     * Public and non-final, so assigning another instance from outside sends every method below to
     * that file.
     */
    public static SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(KEY_SPS_NAME,
            Context.MODE_PRIVATE);


    /**
     * 保存环信用户信息
     */
    public static void saveHxUser(String userId) {
        sp.edit().putString(KEY_HXUSER, userId).apply();
    }

    public static String getHxUser() {
        // Returns null when nothing is saved, as the phone, user id and getHxPassword getters also
        // do, so callers must check for null.
        return sp.getString(KEY_HXUSER, null);
    }

    /**
     * 保存环信用户密码
     */

    public static void saveHxPassword(String hxPsd) {
        sp.edit().putString(KEY_HXPSD, hxPsd).apply();
    }

    public static String getHxPassword() {
        return sp.getString(KEY_HXPSD, null);
    }


    public static void saveUserId(String userId) {
        sp.edit().putString(KEY_UserId, userId).apply();
    }

    public static String getUserId() {
        return sp.getString(KEY_UserId, null);
    }

    public static void saveUserPhone(String userPhone) {
        sp.edit().putString(KEY_PHONE, userPhone).apply();
    }

    public static String getUserPhone() {
        return sp.getString(KEY_PHONE, null);
    }


    public static void saveUserName(String userName) {
        sp.edit().putString(KEY_USER_NAME, userName).apply();
    }

    public static String getUserName() {
        // Defaults to "", so an absent value and a saved empty string look the same.
        return sp.getString(KEY_USER_NAME, "");
    }


    public static void savePassWord(String passWord) {
        sp.edit().putString(KEY_USER_PASSWORD, passWord).apply();
    }

    public static String getPassWord() {
        return sp.getString(KEY_USER_PASSWORD, "");
    }

    public static void saveToken(String token) {
        sp.edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken() {
        return sp.getString(KEY_TOKEN, "");
    }


    public static void savePersonCode(String personCode) {
        sp.edit().putString(KEY_PERSONCODE, personCode).apply();
    }

    public static String getPersonCode() {
        return sp.getString(KEY_PERSONCODE, "");
    }

    public static void savePersonType(String personType) {
        sp.edit().putString(KEY_PERSONTYPE, personType).apply();
    }

    public static String getPersonType() {
        return sp.getString(KEY_PERSONTYPE, "");
    }

    public static void savepushCode(String JPushCode) {
        sp.edit().putString(KEY_PUSHCODE, JPushCode).apply();
    }

    public static String getpushCode() {
        return sp.getString(KEY_PUSHCODE, "");
    }

    public static void saveIsFirst(boolean isFirst) {
        sp.edit().putBoolean(KEY_FIRST, isFirst).apply();
    }

    public static boolean getIsFirst() {
        // Defaults to true, so a fresh install reports true until saveIsFirst(false) is called.
        return sp.getBoolean(KEY_FIRST, true);
    }

    public static void clearTokenAndUserId() {
        // Writes an empty token instead of removing the key, so getToken returns "" just as when
        // none was saved. The user id is removed, so getUserId returns null.
        saveToken("");
        sp.edit().remove(KEY_UserId).apply();
    }


}

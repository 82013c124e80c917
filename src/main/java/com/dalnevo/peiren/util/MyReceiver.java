/*
 * Handles push-service broadcasts, choosing by the intent's action. A registration id is saved
 * through SharedPreferencesHelper, and a custom message is passed on as a local broadcast while
 * MainActivity is in the foreground. A received notification is only logged, and an opened
 * notification starts MainActivity with its title, message and extras. The whole extras bundle is
 * logged through printBundle before the action check. Any exception on this path, including one
 * from a null extras bundle, is caught and ignored.
 */
package com.dalnevo.peiren.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dalnevo.peiren.MainActivity;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收自定义消息和通知的广播接收器
 */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action check, so a null bundle throws here and the catch
            // below ends the handling.
            LogUtils.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.e("[MyReceiver] 接收Registration Id : " + regId);
                // getString returns null when the id is missing, and that null is passed on to be
                // saved.
                SharedPreferencesHelper.savepushCode(regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.e("[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the id is missing.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.e("[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.e("[MyReceiver] 用户点击打开了通知");
                openNotification(context, bundle);
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Known keys are read with their real types; bundle.get handles every other key.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.e("This message has no Extra data");
                    continue;
                }

                try {
                    // The EXTRA string is parsed as JSON and each top-level key gets its own line.
                    // A parse failure only logs an error, and the other keys still print.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtils.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {
        // Forwards only while MainActivity is in the foreground; otherwise the message is
        // dropped.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // Listeners must register for this exact action string with LocalBroadcastManager. The
            // text travels under "message" and, when present, the raw JSON under "extras".
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    // extras is attached only when it parses as a JSON object with at least one
                    // key. Invalid JSON is ignored and the message is still sent.
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

    //打开自定义的Activity 消息推送弹窗
    private void openNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtils.e(" title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.e("message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.e("extras : " + extras);

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("title", title);
        mainIntent.putExtra("message", message);
        mainIntent.putExtra("extras", extras);
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity. Title,
        // message and extras may be null and are passed as they are.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

}

/*
 * Logs and toasts a headset plug event. The "state" and "microphone" int extras each map to true
 * when nonzero, and a missing extra defaults to 0, so it reads false.
 */
package com.dalnevo.peiren.pro.activity.hx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean hasHeadset = intent.getIntExtra("state", 0) == 0 ? false : true;
        String deviceName = intent.getStringExtra("name");
        boolean hasMicrophone = intent.getIntExtra("microphone", 0) == 0 ? false : true;
        String prompt = String.format("耳机插入: %b, 有麦克风: %b", hasHeadset, hasMicrophone);
        EMLog.d("HeadsetReceiver", prompt);
        Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
    }

}

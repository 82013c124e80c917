package com.dalnevo.peiren.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * @描述 发送验证码倒计时
 */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick so a new code cannot be requested mid-countdown; onFinish
        // re-enables it.
        mTextView.setClickable(false);
        // Whole seconds truncate, so 59500 ms remaining shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s后重发");
        mTextView.setTextColor(0xff999999);
        mTextView.setBackgroundColor(Color.parseColor("#ffffff"));

    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setTextColor(0xfff04859);
        mTextView.setBackgroundColor(Color.parseColor("#ffffff"));

    }
}

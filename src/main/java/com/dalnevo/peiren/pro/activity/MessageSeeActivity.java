/*
 * Shows the activity_message_see layout and does nothing else.
 */
package com.dalnevo.peiren.pro.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalnevo.peiren.R;

public class MessageSeeActivity  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_see);

    }
}

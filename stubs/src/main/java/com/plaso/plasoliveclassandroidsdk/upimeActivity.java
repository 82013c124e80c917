/* Plain stand-in for the Plaso live-class SDK screen (an outside live-class service, not rebuilt here). */
package com.plaso.plasoliveclassandroidsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Shows the live-class address passed in the "extra_url" extra. */
public class upimeActivity extends Activity {
    private static final String EXTRA_URL = "extra_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView url = new TextView(this);
        url.setGravity(Gravity.CENTER);
        url.setText(getIntent().getStringExtra(EXTRA_URL));
        setContentView(url);
    }
}

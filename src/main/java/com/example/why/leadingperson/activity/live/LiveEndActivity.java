/*
 * Shows the live-ended layout; it holds no state and does nothing beyond setting the content view.
 */
package com.example.why.leadingperson.activity.live;

import android.os.Bundle;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

public class LiveEndActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
    }
}

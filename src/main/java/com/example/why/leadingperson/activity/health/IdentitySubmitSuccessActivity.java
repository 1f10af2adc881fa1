/*
 * Shows a fixed confirmation screen from its layout, with no logic of its own.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

public class IdentitySubmitSuccessActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_submit_success);
    }

}

/*
 * Only sets the activity_photodetail layout as its content; it has no other logic.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.why.leadingperson.R;

/**
 * 照片拍摄具体信息
 */
public class PhotodetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photodetail);
    }
}

/*
 * Shows the activity_mine_detail layout and does nothing else; it has no data loading or click
 * handling.
 */
package com.example.why.leadingperson.activity.sport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.why.leadingperson.R;

public class MineDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_detail);
    }
}

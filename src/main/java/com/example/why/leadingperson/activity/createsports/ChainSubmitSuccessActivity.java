/*
 * Confirmation screen shown after an accepted chain application. It reads group_id from its intent
 * (0 if absent). The top bar only closes the screen; the home link opens the sports group main
 * screen with index 1 and the same group_id, then finishes this one.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.base.BaseActivity;

public class ChainSubmitSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_back_to_sport_home)
    TextView tv_back_to_sport_home;
    private int group_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chain_submit_success);
        ButterKnife.bind(this);
        // Passed on unchanged to the main screen.
        group_id = getIntent().getIntExtra("group_id", 0);
    }

    @OnClick({R.id.rl_top, R.id.tv_back_to_sport_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.tv_back_to_sport_home:
                Intent intent = new Intent(this, SportsGroupMainActivity.class);
                intent.putExtra("index",1);
                intent.putExtra("group_id", group_id);
                startActivity(intent);
                finish();
                break;
        }
    }
}

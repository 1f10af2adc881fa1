/*
 * Offers a top bar that closes the screen and an ll_polar_oh1 row that opens ConnectionActivity;
 * both views are bound by ButterKnife and go through one click handler.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

public class WristbandActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_polar_oh1)
    LinearLayout llPolarOh1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wristband);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_top, R.id.ll_polar_oh1})
    public void onViewClicked(View view) {
        // Ids other than the two bound ones fall through with no action.
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.ll_polar_oh1:
                startActivity(new Intent(this, ConnectionActivity.class));
                break;
        }
    }
}

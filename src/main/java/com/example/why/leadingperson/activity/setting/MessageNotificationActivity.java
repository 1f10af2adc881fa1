/*
 * Shows a notification settings screen where a toggle shows or hides the settings panel, and the
 * back area closes the screen. The panel starts hidden, and the listener only reacts to later
 * changes of the toggle, so the panel appears once the toggle is switched on.
 */
package com.example.why.leadingperson.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

public class MessageNotificationActivity extends BaseActivity {
    private ToggleButton tb_message_notification_on_off;
    private LinearLayout ll_message_set_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification);
        // ButterKnife only wires the onclik handler here; the two fields are looked up separately
        // with findViewById.
        ButterKnife.bind(this);
        tb_message_notification_on_off = (ToggleButton) findViewById(R.id.tb_message_notification_on_off);
        ll_message_set_content = (LinearLayout) findViewById(R.id.ll_message_set_content);
        ll_message_set_content.setVisibility(View.GONE);

        tb_message_notification_on_off.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the toggle's new checked state: true shows the panel, false removes it from
                // the layout.
                if (b)
                    ll_message_set_content
                            .setVisibility(View.VISIBLE);
                else ll_message_set_content.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Only ll_back is bound, so the switch has a single case.
     */
    @OnClick({R.id.ll_back})
    public void onclik(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;

        }
    }
}

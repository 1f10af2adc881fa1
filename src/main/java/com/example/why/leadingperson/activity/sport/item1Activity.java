/*
 * Lists six goal options that each open ChangeAimDeailActivity with a different "sign" extra, plus
 * a button that opens FillInfo0ACtivity. The screen is registered on the default EventBus for its
 * whole lifetime and closes itself when the string "fillInfo3" is posted, so other code can
 * dismiss it by posting that string.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class item1Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item1);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish runs there; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessage(final String msg) {
        if ("fillInfo3".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_back, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The standard back behaviour finishes this activity.
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.item_1:
                // Each item passes a fixed sign value: 1, 3, 5, 7, 10 and 13 for items 1 to 6.
                startActivity(new Intent(item1Activity.this, ChangeAimDeailActivity.class).putExtra("sign", 1));
                break;
            case R.id.item_2:
                startActivity(new Intent(item1Activity.this, ChangeAimDeailActivity.class).putExtra("sign", 3));
                break;
            case R.id.item_3:
                startActivity(new Intent(item1Activity.this, ChangeAimDeailActivity.class).putExtra("sign", 5));
                break;
            case R.id.item_4:
                startActivity(new Intent(item1Activity.this, ChangeAimDeailActivity.class).putExtra("sign", 7));
                break;
            case R.id.item_5:
                startActivity(new Intent(item1Activity.this, ChangeAimDeailActivity.class).putExtra("sign", 10));
                break;
            case R.id.item_6:
                startActivity(new Intent(item1Activity.this, ChangeAimDeailActivity.class).putExtra("sign", 13));

                break;
            // Opens FillInfo0ACtivity without finishing this screen, which stays on the stack
            // until back is pressed or a "fillInfo3" event arrives.
            case R.id.btn_go:
                startActivity(new Intent(item1Activity.this, FillInfo0ACtivity.class));
                break;
            default:
                break;
        }
    }
}

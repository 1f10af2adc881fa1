/*
 * Screen that lists selectable items and routes taps to other screens. After inflating its layout
 * it binds views through ButterKnife, which sends the listed ids to onViewClicked. Back closes the
 * screen, btn_go opens FillInfo0ACtivity, and each item opens ChangeAimDeail1Activity tagged with
 * its item number.
 */
package com.example.why.leadingperson.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;

public class item2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item2);
        // Binding must follow setContentView, because the lookups search the views that call has
        // just inflated.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.btn_go})
    public void onViewClicked(View view) {
        // An id that matches no case does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                // Same effect as the system back key, which by default finishes this screen.
                onBackPressed();
                break;
            case R.id.btn_go:
                startActivity(new Intent(this,FillInfo0ACtivity.class));
                break;
            case R.id.item_1:
                // Every item opens the same screen and differs only in the integer extra "sign".
                // For example, tapping item_3 starts ChangeAimDeail1Activity with sign = 3.
                startActivity(new Intent(this, ChangeAimDeail1Activity.class).putExtra("sign",1));
                break;
            case R.id.item_2:
                startActivity(new Intent(this, ChangeAimDeail1Activity.class).putExtra("sign",2));
                break;
            case R.id.item_3:
                startActivity(new Intent(this, ChangeAimDeail1Activity.class).putExtra("sign",3));
                break;
            case R.id.item_4:
                startActivity(new Intent(this, ChangeAimDeail1Activity.class).putExtra("sign",4));
                break;
            case R.id.item_5:
                startActivity(new Intent(this, ChangeAimDeail1Activity.class).putExtra("sign",5));
                break;
            case R.id.item_6:
                startActivity(new Intent(this, ChangeAimDeail1Activity.class).putExtra("sign",6));
                break;
        }
    }
}

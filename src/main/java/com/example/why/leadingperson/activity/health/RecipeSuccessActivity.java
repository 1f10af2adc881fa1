/*
 * Shows the payment-success screen after a health package purchase and offers two ways out: open
 * the order list on its purchase tab, or simply close.
 */
package com.example.why.leadingperson.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

/**
 * 健康套餐（运动处方）支付成功：可查看我的购买订单，或完成返回
 */
public class RecipeSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_success);
        ((TextView) findViewById(R.id.tv_title)).setText("支付成功");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_view_order).setOnClickListener(v -> {
            Intent intent = new Intent(this, HealthServiceOrderActivity.class);
            intent.putExtra("type", HealthServiceOrderActivity.BUY);
            startActivity(intent);
            // Finishing after starting the order list takes this screen off the back stack, so
            // Back from the orders does not return to the success page.
            finish();
        });
        findViewById(R.id.btn_finish).setOnClickListener(v -> finish());
    }
}

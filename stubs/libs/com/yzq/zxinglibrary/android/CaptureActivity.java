/*
 * Stand-in for zxinglibrary 2.x by yzq (com.yzq.zxinglibrary.android.CaptureActivity), not served by
 * Maven Central. There is no camera here, so instead of scanning, the screen offers a text field
 * (id zxing_code_input) where the code's content is typed and a button (id zxing_code_ok) that
 * returns it as the real scanner returns a scan: RESULT_OK with the text under
 * Constant.CODED_CONTENT. Back returns RESULT_CANCELED. The layout is built in code; the two ids
 * are declared in res/values/h6.xml so the phone console can find them.
 */
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzq.zxinglibrary.common.Constant;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView tip = new TextView(this);
        tip.setText("没有相机：请输入二维码内容");
        tip.setPadding(0, pad, 0, pad / 2);
        root.addView(tip);

        final EditText input = new EditText(this);
        input.setId(idNamed("zxing_code_input"));
        input.setHint("二维码内容");
        input.setSingleLine(true);
        root.addView(input);

        Button ok = new Button(this);
        ok.setId(idNamed("zxing_code_ok"));
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.isEmpty()) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, text));
            finish();
        });
        root.addView(ok);

        setContentView(root);
    }

    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}

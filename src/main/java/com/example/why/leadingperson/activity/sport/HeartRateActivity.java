/*
 * Shows and edits three heart-rate thresholds (upper, lower and maximum) plus a warning on/off
 * switch, all stored through SharedPreferencesUtil. onCreate reads the stored values into the text
 * views and the switch. Tapping a row calls showDialog with a type string ("upper", "lower" or
 * "max"). That string picks the dialog title and, on confirm, which save method and text view get
 * the typed number, so the spelling must match in onViewClicked and in both switches in
 * showDialog. The switch saves its own state on every change, apart from the dialogs.
 */
package com.example.why.leadingperson.activity.sport;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;

/**
 * 心率管理界面
 */
public class HeartRateActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.switch_warning)
    Switch switchWarning;
    @BindView(R.id.ll_upper)
    LinearLayout llUpper;
    @BindView(R.id.ll_max)
    LinearLayout llMax;
    @BindView(R.id.tv_upper)
    TextView tvUpper;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_lower)
    TextView tvLower;
    @BindView(R.id.ll_lower)
    LinearLayout llLower;
    /**
     * Filled only in onCreate; the dialog saves to preferences and updates the text views
     * directly, so these fields keep their startup values.
     */
    private int upperHeart;
    private int maximumHeart;
    private int lowerHeart;
    private Boolean warning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout; before this call every @BindView field is null.
        ButterKnife.bind(this);
        upperHeart = SharedPreferencesUtil.getUpperHeart(this);
        lowerHeart = SharedPreferencesUtil.getLowerHeart(this);
        maximumHeart = SharedPreferencesUtil.getMaximumHeart(this);
        tvUpper.setText(upperHeart + "次/分钟");
        tvLower.setText(lowerHeart + "次/分钟");
        tvMax.setText(maximumHeart + "次/分钟");
        warning = SharedPreferencesUtil.getWarning(this);
        switchWarning.setChecked(warning);
        // The listener is attached after setChecked, so restoring the stored state does not
        // trigger an extra save.
        switchWarning.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesUtil.saveWarning(HeartRateActivity.this, isChecked));
    }

    /**
     * switch_warning is bound here but has no case, so its clicks do nothing in this method; its
     * state is persisted by the checked-change listener instead.
     */
    @OnClick({R.id.ll_upper, R.id.ll_max, R.id.ll_lower, R.id.rl_top, R.id.switch_warning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_upper:
                showDialog("upper");
                break;
            case R.id.ll_max:
                showDialog("max");
                break;
            case R.id.ll_lower:
                showDialog("lower");
                break;
            case R.id.rl_top:
                finish();
                break;
        }
    }

    /**
     * Builds a one-field numeric dialog; type drives both the title and the save branch, and an
     * unknown type gives an untitled dialog whose confirm saves nothing.
     */
    private void showDialog(String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        editText.setLayoutParams(layoutParams);
        // Only the ten digits are accepted, so a minus sign or decimal point cannot be typed and
        // any parsed value is zero or positive.
        editText.setKeyListener(new NumberKeyListener() {
            @Override
            @NonNull
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
            }

            @Override
            public int getInputType() {
                return android.text.InputType.TYPE_CLASS_NUMBER;
            }
        });
        linearLayout.addView(editText);
        // setPadding takes pixels, so the 60 px side inset looks narrower on denser screens.
        linearLayout.setPadding(60, 0, 60, 0);
        builder.setView(linearLayout);
        switch (type) {
            case "upper":
                builder.setTitle("心率上限");
                break;
            case "lower":
                builder.setTitle("心率下限");
                break;
            case "max":
                builder.setTitle("最大心率");
                break;
        }
        // Back and outside taps do not dismiss it; only the two buttons close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", (dialog, which) -> {
            int i;
            try {
                // Leading zeros are dropped by parseInt, e.g. "080" is saved as 80 and shown as
                // "80次/分钟"; on a parse failure the dialog still closes without saving.
                i = Integer.parseInt(editText.getText().toString());
            } catch (NumberFormatException e) {
                // empty or out-of-range input is ignored
                return;
            }
            switch (type) {
                case "upper":
                    SharedPreferencesUtil.saveUpperHeart(HeartRateActivity.this, i);
                    tvUpper.setText(i + "次/分钟");
                    break;
                case "lower":
                    SharedPreferencesUtil.saveLowerHeart(HeartRateActivity.this, i);
                    tvLower.setText(i + "次/分钟");
                    break;
                case "max":
                    SharedPreferencesUtil.saveMaximumHeart(HeartRateActivity.this, i);
                    tvMax.setText(i + "次/分钟");
                    break;
            }
        });
        // A null listener means Cancel only dismisses, leaving the stored value unchanged.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}

/*
 * Lets the user type a group slogan and hands it back to the calling screen as an activity result.
 * The back control ends with RESULT_CANCELED and an empty intent. Submit ends with RESULT_OK and
 * the typed text under the "slogan" extra, so the caller reads it in its result handler.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;

public class EditGroupSloganActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.et_slogan)
    EditText et_slogan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_slogan);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Intent resultIntent = new Intent();
                setResult(RESULT_CANCELED, resultIntent);
                finish();
                break;
            case R.id.tv_sumbit:
                Intent intent = new Intent();
                // The text is sent exactly as typed, without trimming, so an empty field still
                // returns RESULT_OK with an empty string.
                intent.putExtra("slogan", et_slogan.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

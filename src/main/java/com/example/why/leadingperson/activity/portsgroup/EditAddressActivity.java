/*
 * Edits an address as free text and hands it back to the caller. The field is filled from the
 * "address" extra. Back finishes with RESULT_CANCELED and an empty intent, and submit finishes
 * with RESULT_OK and the edited text under the same "address" key.
 */
package com.example.why.leadingperson.activity.portsgroup;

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

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.et_group_name)
    EditText et_group_name;

    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.tv_back)
    TextView tv_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        // A missing extra gives null, which leaves the field empty.
        et_group_name.setText(getIntent().getStringExtra("address"));
    }


    @OnClick({R.id.tv_back, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.tv_sumbit:
                Intent intent1 = new Intent();
                // The result travels under the same "address" key the screen was opened with, so
                // the caller reads and writes one key.
                intent1.putExtra("address", et_group_name.getText().toString());
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }

}

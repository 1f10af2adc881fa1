package com.example.why.leadingperson.activity.keep_health;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.ToastUtils;

/**
 * Reuses the add-technician layout and only changes the title; it needs a "Technician_id" extra.
 */
public class EditTechnicianActivity extends AppCompatActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.img_man)
    ImageView imgMan;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.img_woman)
    ImageView imgWoman;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.et_age)
    TextView etAge;
    @BindView(R.id.et_simple_des)
    EditText etSimpleDes;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.rec_imgs)
    RecyclerView recImgs;
    @BindView(R.id.btn_push)
    Button btnPush;
    @BindView(R.id.title)
    TextView title;

    private int mTechnician_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_technician);
        ButterKnife.bind(this);


        mTechnician_id = getIntent().getIntExtra("Technician_id", -1);
        // finish() does not return from onCreate, so the title is still set after an invalid id.
        if (mTechnician_id == -1) {
            ToastUtils.showMessage(this, "参数错误");
            finish();
        }

        title.setText("编辑技师");

    }


    @OnClick({R.id.iv_back, R.id.btn_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_push:
                // The submit button does nothing yet.
                break;
        }
    }
}

/*
 * Shows a group's card from intent extras: a round cover image, its name, address and category,
 * plus a QR code. The QR code carries the group id, chain flag and studio flag joined by commas,
 * so a scanner gets all three in one string.
 */
package com.example.why.leadingperson.activity.portsgroup;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.google.zxing.WriterException;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class GroupBusinessCardActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_cat_name)
    TextView tvCatName;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    private String cover;
    private String name;
    private String address;
    private String cat_name;
    private int group_id;
    private int is_chain;
    private int is_studio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_business_card);
        ButterKnife.bind(this);
        // Numeric extras default to 0 when absent.
        group_id = getIntent().getIntExtra("group_id", 0);
        is_chain = getIntent().getIntExtra("is_chain", 0);
        is_studio = getIntent().getIntExtra("is_studio", 0);
        cover = getIntent().getStringExtra("cover");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        cat_name = getIntent().getStringExtra("cat_name");
        // The cover extra is a path joined to a fixed host. Java string joining turns a missing
        // cover into the text null after the host.
        ImageUtil.loadCirclePic(getApplicationContext(), "http://backend.example" + cover, ivCover);
        tvName.setText(name);
        tvAddress.setText(address);
        tvCatName.setText(cat_name);
        try {
            // For example, group 12, chain 1 and studio 0 give "12,1,0".
            String content = String.valueOf(group_id)+","+String.valueOf(is_chain)+","+String.valueOf(is_studio);
            // Encodes the string as a 400 by 400 pixel bitmap shown in the code view.
            Bitmap bitmap = CodeCreator.createQRCode(content, 400, 400,null);
            ivCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_top)
    public void onViewClicked() {
        finish();
    }
}

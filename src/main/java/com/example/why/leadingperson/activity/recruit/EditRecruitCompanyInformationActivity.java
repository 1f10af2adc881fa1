/*
 * Lets the user edit a recruitment's company details and post them to the server. onCreate reads a
 * RecruitDetails parcelable from the "rec" extra and copies its fields into the form. Nature and
 * scale are picked from fixed string arrays in a bottom popup, while industry comes back from
 * IndustrySelectActivity through onActivityResult under request code INDUSTRY. Saving shows a
 * modal loading dialog, then submitEdit posts every form value with the stored token and rec_id.
 * The response callbacks dismiss that dialog, so showDialog must run before submitEdit, and on
 * status 1 the activity returns RESULT_OK and finishes.
 */
package com.example.why.leadingperson.activity.recruit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.EditBaseInfoRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.RecruitDetails;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import org.json.JSONException;
import org.json.JSONObject;

public class EditRecruitCompanyInformationActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_corporate_name)
    EditText etCorporateName;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.ll_nature)
    LinearLayout llNature;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.ll_scale)
    LinearLayout llScale;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.ll_industry)
    LinearLayout llIndustry;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Options for the nature popup; the text of the picked entry, not its index, is written to
     * tvNature and later posted as "nature".
     */
    private String[] natureString = {"私营", "国有", "股份制", "上市公司", "事业单位", "政府机关", "个人企业"};
    /**
     * Options for the scale popup; as with natureString, the chosen label itself is what gets sent
     * as "scale".
     */
    private String[] scaleString = {"1-49人", "50-99人", "100-499人", "500-999人", "1000人以上"};
    /**
     * Request code for IndustrySelectActivity; onActivityResult reads the "industry" extra only
     * when both this code and RESULT_OK match.
     */
    private static final int INDUSTRY = 1002; //行业

    /**
     * Rebuilt for each popup, so it holds the list of the popup opened most recently.
     */
    private EditBaseInfoRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Created anew by each showDialog call; the network callbacks dismiss whichever instance this
     * field holds when they run.
     */
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;

    private MyOkHttp myOkHttp;

    /**
     * Kept in a field so the cancel and submit listeners, which are built before the popup itself,
     * can dismiss it when clicked.
     */
    private PopupWindow popupWindow;
    /**
     * Index picked in the open popup, or -1 for none. It is reset to -1 each time a new popup
     * opens.
     */
    private int selectPosition = -1;

    /**
     * Record being edited, taken from the launching intent; its rec_id identifies the record on
     * save, and its other fields only seed the form.
     */
    private RecruitDetails recruitDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_recruit_company_information);
        ButterKnife.bind(this);
        // Requires the launching intent to carry a RecruitDetails under "rec"; setDataToView
        // dereferences it right after.
        recruitDetails = getIntent().getExtras().getParcelable("rec");
        // Uses the HTTP client held by the application object instead of building one for this
        // screen.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        setDataToView();
    }

    private void setDataToView() {
        etCorporateName.setText(recruitDetails.getName());
        tvNature.setText(recruitDetails.getNature());
        tvScale.setText(recruitDetails.getScale());
        tvIndustry.setText(recruitDetails.getIndustry());
        etCompanyAddress.setText(recruitDetails.getCompany_address());
        etIntroduction.setText(recruitDetails.getIntroduce());
    }

    /**
     * Builds a fresh loading dialog with the given hint; neither back nor an outside touch closes
     * it, so only the request callbacks in submitEdit dismiss it.
     */
    private void showDialog(String hintText) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(hintText)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /**
     * Shows a bottom popup listing the given array; the confirm button copies list[selectPosition]
     * into tv, so one method serves both nature and scale. Example: tapping row 2 of scaleString
     * and confirming sets tvScale to that array's third label and closes the popup.
     */
    private void showTypeSelectWindow(final String[] list, final TextView tv) {
        // Clearing here stops a tap made in an earlier popup, possibly over a different array,
        // from being applied to this one.
        selectPosition = -1;
        View contentView = LayoutInflater.from(EditRecruitCompanyInformationActivity.this).inflate(R.layout.pop_create_sport_type_select, null);
        adapter = new EditBaseInfoRecyclerViewAdapter(EditRecruitCompanyInformationActivity.this, list);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(EditRecruitCompanyInformationActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The adapter reports taps by position; the boolean is ignored and only the latest tap is
        // kept.
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isAdd) {
                selectPosition = position;
            }
        });

        //设置分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(EditRecruitCompanyInformationActivity.this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(EditRecruitCompanyInformationActivity.this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);

        TextView tvCancle = contentView.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tvSubmit = contentView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row tapped, the popup stays open and a toast asks for a choice.
                if (selectPosition != -1) {
                    tv.setText(list[selectPosition]);
                    popupWindow.dismiss();
                } else {
                    ToastUtils.showMessage(EditRecruitCompanyInformationActivity.this, "请选择一项");
                }
            }
        });

        // Full width and a fixed 295dp tall, converted to pixels for this device.
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, DeviceUtil.dpToPx(EditRecruitCompanyInformationActivity.this, 295));
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //点击外部popupWindow消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);//虚拟按键覆盖
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Anchored to the bottom of llContent and raised by the navigation bar height so the popup
        // sits above the on-screen keys.
        popupWindow.showAtLocation(llContent, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(EditRecruitCompanyInformationActivity.this));
        // Dims the activity to 30% while the popup is up; the dismiss listener sets it back to 1.
        backgroundAlpha(0.3f);
    }

    /**
     * 设置屏幕的透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window rather than the popup, so everything behind the popup
        // fades together.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * One handler for the five clickable views; back finishes without sending anything, so unsaved
     * edits are dropped.
     */
    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_nature, R.id.ll_scale, R.id.ll_industry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // The dialog must exist before submitEdit, because every callback of the request
                // calls dialog.dismiss().
                showDialog("保存中...");
                isDialogShow = true;
                submitEdit();
                break;
            case R.id.ll_nature:
                showTypeSelectWindow(natureString, tvNature);
                break;
            case R.id.ll_scale:
                showTypeSelectWindow(scaleString, tvScale);
                break;
            case R.id.ll_industry:
                // The picked value arrives in onActivityResult under INDUSTRY.
                startActivityForResult(new Intent(EditRecruitCompanyInformationActivity.this, IndustrySelectActivity.class), INDUSTRY);
                break;
            default:
                break;
        }
    }

    /**
     * Posts all six form values as their current text, together with the saved token as "key" and
     * the record's rec_id; unchanged fields are sent too. Only a response whose status is 1 closes
     * the screen; any other status shows the server's msg and leaves the form open for another
     * try.
     */
    private void submitEdit() {
        myOkHttp.post()
                .url("https://api.example/Home/recruitment/edit_rec_company")
                .addParam("key", SharedPreferencesUtil.getInstance(EditRecruitCompanyInformationActivity.this).getToken())
                .addParam("rec_id", String.valueOf(recruitDetails.getRec_id()))
                .addParam("name", etCorporateName.getText().toString())
                .addParam("nature", tvNature.getText().toString())
                .addParam("scale", tvScale.getText().toString())
                .addParam("industry", tvIndustry.getText().toString())
                .addParam("company_address", etCompanyAddress.getText().toString())
                .addParam("introduce", etIntroduction.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Network or HTTP failure: close the loader and show the library's error
                        // text, keeping the form as typed.
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(EditRecruitCompanyInformationActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // Both keys are read before the dialog is dismissed; if either is
                            // missing, the JSONException branch dismisses it instead.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(EditRecruitCompanyInformationActivity.this, msg);
                            if (status == 1) {
                                // Reports RESULT_OK to the activity that started this one before
                                // closing.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(EditRecruitCompanyInformationActivity.this, e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and leaves the industry text unchanged.
        if (resultCode == RESULT_OK && requestCode == INDUSTRY) {
            tvIndustry.setText(data.getStringExtra("industry"));
        }
    }
}

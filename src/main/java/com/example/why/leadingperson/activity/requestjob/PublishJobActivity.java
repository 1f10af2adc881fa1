/*
 * Lets the user publish a new job request. Salary, company nature and size are picked from fixed
 * option lists in a bottom popup, and position and address are typed. The save button posts all
 * five values with the stored token. Pickers are rebuilt on each open by showTypeSelectWindow,
 * which copies the chosen option into that row's TextView and dims the window while open. Saving
 * shows a blocking loading dialog that every response path dismisses, and on status 1 the screen
 * returns RESULT_OK so the caller reloads its list.
 */
package com.example.why.leadingperson.activity.requestjob;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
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

public class PublishJobActivity extends BaseActivity {
    private EditBaseInfoRecyclerViewAdapter adapter;
    /**
     * Fixed option lists; the chosen entry's text is what gets sent, not its index.
     */
    private String[] salaryString={"3000以下","3000-5000","5000-8000","8000-10000","10000以上"};
    private String[] natureString={"私营","国有","股份制","上市公司","事业单位","政府机关","个人企业"};
    private String[] scaleString={"1-49人","50-99人","100-499人","500-999人","1000人以上"};
    private RecyclerView recyclerView;
    private PopupWindow popupWindow;
    private MyOkHttp myOkHttp;
    private ZLoadingDialog dialog;
    private boolean isDialogShow=false;
    /**
     * Index of the option tapped in the open popup, or -1 while none is tapped; it is reset each
     * time a popup opens.
     */
    private int selectPosition=-1;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_resume)
    LinearLayout llResume;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.ll_salary)
    LinearLayout llSalary;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.ll_nature)
    LinearLayout llNature;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.ll_scale)
    LinearLayout llScale;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_job);
        ButterKnife.bind(this);

        myOkHttp=((MyApplication)getApplication()).mMyOkhttp;

        etAddress.setCursorVisible(false);
        etPosition.setCursorVisible(false);
        // The profile image path from the user info is appended to the API host to form the full
        // image URL.
        ImageUtil.loadCirclePic(getApplicationContext(), "http://api.leading.example"+((MyApplication)getApplication()).userInfo.getHead_img(),ivIcon);
        tvName.setText(((MyApplication)getApplication()).userInfo.getUser_name());
    }

    @OnClick({R.id.ll_back, R.id.ll_nature,R.id.ll_salary,R.id.ll_scale,R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_nature:
                showTypeSelectWindow(natureString,tvNature);
                break;
            case R.id.ll_salary:
                showTypeSelectWindow(salaryString,tvSalary);
                break;
            case R.id.ll_scale:
                showTypeSelectWindow(scaleString,scale);
                break;
            // showDialog must run before saveJob, because every callback of the request calls
            // dismiss() on the dialog field that showDialog assigns.
            case R.id.tv_save:
                showDialog("提交中...");
                isDialogShow=true;
                saveJob();
                break;
        }
    }

    /**
     * Values are read from the views at send time; a picker never opened sends whatever text the
     * layout gives that row, since nothing here checks for empty fields.
     */
    private void saveJob() {
        myOkHttp.post()
                .url("https://api.leading.example/Home/recruitment/add_req_job")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("position",etPosition.getText().toString())
                .addParam("salary",tvSalary.getText().toString())
                .addParam("nature",tvNature.getText().toString())
                .addParam("scale",scale.getText().toString())
                .addParam("address",etAddress.getText().toString())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.dismiss();
                        isDialogShow=false;
                        ToastUtils.showMessage(PublishJobActivity.this,error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // The dialog is closed and the server message shown whatever the
                            // status, so a rejected post leaves the form open for another try.
                            dialog.dismiss();
                            isDialogShow=false;
                            ToastUtils.showMessage(PublishJobActivity.this,msg);
                            if(status==1){
                                // RESULT_OK tells MyPublishedJobActivity to reload its list.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A response without status or msg lands here; the dialog must still
                            // be closed because the user cannot cancel it.
                            dialog.dismiss();
                            isDialogShow=false;
                            ToastUtils.showMessage(PublishJobActivity.this,e.getMessage());
                        }
                    }
                });
    }

    private void showDialog(String message){
        // A new dialog each time; it ignores outside touches and the back key, so only the request
        // callbacks close it.
        dialog= new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(message)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow=true;
    }

    //选择类型PopupWindow
    private void showTypeSelectWindow(final String[] list, final TextView targetView) {
        // Reset so a choice made in an earlier popup does not carry over into this one.
        selectPosition=-1;
        // 295 dp converted to pixels for the current screen density gives the popup's fixed
        // height.
        final int height = DeviceUtil.dpToPx(this, 295);
        View typeSelect_view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_type_select, null);
        // A new adapter and RecyclerView are made on each call, replacing the fields left by any
        // earlier popup.
        adapter = new EditBaseInfoRecyclerViewAdapter(this,list);
        recyclerView = typeSelect_view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                // Only records the tapped index; the target view changes when submit is pressed.
                selectPosition=position;
            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(itemDecoration);

        final TextView tv_cancle = (TextView) typeSelect_view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final TextView tv_submit = (TextView) typeSelect_view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping the second salary option sets selectPosition to 1, and submit
                // writes salaryString[1] into tvSalary; submit with no tap shows a prompt and
                // keeps the popup open.
                if(selectPosition!=-1){
                    targetView.setText(list[selectPosition]);
                    popupWindow.dismiss();
                }else{
                    ToastUtils.showMessage(PublishJobActivity.this,"请选择一项");
                }
            }
        });
        // Full width, with the fixed height computed above.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setContentView(typeSelect_view);
        // Outside-touchable and focusable together let a tap outside or the back key dismiss the
        // popup, which then runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);

        //去除半透明背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way the popup closes, including cancel and submit, restores full window
                // opacity here.
                backgroundAlpha(1);
            }
        });
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Anchored to the bottom of the content view and raised by the height PopUtil reports for
        // the navigation bar, so it sits above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity window after the popup is shown; the dismiss listener undoes it.
        backgroundAlpha(0.3f);
    }

    //设置半透明背景
    public void backgroundAlpha(float f) {
        // Sets the alpha of the whole activity window (0.3 while a picker is open, 1 afterwards)
        // and adds FLAG_DIM_BEHIND; the flag is added on every call and not cleared here.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}

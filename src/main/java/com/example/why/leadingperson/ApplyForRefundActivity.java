/*
 * Fetches the refund details of one order item from the server, shows them, and collects the
 * user's refund reason, refund type and receipt status before posting a refund request. onCreate
 * reads the item id and amount from the Intent and starts the fetch. The fetch callback stores the
 * item in mResult and fills the views. Clicks store each choice in a field and swap the
 * select/unselect icons, while three flags record which groups have been chosen. Submitting runs
 * Check, which needs mResult and all three flags, and then posts the stored fields in a second
 * form request.
 */
package com.example.why.leadingperson;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.why.leadingperson.base.Statics;
import com.example.why.leadingperson.bean.ReimburseBean;
import com.example.why.leadingperson.bean.msgBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.RoundImageView;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

public class ApplyForRefundActivity extends AppCompatActivity {
    /**
     * The three sign_rec flags start false and are only ever set true by clicks, so once a group
     * is chosen it stays chosen; Check refuses to submit until all three are true.
     */
    private boolean sign_recR = false;//是否选择了退款原因
    private boolean sign_recM = false;//是否选择了退款类型
    private boolean sign_recG = false;//是否选择了货物状态

    /**
     * Set to 0 or 1 by the type_1_0/type_1_1 clicks and sent as the "type" form field; the default
     * 0 is never sent unchosen because Check requires sign_recM first.
     */
    private int type;
    private int is_receive;//0未收到，1已收到

    private String reason;//申请退款的理由
    private int orderId;//订单的ID
    /**
     * Stays null until getReimburse succeeds; initView and afterSales dereference it, and Check
     * blocks submission while it is null.
     */
    private ReimburseBean.ResultBean mResult;
    /**
     * The amount comes from the Intent, not the server response, and is shown as-is after a "¥"
     * prefix.
     */
    private String mMoney;
    /**
     * Holds only the detail-fetch subscription so onDestroy can dispose it; the submit request in
     * afterSales is not stored here.
     */
    private Disposable Disp_rei;

    @BindView(R.id.item_circle_image)
    RoundImageView itemCircleImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_price_new_class)
    TextView tvPriceNewClass;
    @BindView(R.id.tv_price_older_class)
    TextView tvPriceOlderClass;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.type_1_0)
    TextView type_1_0;
    @BindView(R.id.type_1_1)
    TextView type_1_1;
    @BindView(R.id.type_2_0)
    TextView type_2_0;
    @BindView(R.id.type_2_1)
    TextView type_2_1;
    @BindView(R.id.im_1)
    ImageView im_1;
    @BindView(R.id.im_2)
    ImageView im_2;
    @BindView(R.id.im_3)
    ImageView im_3;
    @BindView(R.id.im_4)
    ImageView im_4;
    @BindView(R.id.im_5)
    ImageView im_5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_refund);
        ButterKnife.bind(this);
        // -1 is the default returned when "rec_id" is absent and serves as the sentinel tested
        // just below.
        orderId = getIntent().getIntExtra("rec_id",-1);
        mMoney = getIntent().getStringExtra("money");
        if (orderId ==-1){
            ToastUtils.showMessage(getApplicationContext(),"参数错误");
            finish();
        }
        initData();
    }

    private void initData() {
        getReimburse(orderId);
    }

    /**
     * Called only from the success branch of getReimburse, after mResult is assigned. The count
     * uses %d, so getGoods_num must yield an integer: a value of 2 renders as "数量：×2". Prices use
     * %s and take whatever text the bean holds.
     */
    private void initView() {
        Glide.with(this)
                .load(mResult.getOriginal_img())
                .into(itemCircleImage);
        tvTitle.setText(mResult.getGoods_name());
        tv_money.setText("¥"+mMoney);
        tvCount.setText(String.format("数量：×%d",mResult.getGoods_num()));
        tvPriceNewClass.setText(String.format("¥%s",mResult.getGoods_price()));
        tvPriceOlderClass.setText(String.format("¥%s",mResult.getMarket_price()));
        // setPaintFlags replaces the whole flag set with strike-through alone, so the market price
        // is drawn crossed out beside the current price.
        tvPriceOlderClass.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * One handler serves every click: layout_1..5 pick a reason through change, each type_x_y pair
     * picks one value of a two-way choice, rl_top goes back and btn_goto_commit submits.
     */
    @OnClick({R.id.rl_top, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5,R.id.btn_goto_commit,
            R.id.type_1_0,R.id.type_1_1,R.id.type_2_0,R.id.type_2_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                onBackPressed();
                break;
            case R.id.layout_1:
                change(1);
                break;
            case R.id.layout_2:
                change(2);
                break;
            case R.id.layout_3:
                change(3);
                break;
            case R.id.layout_4:
                change(4);
                break;
            case R.id.layout_5:
                change(5);
                break;
            case R.id.btn_goto_commit:
                commit();
                break;
            case R.id.type_1_0:
                // Each pair case sets its value, marks its group chosen and swaps the icons, so
                // exactly one option of the pair shows the select icon.
                sign_recM = true;
                type = 0;
                setDrawalbes(type_1_0,R.mipmap.select);
                setDrawalbes(type_1_1,R.mipmap.unselect);
                break;
            case R.id.type_1_1:
                sign_recM = true;
                type = 1;
                setDrawalbes(type_1_0,R.mipmap.unselect);
                setDrawalbes(type_1_1,R.mipmap.select);
                break;
            case R.id.type_2_0:
                sign_recG = true;
                is_receive = 0;
                setDrawalbes(type_2_0,R.mipmap.select);
                setDrawalbes(type_2_1,R.mipmap.unselect);
                break;
            case R.id.type_2_1:
                sign_recG = true;
                is_receive = 1;
                setDrawalbes(type_2_0,R.mipmap.unselect);
                setDrawalbes(type_2_1,R.mipmap.select);
                break;
        }
    }

    private void commit() {//提交退款申请
        // Check toasts a message for the first missing item and returns false, which ends the
        // submit here.
        if (!Check())return;
        // Both branches yield the trimmed text, because a zero-length trimmed string is already
        // empty; for example "  broken  " is sent as "broken", and blank input is sent as "".
        afterSales(tv_content.getText().toString().trim().length()==0?"":tv_content.getText().toString().trim());
    }

    /**
     * The checks run in a fixed order: item loaded, then reason, then type, then receipt status.
     * The user sees only the first problem each time.
     */
    private boolean Check() {
        if (mResult==null){
            ToastUtils.showMessage(this,"商品信息加载失败");
            return false;
        }
        if (!sign_recR){
            ToastUtils.showMessage(this,"请选择退款原因");
            return false;
        }
        if (!sign_recM){
            ToastUtils.showMessage(this,"请选择退款类型");
            return false;
        }
        if (!sign_recG){
            ToastUtils.showMessage(this,"请选择是否收货");
            return false;
        }
        return true;
    }

    /**
     * The callers pass only 1 to 5. Each index maps to a fixed reason string that is later sent as
     * the "reason" field, and only the matching im_ view gets the select background.
     */
    private void change(int i) {
        sign_recR = true;
        if (i == 1) {

            reason="多拍";

            im_1.setBackgroundResource(R.mipmap.select);
            im_2.setBackgroundResource(R.mipmap.unselect);
            im_3.setBackgroundResource(R.mipmap.unselect);
            im_4.setBackgroundResource(R.mipmap.unselect);
            im_5.setBackgroundResource(R.mipmap.unselect);
        } else if (i == 2) {

            reason="错拍";

            im_1.setBackgroundResource(R.mipmap.unselect);
            im_2.setBackgroundResource(R.mipmap.select);
            im_3.setBackgroundResource(R.mipmap.unselect);
            im_4.setBackgroundResource(R.mipmap.unselect);
            im_5.setBackgroundResource(R.mipmap.unselect);
        } else if (i == 3) {

            reason="不想要";

            im_1.setBackgroundResource(R.mipmap.unselect);
            im_2.setBackgroundResource(R.mipmap.unselect);
            im_3.setBackgroundResource(R.mipmap.select);
            im_4.setBackgroundResource(R.mipmap.unselect);
            im_5.setBackgroundResource(R.mipmap.unselect);
        } else if (i == 4) {

            reason="未按规定时间发货";

            im_1.setBackgroundResource(R.mipmap.unselect);
            im_2.setBackgroundResource(R.mipmap.unselect);
            im_3.setBackgroundResource(R.mipmap.unselect);
            im_4.setBackgroundResource(R.mipmap.select);
            im_5.setBackgroundResource(R.mipmap.unselect);
        } else if (i == 5) {

            reason="其他";

            im_1.setBackgroundResource(R.mipmap.unselect);
            im_2.setBackgroundResource(R.mipmap.unselect);
            im_3.setBackgroundResource(R.mipmap.unselect);
            im_4.setBackgroundResource(R.mipmap.unselect);
            im_5.setBackgroundResource(R.mipmap.select);
        }
    }

    /**
     * 设置文字左侧的选择图标
     */
    private void setDrawalbes(TextView textView,int drawableId){
        Drawable drawable = getResources().getDrawable(drawableId);//勾
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws with the bounds set just above. It puts the icon on the left
        // and clears the other three sides.
        textView.setCompoundDrawables(drawable,null,null,null);
    }


    //请求商品的退款信息
    private void getReimburse(int orderId){
        // The loading indicator shown here is dismissed in both the success and error callbacks,
        // so a failed request does not leave it on screen.
        Statics.showLoadding(this);
        // asOnMain delivers the callbacks on the main thread, which they need because they touch
        // views and show toasts.
        Disp_rei = RxHttp.postForm("/home/order/getReimburse")
                .add("rec_id",orderId)
                .asObject(ReimburseBean.class)
                .as(RxLife.asOnMain(this))//管理生命周期
                .subscribe(bean->{
                    // Success needs status 1 and a message of exactly "ok". In any other case the
                    // server message is toasted, mResult stays null and the views stay unfilled,
                    // so later submits stop in Check.
                    if (bean.getStatus() == 1&&bean.getMsg().equals("ok")){
                        mResult = bean.getResult();
                        initView();
                    }else {
                        ToastUtils.showMessage(this,bean.getMsg());
                    }
                    Statics.dismissLoadding();
                    },throwable -> {
                    Statics.dismissLoadding();
                    // String.valueOf keeps a null message from reaching Log.i, which rejects null.
                    Log.i("ApplyForRefundActivity",String.valueOf(throwable.getMessage()));
                });

    }


    //申请退款
    private void afterSales(String describe){
        Statics.showLoadding(this);
        // rec_id is read from the fetched mResult rather than from orderId; this is only reached
        // after Check, so mResult is non-null here.
        RxHttp.postForm("/home/order/afterSales")
                .add("rec_id",mResult.getRec_id())
                .add("type",type)
                .add("reason",reason)
                .add("describe",describe)
                .add("is_receive",is_receive)
                .asObject(msgBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean->{
                    if (bean.getStatus() == 1&&bean.getMsg().equals("ok")){
                        ToastUtils.showMessage(this,"已成功提交申请");
                        // The screen closes only on success; on a server refusal or a network
                        // error it stays open with all choices kept, so the user can submit again.
                        finish();
                    }else {
                        ToastUtils.showMessage(this,bean.getMsg());
                    }
                    Statics.dismissLoadding();
                },throwable -> {
                    Statics.dismissLoadding();
                    Log.i("ApplyForRefundActivity",String.valueOf(throwable.getMessage()));
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the detail fetch if it is still running, so its callback cannot touch views after
        // the activity is gone.
        Disp_rei.dispose();
    }
}

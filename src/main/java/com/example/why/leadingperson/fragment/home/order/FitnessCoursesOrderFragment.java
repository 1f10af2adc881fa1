/*
 * Shows a paged list of the user's course and health orders, filtered by a status code given to
 * newInstance, and lets the user open, chat about, review or pay for each one. Pull-to-refresh and
 * load-more both call getMyBuyOrderList, which posts the token, page and status filter, parses the
 * JSON into CoursesOrder objects in coursesOrderList and hands that list to the adapter. Adapter
 * callbacks open the detail, chat, QR-code and evaluation screens, or show a bottom popup for
 * choosing Alipay or WeChat Pay. Paying shows a loading dialog, fetches a signed order from the
 * server and runs the chosen SDK on a worker thread. An Alipay result comes back through mHandler,
 * and success triggers a refresh.
 */
package com.example.why.leadingperson.fragment.home.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.activity.health.OrderEvaluationActivity;
import com.example.why.leadingperson.activity.health.ViewCouponCodeActivity;
import com.example.why.leadingperson.activity.health.ViewTheOrderActivity;
import com.example.why.leadingperson.activity.health.ViewTheOrderForOnLineActivity;
import com.example.why.leadingperson.adapter.CoursesOrderRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.Chat;
import com.example.why.leadingperson.bean.ChatDao;
import com.example.why.leadingperson.bean.CoursesOrder;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.utils.alipay.PayResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FitnessCoursesOrderFragment extends Fragment {
    /**
     * Status filters stored in the type field. Each value except TYPE_ALL and TYPE_TUIKUANSHOUHOU
     * goes to the server as its own number in pay_status.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_DAIFUKUAN = 0;
    public static final int TYPE_DAISHIYONG = 1;
    public static final int TYPE_YIWANCHENG = 3;
    public static final int TYPE_TUIKUANSHOUHOU = 4;

    /**
     * Modes passed to getMyBuyOrderList. They decide whether the list is cleared and which refresh
     * indicator gets closed. They are not status filters.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private View view;
    private MyOkHttp myOkHttp;
    /**
     * Next page to request, counted from 1. A refresh resets it to 1, and each page that loads
     * with status 1 adds one.
     */
    private int page = 1;
    /**
     * Status filter taken from the arguments. If no arguments were set it stays 0, which is the
     * same value as TYPE_DAIFUKUAN.
     */
    private int type;

    /**
     * The one list shared with the adapter. Refresh clears it in place, load-more appends to it,
     * and item positions from the adapter index into it.
     */
    private List<CoursesOrder> coursesOrderList = new ArrayList<>();
    private CoursesOrderRecyclerViewAdapter adapter;

    private ZLoadingDialog dialog;

    private PopupWindow popupWindow;
    private IWXAPI iwxapi;
    private boolean isDialogShow = false;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The choice persists across popups because it is a field. It stays -1 until the user taps one
     * of the two payment rows.
     */
    private int payType = -1; //0:alipay 1:wechatpay
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the application's single HTTP client, so this fragment must be attached to a
        // MyApplication activity before onCreate runs.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
        if (getArguments() != null) {
            // Reads back the int stored by newInstance. The cast unboxes it, so the key must hold
            // an Integer.
            type = (int) getArguments().get("type");
        }
    }

    /**
     * Use this factory rather than the constructor, so that the status filter survives when the
     * fragment is recreated from its arguments.
     */
    public static FitnessCoursesOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        FitnessCoursesOrderFragment fragment = new FitnessCoursesOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fitness_courses_order, container, false);
        // Fills the @BindView fields from this view, including fl_content further down. Any code
        // touching those fields must run after this call.
        ButterKnife.bind(FitnessCoursesOrderFragment.this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new CoursesOrderRecyclerViewAdapter(getActivity(), coursesOrderList);
        recyclerView.setAdapter(adapter);
        // Routing depends on the order_type text. Online consultations open a screen fed with the
        // name, user_id and account. Every other order opens the general detail screen keyed by
        // order_id.
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                //如果是在线咨询
                if (coursesOrderList.get(position).getOrder_type().equals("在线咨询")) {
                    Intent intent = new Intent(getActivity(), ViewTheOrderForOnLineActivity.class);
                    intent.putExtra("consultantName", coursesOrderList.get(position).getName());
                    intent.putExtra("reservationsID", coursesOrderList.get(position).getUser_id());
                    intent.putExtra("money", coursesOrderList.get(position).getAccount());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ViewTheOrderActivity.class);
                    intent.putExtra("order_id", coursesOrderList.get(position).getOrder_id());
                    startActivity(intent);
                }

            }
        });
        adapter.setOnConsultButtonClick(new CoursesOrderRecyclerViewAdapter.OnConsultButtonClick() {
            @Override
            public void onClick(int position) {
                // Keeps at most one Chat row per accepter phone from this path. A row is inserted,
                // with the order's end time, only when greenDAO's unique() query finds no match.
                // The chat screen then opens either way.
                if (((MyApplication)getActivity().getApplication()).getDaoInstant().getChatDao().queryBuilder()
                        .where(ChatDao.Properties.UserPhone.eq(String.valueOf(coursesOrderList.get(position).getAccepter_phone()))).unique() == null) {
                    Chat chat = new Chat();
                    chat.setUserPhone(coursesOrderList.get(position).getAccepter_phone());
                    chat.setEndTime(coursesOrderList.get(position).getEnd_time());
                    ((MyApplication)getActivity().getApplication()).getDaoInstant().getChatDao().insert(chat);
                }
                Intent intent = new Intent(getActivity(), OnlineConsultingActivity.class);
                intent.putExtra("phone", coursesOrderList.get(position).getAccepter_phone());
                startActivity(intent);
            }
        });
        adapter.setOnButtonClick(new CoursesOrderRecyclerViewAdapter.OnButtonClick() {
            @Override
            public void onClick(int position, int btnType) {
                // Button codes come from the adapter: 0 pay, 1 show QR code, 2 edit an existing
                // evaluation, 3 open the evaluation screen with evaluate_id and isEdit false.
                switch (btnType) {
                    case 0: //付款
                        showPayPopWindow(position);
                        break;
                    case 1: //查看二维码
                        Intent intent = new Intent(getActivity(), ViewCouponCodeActivity.class);
                        intent.putExtra("accepter_head_img", coursesOrderList.get(position).getCover());
                        intent.putExtra("qr_code", coursesOrderList.get(position).getQr_code());
                        // DATA_CHANGED (1001) is the request code used for every screen started
                        // for a result from this list.
                        startActivityForResult(intent, DATA_CHANGED);
                        break;
                    case 2: //修改已评价
                        intent = new Intent(getActivity(), OrderEvaluationActivity.class);
                        intent.putExtra("head_img", coursesOrderList.get(position).getCover());
                        intent.putExtra("user_name", coursesOrderList.get(position).getName());
                        intent.putExtra("identity_name", coursesOrderList.get(position).getGroup_name());
                        intent.putExtra("order_id", coursesOrderList.get(position).getOrder_id());
                        intent.putExtra("isEdit", true);
                        startActivityForResult(intent, DATA_CHANGED);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), OrderEvaluationActivity.class);
                        intent.putExtra("head_img", coursesOrderList.get(position).getCover());
                        intent.putExtra("user_name", coursesOrderList.get(position).getName());
                        intent.putExtra("identity_name", coursesOrderList.get(position).getGroup_name());
                        intent.putExtra("order_id", coursesOrderList.get(position).getOrder_id());
                        intent.putExtra("evaluate_id", coursesOrderList.get(position).getEvaluate_id());
                        intent.putExtra("isEdit", false);
                        startActivityForResult(intent, DATA_CHANGED);
                        break;
                }
            }
        });
        // Draws the custom line drawable between rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Both gestures share one loader and differ only by mode. autoRefresh in mHandler also
        // ends up here with REFRESH.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getMyBuyOrderList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getMyBuyOrderList(LOAD_MORE);
            }
        });
        return view;
    }

    /**
     * The parameter type is the REFRESH or LOAD_MORE mode and shadows the field, so the status
     * filter is read as this.type. For example, a refresh sends p=1, and success moves page to 2.
     * A following load-more sends p=2 and moves page to 3. A failed load-more leaves page
     * unchanged, so the next attempt asks for the same page.
     */
    private void getMyBuyOrderList(final int type) {
        // a refresh starts again from the first page
        if (type == REFRESH) {
            page = 1;
        }
        // The saved login token is sent as key on every request in this class.
        Map<String, String> params = new HashMap<>();
        params.put("key", SharedPreferencesUtil.getInstance(getActivity()).getToken());
        params.put("p", String.valueOf(page));
        // TYPE_ALL sends no pay_status at all, so the server returns orders of every status.
        if (this.type != TYPE_ALL) {
            // The server filters refunds with the literal "refund" rather than a number, so
            // TYPE_TUIKUANSHOUHOU is mapped to that string. Every other non-ALL type is sent
            // as its integer, for example 1 becomes "1".
            params.put("pay_status", this.type == TYPE_TUIKUANSHOUHOU ? "refund" : String.valueOf(this.type));
        }
        myOkHttp.post().url("https://api.shop.example/home/order/getHealthOrder").params(params).enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(getActivity(), error_msg);
                // On a transport failure the list and page are left untouched. Only the indicator
                // for the current mode is closed, marked as failed.
                if (type == REFRESH) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                try {
                    int status = response.getInt("status");
                    String msg = response.getString("msg");
                    // Only status 1 carries data. The list is cleared after the response arrives,
                    // so a failed refresh keeps the old rows on screen.
                    if (status == 1) {
                        if (type == REFRESH) {
                            coursesOrderList.clear();
                        }
                        JSONArray jsonArray = response.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            CoursesOrder coursesOrder = new CoursesOrder();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            coursesOrder.setOrder_id(jsonObject.getInt("order_id"));
                            coursesOrder.setUser_id(jsonObject.getInt("user_id"));
                            coursesOrder.setOrder_sn(jsonObject.getString("order_sn"));
                            coursesOrder.setOrder_type(jsonObject.getString("order_type"));
                            coursesOrder.setAccount(jsonObject.getDouble("account"));
                            coursesOrder.setCtime(jsonObject.getLong("ctime"));

                            // getLong throws JSONException when pay_time is absent or not a
                            // number. Because of that, it is read only for orders whose pay_status
                            // is not 0.
                            if (jsonObject.getInt("pay_status") != 0) { //待付款状态下，该字段可能为空
                                coursesOrder.setPay_time(jsonObject.getLong("pay_time"));
                            }

                            coursesOrder.setPay_code(jsonObject.getString("pay_code"));
                            coursesOrder.setPay_status(jsonObject.getInt("pay_status"));
                            coursesOrder.setMark(jsonObject.getString("mark"));

                            coursesOrder.setAccepter_id(jsonObject.getInt("accepter_id"));
                            coursesOrder.setAccepter_phone(jsonObject.getString("accepter_phone"));
                            coursesOrder.setReservation_phone(jsonObject.getString("reservation_phone"));
                            coursesOrder.setAddress(jsonObject.getString("address"));
                            coursesOrder.setNote(jsonObject.getString("note"));
                            coursesOrder.setNum(jsonObject.getInt("num"));
                            coursesOrder.setUnit(jsonObject.getString("unit"));
                            coursesOrder.setType_id(jsonObject.getInt("type_id"));
                            coursesOrder.setQr_code(jsonObject.getString("qr_code"));
                            coursesOrder.setCover(jsonObject.getString("cover"));
                            coursesOrder.setName(jsonObject.getString("name"));
                            coursesOrder.setGroup_name(jsonObject.getString("group_name"));

                            coursesOrder.setEvaluate_id(jsonObject.getInt("evaluate_id"));
                            coursesOrder.setEnd_time(jsonObject.getString("end_time"));

                            coursesOrder.setRefund_id(jsonObject.getInt("refund_id"));
                            coursesOrder.setEvaluate_id(jsonObject.getInt("evaluate_id"));
                            coursesOrderList.add(coursesOrder);
                        }
                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(true);
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }
                        // The page counter advances only after a whole page parses. The adapter
                        // gets the same list instance before it is redrawn.
                        page++;
                        adapter.updateNewData(coursesOrderList);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(true);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (JSONException e) {
                    // Any missing or mistyped field ends the parse. The message is shown and the
                    // indicator closes as failed, and page is not advanced.
                    ToastUtils.showMessage(getActivity(), e.getMessage());
                    if (type == REFRESH) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }
        });
    }

    private static final int DATA_CHANGED = 1001;

    /**
     * Asks the server for a signed Alipay order string for the order at this position, then passes
     * it to aliPay. The loading dialog opened by the popup is cancelled before the SDK takes over,
     * or when the request or parse fails.
     */
    private void getAlipayOrder(int position) {
        myOkHttp.post()
                .url("https://api.shop.example/home/pay/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("order_id", String.valueOf(coursesOrderList.get(position).getOrder_id()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(), error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            if (status == 1) {
                                dialog.cancel();
                                isDialogShow = false;
                                // data is the complete order string that the Alipay SDK expects,
                                // passed through unchanged.
                                String data = response.getString("data");
                                aliPay(data);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * Same flow as getAlipayOrder, but against the payment endpoint. The data object holds the
     * fields of a WeChat Pay request.
     */
    private void getWechatpayOrder(int position) {
        myOkHttp.post()
                .url("https://api.shop.example/home/payment/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("order_id", String.valueOf(coursesOrderList.get(position).getOrder_id()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(), error_msg);
                        dialog.cancel();
                        isDialogShow = false;
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            if (status == 1) {
                                dialog.cancel();
                                isDialogShow = false;
                                // The package key maps to packageValue in PayReq. The other keys
                                // map one to one onto the request fields filled in toWXPay.
                                JSONObject jsonObject = response.getJSONObject("data");
                                String appid = jsonObject.getString("appid");
                                String partnerid = jsonObject.getString("partnerid");
                                String prepayid = jsonObject.getString("prepayid");
                                String noncestr = jsonObject.getString("noncestr");
                                String packageName = jsonObject.getString("package");
                                String timestamp = jsonObject.getString("timestamp");
                                String sign = jsonObject.getString("sign");
                                toWXPay(appid, partnerid, prepayid, packageName, noncestr, timestamp, sign);
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                            dialog.cancel();
                            isDialogShow = false;
                        }
                    }
                });
    }

    /**
     * Builds a new bottom popup each time it is called and stores it in popupWindow, which the
     * close and confirm handlers dismiss. The page behind is dimmed while the popup is open.
     */
    private void showPayPopWindow(int position) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_avtive_registration, null);

        TextView tv_name = contentView.findViewById(R.id.tv_name);
        TextView tv_price = contentView.findViewById(R.id.tv_price);

        RelativeLayout rl_close = contentView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final LinearLayout ll_alipay = contentView.findViewById(R.id.ll_alipay);
        LinearLayout ll_wechatpay = contentView.findViewById(R.id.ll_wechatpay);
        final ImageView iv_alipay = contentView.findViewById(R.id.iv_alipay);
        final ImageView iv_wechatpay = contentView.findViewById(R.id.iv_wechatpay);

        Button btn_confirm = contentView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            // Any payType other than 0 takes the WeChat branch, including the initial -1. Both
            // branches dismiss the popup and show the loading dialog before the request, and the
            // request's callbacks cancel that dialog.
            @Override
            public void onClick(View v) {
                //支付宝
                if (payType == 0) {
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                    getAlipayOrder(position);
                } else {//微信支付
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                    getWechatpayOrder(position);
                }
            }
        });

        // Tapping a row records the choice and swaps the two check icons, so exactly one of them
        // shows as selected.
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                iv_alipay.setBackgroundResource(R.mipmap.select);
                iv_wechatpay.setBackgroundResource(R.mipmap.unselect);
            }
        });
        ll_wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                iv_alipay.setBackgroundResource(R.mipmap.unselect);
                iv_wechatpay.setBackgroundResource(R.mipmap.select);
            }
        });

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // Outside touch plus focus lets a tap outside the popup or the back key dismiss it. A
        // background drawable must be set for outside taps to reach the popup on older platform
        // versions.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);

        // Every way of dismissing the popup comes through here, so the dim is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // fl_content only supplies the window token. The vertical offset lifts the popup above the
        // navigation bar, and the dim is applied after the popup is shown.
        popupWindow.showAtLocation(fl_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(getActivity()));
        backgroundAlpha(0.4f);
    }
    @BindView(R.id.fl_content)
    LinearLayout fl_content;
    /**
     * Changes the alpha of the whole activity window. The range is 0.0 to 1.0: 0.4 while the popup
     * is open, 1 to restore.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_DIM_BEHIND);
    }

    /**
     * Created when the fragment object is built, so it runs on the thread that built the fragment.
     * The Alipay worker thread uses it to get the result back to where views can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // autoRefresh starts the refresh listener, which reloads page 1 so that
                        // the paid order shows its new status.
                        ToastUtils.showMessage(getActivity(), "支付成功");
                        refreshLayout.autoRefresh();
                    } else {
                        ToastUtils.showMessage(getActivity(), "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * payV2 blocks until the user finishes or leaves the Alipay flow, so it runs on a new thread.
     * The true argument lets the SDK show its own loading view.
     */
    private void aliPay(final String data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map becomes msg.obj under SDK_PAY_FLAG. That is the only case
                // handleMessage acts on.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Each call replaces the dialog field with a new dialog that cannot be cancelled by touch or
     * back. Only the payment callbacks close it, through that field.
     */
    private void showDialog(String text) {
        dialog = new ZLoadingDialog(getActivity());
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)
                .setLoadingColor(Color.parseColor("#F4A460"))
                .setHintText(text)
                .setHintTextSize(16)
                .setHintTextColor(Color.parseColor("#F4A460"))
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /**
     * Creates the WeChat API object with the fixed app id string and registers the appid returned
     * by the server. It then sends the pay request from a new thread.
     */
    private void toWXPay(String appid, String partnerid, String prepayid, String packageName, String noncestr, String timestamp, String sign) {
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp(appid);

        // All seven values come from the server response unchanged. The lambda-style capture
        // relies on the parameters being effectively final.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.packageValue = packageName;
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                request.sign = sign;
                iwxapi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}

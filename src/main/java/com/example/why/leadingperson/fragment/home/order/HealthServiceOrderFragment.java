/*
 * Shows the user's service orders as a paged list, filtered by an order type passed in at
 * creation, and lets the user pay for, view, review or open a consultation from each row.
 * newInstance stores the type, onCreate reads it and takes the application's HTTP client, and
 * onCreateView wires the adapter callbacks and the refresh layout, then calls autoRefresh so
 * getMyBuyOrderList fills orderList, the list the adapter also holds. Payment runs
 * showPayPopWindow, then getAlipayOrder or getWechatpayOrder, then aliPay or toWXPay. The Alipay
 * result comes back to the main thread through mHandler, and on success the list is refreshed
 * again.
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
import com.example.why.leadingperson.adapter.HealthServiceOrderRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.Chat;
import com.example.why.leadingperson.bean.ChatDao;
import com.example.why.leadingperson.bean.Order;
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

public class HealthServiceOrderFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Used as the anchor view when the payment popup is shown at the bottom of the screen.
     */
    @BindView(R.id.fl_content)
    LinearLayout fl_content;
    private View view;
    private HealthServiceOrderRecyclerViewAdapter adapter;
    /**
     * Message code that aliPay sends and mHandler matches; it only needs to be unique among the
     * messages this handler receives.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request code passed with the coupon-code and evaluation screens launched for a result.
     */
    private static final int DATA_CHANGED = 1001;
    private MyOkHttp myOkHttp;
    /**
     * Next page to fetch on load-more; set to requestPage + 1 only after a response with status 1,
     * so after a refresh loads page 1 it becomes 2.
     */
    private int page = 1;
    /**
     * Mode flags for getMyBuyOrderList: they decide which page is requested and which spinner is
     * finished.
     */
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    /**
     * The same list instance the adapter was built with; loads change it in place, and every row
     * callback indexes into it by adapter position.
     */
    private List<Order> orderList = new ArrayList<>();
    /**
     * Order filter from the arguments; if no arguments are set it stays at the int default 0, the
     * same as TYPE_DAIFUKUAN.
     */
    private int type;
    /**
     * These values are sent as pay_status, except that TYPE_ALL sends no pay_status at all and
     * TYPE_TUIKUANSHOUHOU sends "refund" instead of "4".
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_DAIFUKUAN = 0;
    public static final int TYPE_DAISHIYONG = 1;
    public static final int TYPE_YIWANCHENG = 3;
    public static final int TYPE_TUIKUANSHOUHOU = 4;
    /**
     * Rebuilt on every showPayPopWindow call; the close and confirm handlers dismiss the current
     * instance.
     */
    private PopupWindow popupWindow;
    /**
     * Payment choice: -1 until a row is tapped, 0 after the Alipay row, 1 after the WeChat row;
     * confirm routes only 0 to Alipay and every other value to WeChat.
     */
    private int payType = -1;
    /**
     * True while the loading dialog is up for a payment request; each callback path of both
     * payment requests sets it back to false.
     */
    private boolean isDialogShow = false;
    /**
     * Replaced on each showDialog call, so the payment callbacks always cancel the most recently
     * shown dialog.
     */
    private ZLoadingDialog dialog;
    /**
     * Created in onCreateView and used by toWXPay; it is created with a null app id and registered
     * just before each WeChat payment.
     */
    IWXAPI msgApi;

    /**
     * Passes the type through the arguments bundle rather than a field, so the value survives when
     * the system recreates the fragment and onCreate reads it back under the same "type" key.
     */
    public static HealthServiceOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        HealthServiceOrderFragment fragment = new HealthServiceOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyApplication) getActivity().getApplication()).isHeahth = false;
        // Reuses the one client held by the application instead of building a new one per
        // fragment.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
        if (getArguments() != null) {
            // Bundle.get returns an Object, so the cast unboxes it; newInstance always stores the
            // key, so it is present for fragments made there.
            type = (int) getArguments().get("type");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_service_order, container, false);
        // Binding must follow inflation so the @BindView fields are filled before the setup below
        // touches them.
        ButterKnife.bind(this, view);
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new HealthServiceOrderRecyclerViewAdapter(getActivity(), orderList);
        recyclerView.setAdapter(adapter);
        // Online-consultation orders, matched by their exact order_type text, open the online
        // order screen with name, user id and amount; every other type opens the general order
        // screen by order_id.
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean isLongClick) {
                if (orderList.get(position).getOrder_type().equals("在线咨询")) {
                    Intent intent = new Intent(getActivity(), ViewTheOrderForOnLineActivity.class);
                    intent.putExtra("consultantName", orderList.get(position).getAccepter_username());
                    intent.putExtra("reservationsID", orderList.get(position).getUser_id());
                    intent.putExtra("money", orderList.get(position).getAccount());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ViewTheOrderActivity.class);
                    intent.putExtra("order_id", orderList.get(position).getOrder_id());
                    startActivity(intent);
                }
            }
        });
        // Button codes from the adapter: 0 opens payment, 1 shows the coupon code, 2 opens a new
        // evaluation (isEdit true), 3 opens an existing one with its evaluate_id (isEdit false);
        // any other code does nothing.
        adapter.setOnButtonClick(new HealthServiceOrderRecyclerViewAdapter.OnButtonClick() {
            @Override
            public void onClick(int position, int type) {
                // This type is the adapter's button code parameter, which shadows the fragment's
                // order-filter field inside this callback.
                switch (type) {
                    case 0:
                        showPayPopWindow(position);
                        break;
                    case 1:
                        Intent intent = new Intent(getActivity(), ViewCouponCodeActivity.class);
                        intent.putExtra("accepter_head_img", orderList.get(position).getAccepter_head_img());
                        intent.putExtra("qr_code", orderList.get(position).getQr_code());
                        startActivityForResult(intent, DATA_CHANGED);
                        break;
                    case 2:
                        Intent intent1 = new Intent(getActivity(), OrderEvaluationActivity.class);
                        intent1.putExtra("head_img", orderList.get(position).getAccepter_head_img());
                        intent1.putExtra("user_name", orderList.get(position).getAccepter_username());
                        intent1.putExtra("identity_name", orderList.get(position).getIdentity());
                        intent1.putExtra("order_id", orderList.get(position).getOrder_id());
                        intent1.putExtra("isEdit", true);
                        startActivityForResult(intent1, DATA_CHANGED);
                        break;
                    case 3:
                        Intent intent2 = new Intent(getActivity(), OrderEvaluationActivity.class);
                        intent2.putExtra("head_img", orderList.get(position).getAccepter_head_img());
                        intent2.putExtra("user_name", orderList.get(position).getAccepter_username());
                        intent2.putExtra("identity_name", orderList.get(position).getIdentity());
                        intent2.putExtra("order_id", orderList.get(position).getOrder_id());
                        intent2.putExtra("evaluate_id", orderList.get(position).getEvaluate_id());
                        intent2.putExtra("isEdit", false);
                        startActivityForResult(intent2, DATA_CHANGED);
                        break;
                }
            }
        });
        // Makes sure a local Chat row exists for the accepter's phone, inserting one with the
        // phone and the order end time when the query finds none, then opens the consulting screen
        // with the order's ids and price.
        adapter.setOnConsultButtonClick(new HealthServiceOrderRecyclerViewAdapter.OnConsultButtonClick() {
            @Override
            public void onClick(int position) {
                Chat chat = ((MyApplication) getActivity().getApplication()).getDaoInstant().getChatDao().queryBuilder().where(ChatDao.Properties.UserPhone.eq(String.valueOf(orderList.get(position).getAccepter_phone()))).unique();
                if (chat == null) {
                    Chat chat1 = new Chat();
                    chat1.setUserPhone(orderList.get(position).getAccepter_phone());
                    chat1.setEndTime(orderList.get(position).getEnd_time());
                    ((MyApplication) getActivity().getApplication()).getDaoInstant().getChatDao().insert(chat1);
                }
                Intent intent = new Intent(getActivity(), OnlineConsultingActivity.class);
                intent.putExtra("phone", orderList.get(position).getAccepter_phone());
                intent.putExtra("id", orderList.get(position).getIdentity_id());
                intent.putExtra("accepter_id", orderList.get(position).getAccepter_id());
                intent.putExtra("price", orderList.get(position).getAccount());
                intent.putExtra("identity_id", orderList.get(position).getIdentity_id());
                startActivity(intent);
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Pull-down always reloads from page 1; pull-up asks for the page held in page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyBuyOrderList(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyBuyOrderList(LOAD_MORE);
            }
        });
        // Starts the first load through the same refresh listener, so the initial fetch and a
        // manual pull-down follow one code path.
        refreshLayout.autoRefresh();
        return view;
    }

    /**
     * Fetches one page of orders and merges it into orderList: a refresh replaces the rows, a
     * load-more appends them. requestPage is fixed before the request so the page update in the
     * callback matches what was asked; for example, with page at 3, a refresh requests 1 and on
     * success sets page to 2.
     */
    private void getMyBuyOrderList(final int refresh_type) {
        final int requestPage = refresh_type == REFRESH ? 1 : page;
        Map<String, String> params = new HashMap<>();
        params.put("key", SharedPreferencesUtil.getInstance(getActivity()).getToken());
        params.put("p", String.valueOf(requestPage));
        if (type != TYPE_ALL)
            params.put("pay_status", type == TYPE_TUIKUANSHOUHOU ? "refund" : String.valueOf(type));
        myOkHttp.post().url("https://shop.example/home/order/getOrderList")
                .params(params)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(), error_msg);
                        if (refresh_type == REFRESH){
                            refreshLayout.finishRefresh(false);
                        }else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                // Rows are cleared only once a refresh has returned status 1, so a
                                // failed refresh keeps the rows already on screen.
                                if (refresh_type == REFRESH) {
                                    orderList.clear();
                                }
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Order order = new Order();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    order.setOrder_id(jsonObject.getInt("order_id"));
                                    order.setUser_id(jsonObject.getInt("user_id"));
                                    order.setOrder_sn(jsonObject.getString("order_sn"));
                                    order.setOrder_type(jsonObject.getString("order_type"));
                                    order.setAccount(jsonObject.getDouble("account"));
                                    order.setCtime(jsonObject.getLong("ctime"));
                                    // For pay_status 0 the pay_time key is not read and the Order
                                    // keeps its default pay time.
                                    if (jsonObject.getInt("pay_status") != 0) {
                                        order.setPay_time(jsonObject.getLong("pay_time"));
                                    }
                                    order.setPay_code(jsonObject.getString("pay_code"));
                                    order.setPay_status(jsonObject.getInt("pay_status"));
                                    order.setMark(jsonObject.getString("mark"));
                                    order.setAccepter_id(jsonObject.getInt("accepter_id"));
                                    order.setAccepter_phone(jsonObject.getString("accepter_phone"));
                                    order.setReservation_phone(jsonObject.getString("reservation_phone"));
                                    order.setAddress(jsonObject.getString("address"));
                                    order.setNote(jsonObject.getString("note"));
                                    order.setNum(jsonObject.getInt("num"));
                                    order.setUnit(jsonObject.getString("unit"));
                                    order.setType_id(jsonObject.getInt("type_id"));
                                    order.setQr_code(jsonObject.getString("qr_code"));
                                    order.setAccepter_head_img(jsonObject.getString("accepter_head_img"));
                                    order.setAccepter_username(jsonObject.getString("accepter_username"));
                                    order.setIdentity(jsonObject.getString("identity"));
                                    order.setEnd_time(jsonObject.getString("end_time"));
                                    order.setRefund_id(jsonObject.getInt("refund_id"));
                                    order.setEvaluate_id(jsonObject.getInt("evaluate_id"));
                                    // Each row is added as soon as it is parsed, so if a later row
                                    // lacks a key the catch below is reached with the rows before
                                    // it already in the list.
                                    orderList.add(order);
                                }
                                if (refresh_type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Advancing from requestPage rather than incrementing keeps the
                                // counter right after a refresh resets to page 1.
                                page = requestPage + 1;
                                adapter.updateNewData(orderList);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Any status other than 1 ends the list: a refresh shows it empty,
                                // and a load-more stops further paging while leaving page
                                // unchanged.
                                if (refresh_type == REFRESH) {
                                    orderList.clear();
                                    adapter.updateNewData(orderList);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                            // The adapter is still updated here because a refresh may already have
                            // cleared the list or added part of a page before parsing failed.
                            adapter.updateNewData(orderList);
                            adapter.notifyDataSetChanged();
                            if (refresh_type == REFRESH){
                                refreshLayout.finishRefresh(false);
                            }else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server for an Alipay order string for the chosen order. Every path closes the
     * loading dialog that the confirm handler opened before this call, and only status 1 goes on
     * to aliPay with the data string.
     */
    private void getAlipayOrder(int position) {
        myOkHttp.post().url("https://shop.example/home/pay/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("order_id", String.valueOf(orderList.get(position).getOrder_id()))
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
                                String data = response.getString("data");
                                aliPay(data);
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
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
     * Asks the server for WeChat payment parameters for the chosen order. As with Alipay, every
     * path closes the loading dialog, and only status 1 goes on to read the seven fields for
     * toWXPay.
     */
    private void getWechatpayOrder(int position) {
        myOkHttp.post().url("https://shop.example/home/payment/getPay")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("order_id", String.valueOf(orderList.get(position).getOrder_id()))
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
                                // If any of these seven keys is missing, the JSONException skips
                                // toWXPay and the catch cancels the already closed dialog again.
                                JSONObject data = response.getJSONObject("data");
                                String appid = data.getString("appid");
                                String partnerId = data.getString("partnerid");
                                String prepayId = data.getString("prepayid");
                                String nonceStr = data.getString("noncestr");
                                String packageValue = data.getString("package");
                                String timeStamp = data.getString("timestamp");
                                String sign = data.getString("sign");
                                // Arguments follow the toWXPay signature, where packageValue comes
                                // before nonceStr, not the order in which they were read.
                                toWXPay(appid, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign);
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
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
     * Builds a new bottom popup for one order each time it is called; the captured position ties
     * the confirm button to that row's order id and amount.
     */
    private void showPayPopWindow(final int position) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_avtive_registration, null);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        TextView tv_price = contentView.findViewById(R.id.tv_price);
        // The amount is appended as a double, so an account of 99 shows as "￥99.0".
        tv_price.setText("￥" + orderList.get(position).getAccount());
        RelativeLayout rl_close = contentView.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout llAlipay = contentView.findViewById(R.id.ll_alipay);
        LinearLayout llWechatpay = contentView.findViewById(R.id.ll_wechatpay);
        final ImageView iv_alipay = contentView.findViewById(R.id.iv_alipay);
        final ImageView iv_wechatpay = contentView.findViewById(R.id.iv_wechatpay);
        Button btn_confirm = contentView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == 0) {
                    popupWindow.dismiss();
                    // The dialog must exist before the request starts, because each payment
                    // callback calls dialog.cancel unconditionally.
                    showDialog("");
                    isDialogShow = true;
                    getAlipayOrder(position);
                } else {
                    popupWindow.dismiss();
                    showDialog("");
                    isDialogShow = true;
                    getWechatpayOrder(position);
                }
            }
        });
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                iv_alipay.setBackgroundResource(R.mipmap.select);
                iv_wechatpay.setBackgroundResource(R.mipmap.unselect);
            }
        });
        llWechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                iv_alipay.setBackgroundResource(R.mipmap.unselect);
                iv_wechatpay.setBackgroundResource(R.mipmap.select);
            }
        });
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // Outside touches, focus and a transparent background drawable together let a tap outside
        // or the back key dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Every way of closing (close row, confirm, outside tap) passes through this listener, so
        // the window dim set below is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // The bottom offset equals the navigation bar height, so the panel sits above that bar.
        popupWindow.showAtLocation(fl_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(getActivity()));
        backgroundAlpha(0.4f);
    }

    /**
     * Dims or restores the whole host activity window by setting its alpha: 0.4 while the payment
     * popup is open and 1.0 after it closes. FLAG_DIM_BEHIND is added on every call and never
     * cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Handler built with no looper argument, so it runs on the thread that creates the fragment;
     * the Alipay worker thread posts its result here so the toast and list refresh happen on that
     * thread.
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
                        ToastUtils.showMessage(getActivity(), "支付成功");
                        // A successful payment reloads from page 1 so the order shows its new
                        // state; a failure leaves the list as it is.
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
     * Runs payV2 on a new thread because that call blocks until the Alipay flow finishes, then
     * hands its result map to mHandler under SDK_PAY_FLAG.
     */
    private void aliPay(final String requestUrl) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(requestUrl, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Each call creates and shows a new dialog that neither outside touches nor the back key can
     * cancel, so only the payment request callbacks close it.
     */
    private void showDialog(String hint) {
        dialog = new ZLoadingDialog(getActivity());
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hint)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    /**
     * Registers the app id, then sends a PayReq filled with the server's parameters from a new
     * thread. No result of sendReq is checked here, and nothing in this class refreshes the list
     * after a WeChat payment.
     */
    private void toWXPay(final String appid, final String partnerId, final String prepayId, final String packageValue, final String nonceStr, final String timeStamp, final String sign) {
        msgApi.registerApp("YOUR_WX_APP_ID");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() { // 调起微信支付
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                request.packageValue = packageValue;
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}

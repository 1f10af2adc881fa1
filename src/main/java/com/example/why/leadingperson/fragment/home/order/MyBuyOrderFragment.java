/*
 * Shows the signed-in user's purchased orders in a RecyclerView with pull-to-refresh and
 * load-more. Each page is fetched from the server and every JSON entry is parsed into an Order,
 * kept in orderList, which the adapter shares and redraws. Row and button callbacks from the
 * adapter open detail, coupon, evaluation, recipe or consulting screens, or a bottom popup to pay.
 * Paying first asks the server for a signed order. The Alipay path runs the SDK on a worker thread
 * whose result returns through mHandler, and the WeChat path sends a PayReq. A successful Alipay
 * payment, or an OK result from a screen started here, calls autoRefresh, which reloads page 1.
 */
package com.example.why.leadingperson.fragment.home.order;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.H5detailActivity;
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.activity.health.OrderEvaluationActivity;
import com.example.why.leadingperson.activity.health.ViewCouponCodeActivity;
import com.example.why.leadingperson.activity.health.ViewTheOrderActivity;
import com.example.why.leadingperson.activity.health.ViewTheOrderForOnLineActivity;
import com.example.why.leadingperson.adapter.MyHealthOrderRecyclerViewAdapter;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBuyOrderFragment extends Fragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View view;

    /**
     * Next page number to send on load-more. It starts at 1 and is rewritten only after a status 1
     * response, as requestPage + 1.
     */
    private int page = 1;

    //数据集合
    private List<Order> orderList = new ArrayList<>();
    /**
     * Built in onCreateView over this same orderList instance, and handed that list again through
     * updateNewData after each load.
     */
    private MyHealthOrderRecyclerViewAdapter adapter;

    /**
     * HTTP client taken from the application object in onCreate. Every request in this fragment
     * goes through it, and its callbacks update views and the list.
     */
    private MyOkHttp myOkHttp;

    /**
     * Request modes for getMyBuyOrderList. They also choose whether the layout ends a refresh or a
     * load-more when the response arrives.
     */
    private final static int LOAD_MORE = 1;
    private final static int REFRESH = 2;

    /**
     * Loading dialog shown while a payment order is requested. It is created in onCreate, so
     * showDialog must not run before onCreate has completed.
     */
    private ZLoadingDialog dialog;
    /**
     * Request code for every startActivityForResult here. onActivityResult does not compare it and
     * reloads on any RESULT_OK.
     */
    private final static int DATA_CHANGED = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application to MyApplication. getActivity() is non-null here because the
        // fragment is being created inside an activity.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
        dialog = new ZLoadingDialog(getActivity());
    }

    /**
     * Replaced on every showPayPopWindow call, so the close and confirm handlers dismiss whichever
     * popup was created last.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    //设置默认选择
    private int payType = -1;

    /**
     * Created in onCreateView with a null app id. toWXPay registers an app id on it before each
     * sendReq.
     */
    IWXAPI msgApi;

    //判断dialog是否显示
    private boolean isDialogShow = false;

    /**
     * Builds the list, wires the adapter callbacks and the refresh listeners, then calls
     * autoRefresh so the first page loads as soon as the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_buy_order, container, false);
        ((MyApplication) getActivity().getApplication()).isHeahth = false;
        // Must run before any bound view is touched. recyclerView, refreshLayout and ll_content
        // are null until it returns.
        ButterKnife.bind(this,view);
        //获取了微信的api对象，方便本fragment可以使用得到
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()
                , LinearLayoutManager.VERTICAL, false));
        // The adapter holds the same list object that the network callbacks clear and fill, so it
        // sees every change once notified.
        adapter = new MyHealthOrderRecyclerViewAdapter(getActivity(), orderList);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean islongClick) {
                // Compares order_type with a fixed label, so order_type must be non-null. Rows of
                // that type open the online view with name, id and amount; every other type opens
                // the plain view keyed by order_id.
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

        adapter.setOnConsultButtonClick(new MyHealthOrderRecyclerViewAdapter.OnConsultButtonClick() {
            @Override
            public void onClick(int position) {
                // Looks up a local Chat row by the accepter's phone with unique(), which expects
                // at most one match. A row is inserted only when none exists, so repeated taps
                // keep one row per phone and leave an earlier end time as it was.
                if (((MyApplication) (getActivity().getApplication())).getDaoInstant()
                        .getChatDao().queryBuilder()
                        .where(ChatDao.Properties.UserPhone.eq(String.
                                valueOf(orderList.get(position).getAccepter_phone()))).unique() == null) {
                    Chat chat = new Chat();
                    chat.setUserPhone(orderList.get(position).getAccepter_phone());
                    // end_time is stored through String.valueOf, so a null value would be saved as
                    // the text "null" rather than as null.
                    chat.setEndTime(String.valueOf(orderList.get(position).getEnd_time()));
                    //存入数据库
                    ((MyApplication) (getActivity().getApplication())).getDaoInstant()
                            .getChatDao().insert(chat);
                }
                // The consulting screen opens whether or not a row was just inserted. The id and
                // identity_id extras carry the same value.
                Intent intent = new Intent(getActivity(), OnlineConsultingActivity.class);
                intent.putExtra("phone", orderList.get(position).getAccepter_phone());
                intent.putExtra("id", orderList.get(position).getIdentity_id());
                intent.putExtra("accepter_id", orderList.get(position).getAccepter_id());
                intent.putExtra("price", orderList.get(position).getAccount());
                intent.putExtra("identity_id", orderList.get(position).getIdentity_id());
                startActivity(intent);
            }
        });
        //设置接口
        adapter.setOnButtonClick(new MyHealthOrderRecyclerViewAdapter.OnButtonClick() {
            @Override
            public void onClick(int position, int state) {
                // State codes come from the adapter. 0 opens the pay popup, 1 the coupon code, 2 a
                // new evaluation with isEdit true, 3 an existing one by evaluate_id with isEdit
                // false, and 4 the recipe page; any other value does nothing.
                switch (state) {
                    case 0:
                        showPayPopWindow(position);
                        break;
                    case 1:
                        Intent intent = new Intent(getActivity(), ViewCouponCodeActivity.class);
                        intent.putExtra("accepter_head_img", orderList.get(position).getAccepter_head_img());
                        intent.putExtra("qr_code", orderList.get(position).getQr_code());
                        // Started for a result, so a RESULT_OK from that screen reloads the list
                        // through onActivityResult.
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
                    case 4:
                        // The recipe screen is started without a result, so coming back from it
                        // does not trigger a reload.
                        startActivity(new Intent(getActivity(), H5detailActivity.class).putExtra("url", orderList.get(position).getRecipe()));
                        break;
                }
            }
        });
        // Adds a vertical divider between rows using a drawable from the app's resources instead
        // of the platform default.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(itemDecoration);
        // Pull-down always asks for page 1. Pull-up asks for the page stored in page.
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
        // autoRefresh fires the refresh listener, so the first load goes through
        // getMyBuyOrderList(REFRESH) like any later pull-down.
        refreshLayout.autoRefresh();
        return view;
    }

    /**
     * Loads one page of the buyer's orders. REFRESH requests page 1, so the list is cleared and
     * page 1 refilled; LOAD_MORE sends the current page and appends. page is only set after a
     * successful response, so a failed refresh or load-more leaves it unchanged.
     */
    private void getMyBuyOrderList(final int type) {
        // Fixed before the request is sent, so the callbacks use the page this call asked for even
        // if page changes while the request is in flight.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://api.example/home/order/getOrderList")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A transport failure shows the error message and ends the spinner as
                        // failed. The list and page are left as they were.
                        ToastUtils.showMessage(getActivity(), error_msg);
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
                            // status and msg are read with getInt and getString, so a response
                            // lacking either goes to the JSONException branch. msg itself is never
                            // shown.
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                if (type == REFRESH) {
                                    // Cleared only once a status 1 page has arrived, so a failed
                                    // refresh keeps the old rows on screen.
                                    orderList.clear();
                                }
                                JSONArray jsonArray = response.getJSONArray("data");
                                // Each entry is parsed strictly. One missing or mistyped field
                                // throws and stops the loop, but the orders already added stay in
                                // the list. After a refresh, the earlier rows are already gone by
                                // then.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Order order = new Order();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    order.setOrder_id(jsonObject.getInt("order_id"));
                                    order.setUser_id(jsonObject.getInt("user_id"));
                                    order.setOrder_sn(jsonObject.getString("order_sn"));
                                    order.setOrder_type(jsonObject.getString("order_type"));
                                    order.setAccount(jsonObject.getDouble("account"));
                                    order.setCtime(jsonObject.getLong("ctime"));
                                    // pay_time is read only when pay_status is not 0. An unpaid
                                    // entry may therefore omit it, and its Order keeps whatever
                                    // default the setter was never given.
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
                                    order.setIdentity_id(jsonObject.getInt("identity_id"));
                                    // end_time is kept as a string here, which is why the consult
                                    // handler wraps it in String.valueOf before storing it.
                                    order.setEnd_time(jsonObject.getString("end_time"));
                                    order.setRefund_id(jsonObject.getInt("refund_id"));
                                    order.setEvaluate_id(jsonObject.getInt("evaluate_id"));
                                    order.setRecipe(jsonObject.getString("recipe"));
                                    orderList.add(order);
                                }
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }

                                // Advance only after a status == 1 response has been parsed, so
                                // the next LOAD_MORE asks for the following page. For example,
                                // a refresh sends p=1 and page becomes 2, and the next
                                // load-more sends p=2.
                                page = requestPage + 1;
                                // updateNewData receives the same list the adapter was built with.
                                // notifyDataSetChanged then redraws every row, since the appended
                                // range is not tracked.
                                adapter.updateNewData(orderList);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Any status other than 1 adds nothing and keeps page as it was. A
                                // refresh still ends as successful with the old rows, while a
                                // load-more marks the footer as having no more data.
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // On a parse error the rows parsed so far are still shown, because the
                            // adapter is notified here as well. The spinner ends as failed and
                            // page does not advance.
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                            adapter.updateNewData(orderList);
                            adapter.notifyDataSetChanged();
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode and the returned intent are not read. Any RESULT_OK from a screen started
        // here reloads page 1.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Asks the server for a signed Alipay order string for the order at position. The blocking
     * dialog is closed on failure, on a parse error and on status 1. For any other status it is
     * closed too and the server message is shown.
     */
    private void getAlipayOrder(int position) {
        myOkHttp.post()
                .url("https://api.example/home/pay/getPay")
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
                                // The dialog closes before aliPay is called. aliPay returns at
                                // once because the SDK call runs on its own thread.
                                dialog.cancel();
                                isDialogShow = false;
                                String alipayString = response.getString("data");
                                aliPay(alipayString);
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(getActivity(), response.optString("msg"));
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
     * Same flow as the Alipay request, but the server returns the fields needed to build a WeChat
     * PayReq. A non-1 status likewise closes the dialog and shows the server message.
     */
    private void getWechatpayOrder(int position) {
        myOkHttp.post()
                .url("https://api.example/home/payment/getPay")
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
                                //取出数据data
                                JSONObject jsonObject = response.getJSONObject("data");
                                String app_id = jsonObject.getString("appid");
                                String partnerid = jsonObject.getString("partnerid");
                                String prepayId = jsonObject.getString("prepayid");
                                String noncestr = jsonObject.getString("noncestr");
                                // The server's "package" field reaches PayReq.packageValue through
                                // toWXPay's packageValue parameter.
                                String packe = jsonObject.getString("package");
                                String timestamp = jsonObject.getString("timestamp");
                                String sign = jsonObject.getString("sign");
                                // Arguments follow toWXPay's parameter order, so packe goes before
                                // noncestr even though the fields were read the other way round.
                                toWXPay(app_id, partnerid, prepayId, packe, noncestr, timestamp, sign);
                            } else {
                                dialog.cancel();
                                isDialogShow = false;
                                ToastUtils.showMessage(getActivity(), response.optString("msg"));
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
     * Builds a new bottom popup on each call for the order at position and shows its amount. Two
     * pay rows set payType and swap the select icons, and the confirm button closes the popup,
     * shows the dialog and starts the matching server request.
     */
    private void showPayPopWindow(final int position) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_avtive_registration, null);
        //标题名称
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        //商品价格
        TextView tv_price = contentView.findViewById(R.id.tv_price);
        tv_price.setText("￥" + orderList.get(position).getAccount());
        //关闭PopWindow
        contentView.findViewById(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the dismiss listener, which restores the window alpha dimmed
                // when the popup opened.
                popupWindow.dismiss();

            }
        });
        //支付宝布局
        LinearLayout ll_alipay = contentView.findViewById(R.id.ll_alipay);
        LinearLayout ll_wechatpay = contentView.findViewById(R.id.ll_wechatpay);
        ImageView iv_alipay = contentView.findViewById(R.id.iv_alipay);
        ImageView iv_wechatpay = contentView.findViewById(R.id.iv_wechatpay);
        //确认支付
        Button bt_confirmPay = contentView.findViewById(R.id.btn_confirm);
        // payType is a field, so a choice made in an earlier popup carries over to this one. Any
        // value other than 0, including the initial -1, takes the WeChat branch.
        bt_confirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //如果是支付宝的话，执行下列的操作。就ok
                if (payType == 0) {
                    //让弹窗消失
                    popupWindow.dismiss();
                    //显示dilaog框
                    showDialog("");
                    isDialogShow = true;
                    getAlipayOrder(position);
                } else {
                    //让弹窗消失
                    popupWindow.dismiss();
                    //显示dilaog框
                    showDialog("");
                    isDialogShow = true;
                    getWechatpayOrder(position);
                }
            }
        });
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a row only updates payType and the two icons. Nothing is sent until
                // confirm is pressed.
                payType = 0; //支付宝
                iv_alipay.setBackgroundResource(R.mipmap.select);
                iv_wechatpay.setBackgroundResource(R.mipmap.unselect);
            }
        });
        ll_wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1; //微信支付
                iv_alipay.setBackgroundResource(R.mipmap.unselect);
                iv_wechatpay.setBackgroundResource(R.mipmap.select);
            }
        });
        // Full width with wrapped height gives a bottom sheet. Focusable plus a background
        // drawable and outside touch let a back press or a tap outside dismiss it.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);// 设置要显示的view
        popupWindow.setOutsideTouchable(true);//点击外部dismiss
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //允许弹窗超出屏幕边界
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);//设置弹出和消失动画;
        // Every dismissal path, including the close button and confirm, goes through this listener
        // and undoes the dimming applied after showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当popupwindow取消显示的时候，调用这里
                backgroundAlpha(1f);
            }
        });
        // Anchored at the bottom of ll_content with a y offset equal to the navigation bar height,
        // so the sheet sits just above that bar.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(getActivity()));
        // Dims only after the popup is shown. The dismiss listener sets the alpha back to 1.
        backgroundAlpha(0.4f);
    }

    /**
     * 所弹出窗口后，背景变暗
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.4 while the popup is open, 1 after it
        // closes. FLAG_DIM_BEHIND is added on each call and is not cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The what code used to recognise Alipay results posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with the no-argument constructor when the fragment is constructed, so it binds to
     * that thread's Looper, normally the main thread. This lets the pay thread's result update
     * views safely.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // Only a status equal to "9000" counts as success and reloads the list. Any
                    // other status, including null, shows the failure toast, because
                    // TextUtils.equals accepts null.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showMessage(getActivity(), "支付成功");
                        //可以刷新一下此时的这个健康界面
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
     * 支付宝支付
     */
    private void aliPay(final String requestUrl) {
        // payV2 runs on a new thread, so the UI thread is not blocked while the payment is in
        // progress. Its result map is handed back through mHandler.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());

                Map<String, String> result = alipay.payV2(requestUrl, true);
                Log.i("msp", result.toString());

                // Wraps the result in a Message with what set to SDK_PAY_FLAG, so handleMessage
                // can tell it apart from any other message.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 显示进度框
     */
    private void showDialog(String content) {
        // Reconfigures the shared dialog on every call before showing it. It cannot be cancelled
        // by touch or back, so only the request callbacks close it.
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(content)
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
     * 打开微信支付
     */
    private void toWXPay(final String appid, final String partnerId, final String prepayId, final String packageValue,
                         final String nonceStr, final String timeStamp, final String sign) {
        // Registers the app id on msgApi before each payment, then builds and sends the PayReq
        // from a new thread.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                request.packageValue = packageValue;
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                // sendReq passes the request to the WeChat SDK. Nothing in this fragment waits for
                // or handles the payment outcome, and the list is not refreshed afterwards.
                msgApi.sendReq(request);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

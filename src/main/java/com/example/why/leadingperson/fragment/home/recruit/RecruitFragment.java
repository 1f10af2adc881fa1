/*
 * Shows a paged list of recruitment posts, with a banner image carousel, inside a pull-to-refresh
 * layout. Pulling down reloads page 1 of the list and the banner images. Pulling up fetches the
 * next page, whose number is kept in page and advanced only after a successful response. Both
 * lists are shared fields that the async response handlers rewrite before telling the adapter to
 * redraw. Tapping a row opens the details screen, while the apply button opens a popup that dims
 * the window, sends the apply request under a loading dialog, and marks the row as applied on
 * success.
 */
package com.example.why.leadingperson.fragment.home.recruit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.recruit.MyResumeActivity;
import com.example.why.leadingperson.activity.recruit.RecruitDetailsActivity;
import com.example.why.leadingperson.adapter.RecruitRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.Recruit;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.example.why.leadingperson.view.Myloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @DESCRIPTION: 招聘栏目
 */
public class RecruitFragment extends Fragment{

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;


    /**
     * Sent unchanged as the title parameter of each list request; it starts empty and, being
     * public, can be changed from outside before the next refresh or load.
     */
    public String title = "";

    private MyOkHttp myOkHttp;
    private View view;
    private PopupWindow popupWindow;
    private Banner banner_team;
    /**
     * Filled only by getTopBanner with full image URLs and handed to the banner in initView; the
     * same list object is kept and only its contents are replaced.
     */
    private List<String> banner_image_path_list = new ArrayList<>();  // 存放轮播图图片路径集合


    private RecruitRecyclerViewAdapter adapter;
    /**
     * Backing list for the adapter; a refresh clears and refills it, load more appends to it, and
     * the apply flow updates the status of a single entry.
     */
    private List<Recruit> datas = new ArrayList<>();
    /**
     * Number of the next page to request on load more; it starts at 1 and is set to one past the
     * last page that loaded successfully.
     */
    private int page = 1;  //页数
    /**
     * Request types that decide which page is asked for and which finish call ends the layout's
     * animation.
     */
    private static final int LOAD_MORE = 1;    //加载更多
    private static final int REFRESH = 2;      //刷新

    private ZLoadingDialog dialog;
    /**
     * Set true when showDialog opens the loading dialog, and back to false in each apply response
     * path that dismisses it.
     */
    private boolean isDialogShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared HTTP client comes from the application object and must be set here before any
        // of the request methods run.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recruit, container, false);
        // Binding must come before initData and the listener setup, since both use the bound
        // recyclerView and refreshLayout fields.
        ButterKnife.bind(this, view);
        initData();

        // 下拉刷新 & 上拉加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads page 1 of the list and the banner images as two independent
                // requests; only the list request ends the refresh animation.
                getRecruit(REFRESH);
                getTopBanner();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more requests the page stored in page and leaves the banner alone.
                getRecruit(LOAD_MORE);
            }
        });

        // No request is made while the view is created; the list and banner are filled only once a
        // refresh or load-more callback fires.
        return view;
    }

    private void initData(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // The adapter is given the same datas list that the response handlers change, and
        // upDateData is also called with it after each change.
        adapter = new RecruitRecyclerViewAdapter(getActivity(),datas);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean click) {
                Intent intent = new Intent(getActivity(), RecruitDetailsActivity.class);
                // The post id and is_my value of the tapped row are passed as extras to the
                // details screen.
                intent.putExtra("rec_id",datas.get(position).getRec_id());
                intent.putExtra("is_my",datas.get(position).getIs_my());
                getActivity().startActivity(intent);
            }
        });

        adapter.setOnApplyButtonClick(new RecruitRecyclerViewAdapter.OnApplyButtonClick() {
            @Override
            public void onClick(final int position) {
                // The position goes unchanged through showPopWindow to applyRecruit, which reads
                // datas at position - 1.
                showPopWindow(position);
            }
        });
    }

    /**
     * 获取招聘信息
     * @param type
     */
    private void getRecruit(final int type){
        // A refresh always asks for page 1, and load more asks for the stored page. For example,
        // after a successful refresh page is 2, so the next load more sends p=2 and, on success,
        // sets page to 3. A failed load more leaves page as it was, so the same page is asked for
        // again next time.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://api.example/Home/recruitment/get_rec_list")
                .addParam("key",SharedPreferencesUtil.getInstance(getContext()).getToken())
                .addParam("p",String.valueOf(requestPage))
                .addParam("title",title)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(),error_msg);

                        // Each outcome ends the animation that matches the request type, passing
                        // false on failure.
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

                            if (status == 1) {
                                if (type == REFRESH) {
                                    // The list is cleared only after a successful refresh
                                    // response, so a failed refresh keeps the old rows on screen.
                                    datas.clear();
                                }
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Recruit recruit = new Recruit();
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    // Each key is read with an org.json getter that throws when
                                    // the key is missing or has the wrong type. One malformed
                                    // entry therefore jumps to the catch, and the entries parsed
                                    // before it stay in datas even though the adapter is not told.
                                    recruit.setRec_id(jo.getInt("rec_id"));
                                    recruit.setUser_id(jo.getInt("user_id"));
                                    recruit.setTitle(jo.getString("title"));
                                    recruit.setPosition(jo.getString("position"));
                                    recruit.setSalary(jo.getString("salary"));
                                    recruit.setCount(jo.getInt("count"));
                                    recruit.setWork_years(jo.getString("work_years"));
                                    recruit.setEdu_req(jo.getString("edu_req"));
                                    recruit.setAdd_time(jo.getString("add_time"));
                                    recruit.setName(jo.getString("name"));
                                    recruit.setNature(jo.getString("nature"));
                                    recruit.setScale(jo.getString("scale"));
                                    recruit.setIndustry(jo.getString("industry"));
                                    recruit.setIs_my(jo.getInt("is_my"));
                                    recruit.setStatus(jo.getInt("status"));
                                    datas.add(recruit);
                                }

                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }

                                // The next page is derived from the page just requested rather
                                // than incremented, so a successful refresh resets it to 2.
                                page = requestPage + 1;
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();

                            } else {
                                // A status other than 1 empties the list on refresh, while on load
                                // more it tells the layout there is no more data and leaves page
                                // unchanged.
                                if (type == REFRESH) {
                                    datas.clear();
                                    adapter.upDateData(datas);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                        } catch (JSONException e) {
                            // A parse error shows its message and ends the matching animation as a
                            // failure.
                            ToastUtils.showMessage(getActivity(),e.getMessage());
                            if (type == REFRESH) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }

    // 获取轮播图图片
    private void getTopBanner(){
        // Asks for the banner images with type parameter 5; each returned string is a path that
        // gets the host prefix added.
        myOkHttp.post()
                .url("http://api.example/Home/movement/getBanner")
                .addParam("type","5")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // Banner failures only show a message, since the refresh animation is
                        // ended by the list request.
                        ToastUtils.showMessage(getActivity(),error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                JSONArray imageArray  = response.getJSONArray("data");
                                // Paths are collected into a new list first, so a parse error
                                // partway through leaves the previous banner images untouched.
                                List<String> new_image_path_list = new ArrayList<>();
                                for (int i = 0; i < imageArray.length(); i++) {
                                    String img_url = "http://api.example" + imageArray.getString(i);
                                    new_image_path_list.add(img_url);
                                }
                                banner_image_path_list.clear();
                                banner_image_path_list.addAll(new_image_path_list);
                                // The banner is configured again with the new images each time
                                // this succeeds.
                                initView();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(),e.getMessage());
                        }
                    }
                });
    }

    /**
     * 报名框
     * @param position
     */
    private void showPopWindow(final int position){
        // Inflated with a null parent because the popup window, not a view hierarchy, hosts this
        // layout.
        View contentView =  LayoutInflater.from(getActivity()).inflate(R.layout.pop_apply_recruit,null);
        TextView tv_name = contentView.findViewById(R.id.tv_name);      // 用户名
        TextView tv_apply = contentView.findViewById(R.id.tv_apply);   //申请按钮
        ImageView iv_user_icon = contentView.findViewById(R.id.iv_icon);    //用户头像
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);    //取消按钮

        // 用户名
        tv_name.setText(((MyApplication)getActivity().getApplication()).userInfo.getUser_name());
        // 用户头像
        ImageUtil.loadCirclePic(getActivity().getApplicationContext(), "http://api.example" + ((MyApplication)getActivity().getApplication()).userInfo.getHead_img(),iv_user_icon);

        // Cancel only dismisses the popup; the dismiss listener then restores the window alpha.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown before the request starts and the popup closes at
                // once; applyRecruit's handlers dismiss the dialog later when the response
                // arrives.
                showDialog("申请中...");
                applyRecruit(position);
                popupWindow.dismiss();
            }
        });

        // A new PopupWindow is created on every call and stored in popupWindow, which the button
        // listeners above dismiss when clicked.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体的布局
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(false);
        // Being focusable lets the popup receive key input such as back.
        popupWindow.setFocusable(true);
        // With clipping disabled the popup may extend past the screen edges.
        popupWindow.setClippingEnabled(false);
        // 关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The window is dimmed to 0.4 right after showing, and the dismiss listener sets it back
        // to 1 however the popup is closed.
        popupWindow.showAtLocation(ll_content, Gravity.CENTER,0,0);    // 调用showAtLocation方法显示PopupWindow,并指定弹窗位置
        backgroundAlpha(0.4f);
    }


    // 初始化轮播图
    private void initView(){
        // The banner lives in the adapter's header view, so nothing is set up when there is no
        // header. Each call reapplies the loader, style and current image list and starts the
        // banner again.
        if (adapter.getHeaderView() != null) {

            banner_team = adapter.getHeaderView().findViewById(R.id.banner_curriculum);

            banner_team.setImageLoader(new Myloader());
            banner_team.setBannerStyle(BannerConfig.NOT_INDICATOR);
            banner_team.setImages(banner_image_path_list);
            banner_team.start();

            banner_team.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    // 显示加载对话框
    private void showDialog(String content){
        // A new dialog is built on each call and replaces the dialog field. It cannot be cancelled
        // by touch or back, so it stays open until an apply response handler dismisses it.
        dialog = new ZLoadingDialog(getActivity());
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(content)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow = true;
    }

    // 申请招聘
    private void applyRecruit(final int position){
        myOkHttp.post()
                .url("https://api.example/Home/recruitment/apply_rec")
                .addParam("key",SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("rec_id",String.valueOf(datas.get(position - 1).getRec_id()))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        dialog.dismiss();
                        isDialogShow = false;
                        ToastUtils.showMessage(getActivity(),error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status  = response.getInt("status");
                            String msg = response.getString("msg");
                            // The dialog is dismissed and the server msg shown whatever the
                            // status. Status 1 marks the entry applied and redraws its row, status
                            // -1 opens the resume screen, and any other status only shows the
                            // message.
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(getActivity(),msg);
                            if (status == 1) {   // 申请成功
                                datas.get(position - 1).setStatus(1);
                                adapter.upDateData(datas);
                                adapter.notifyItemRangeChanged(position,1);
                            } else if (status == -1) {
                                startActivity(new Intent(getActivity(), MyResumeActivity.class));
                            }

                        } catch (JSONException e) {
                            dialog.dismiss();
                            isDialogShow = false;
                            ToastUtils.showMessage(getActivity(),e.getMessage());
                        }
                    }
                });
    }

    // 背景透明
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND; it is 0.4 while
        // the popup is up and 1 after it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}

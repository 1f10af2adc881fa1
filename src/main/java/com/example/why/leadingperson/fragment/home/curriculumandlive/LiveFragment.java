/*
 * Shows a two-column grid of live sessions fetched page by page from a backend, with a header row
 * that holds an image banner and a set of category labels. Pull-to-refresh and onResume reload the
 * first page and, until a category has been picked, the banner images; load-more asks for the next
 * page and appends it. The fields datas (the list the adapter displays), page (the next page to
 * ask for) and the cat/isType filter are shared by the network callbacks and the click handlers.
 * Tapping a session asks the backend for its play address and opens the player screen with it.
 */
package com.example.why.leadingperson.fragment.home.curriculumandlive;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.live.LivePlayActivity;
import com.example.why.leadingperson.adapter.LiveRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.OtherLive;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveFragment extends Fragment{
    private View view;
    private static final String TAG = "LiveFragment";
    private List<String> banner_image_path_list = new ArrayList<>();
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private LiveRecyclerViewAdapter adapter;
    private MyOkHttp myOkHttp;
    private List<OtherLive> datas = new ArrayList<>();
    private Banner banner_team;
    private static final int LOAD_MORE = 1;
    private static final int REFRESH = 2;
    /**
     * Next page number for load-more; it starts at 1 and is set to the requested page plus one
     * after each successful fetch.
     */
    private int page =1 ;
    public String title = "";
    /**
     * Becomes true once any category label is tapped and is not reset here, so from then on
     * refreshes stop reloading the banner.
     */
    private boolean isType = false;
    /**
     * Category filter sent as the last "type" parameter: empty for the first label, otherwise the
     * tapped label's position as text.
     */
    private String cat = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting activity's application object to be MyApplication; its
        // shared HTTP client is reused for every request in this fragment.
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        myOkHttp = myApplication.mMyOkhttp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live, container, false);
        ButterKnife.bind(this,view);
        // initData must run before the listeners are set, because it creates the adapter that
        // every network callback later updates.
        initData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGroupList(REFRESH);
                if(!isType){
                    getTopBanner();
                }
                }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getGroupList(LOAD_MORE);
            }
        });
        return view;
    }
    private void getGroupList(final int type){
        // A refresh always asks for page 1, while load-more uses the stored page. For example,
        // after a refresh succeeds page becomes 2, a load-more then asks for 2, and success sets
        // page to 3.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://backend.example/Home/live/live_list")
                .addParam("key",SharedPreferencesUtil.getInstance(getContext()).getToken())
                .addParam("type" , "")
                .addParam("p" , String.valueOf(requestPage))
                .addParam("title" , title)
                .addParam("type" , cat)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            response.getString("msg");
                            if (status == 1) {
                                if(type == REFRESH){
                                    // The list is cleared only after a successful refresh
                                    // response, so a failed refresh keeps the items already shown.
                                    datas.clear();
                                }
                                JSONArray jsonArray =response.getJSONArray("data");
                                // Each array element becomes one OtherLive; a missing or mistyped
                                // field throws JSONException, which the catch below reports and
                                // treats as a failed load.
                                for (int i = 0;i < jsonArray.length();i++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    OtherLive otherLive = new OtherLive();
                                    otherLive.setLive_id(jsonObject.getInt("live_id"));
                                    otherLive.setUser_id(jsonObject.getInt("user_id"));
                                    otherLive.setTitle(jsonObject.getString("title"));
                                    otherLive.setCover(jsonObject.getString("cover"));
                                    otherLive.setIntroduce(jsonObject.getString("introduce"));
                                    otherLive.setRoom(jsonObject.getString("room"));
                                    otherLive.setType(jsonObject.getInt("type"));
                                    otherLive.setStatus(jsonObject.getInt("status"));
                                    otherLive.setUser_name(jsonObject.getString("user_name"));
                                    datas.add(otherLive);
                                }
                                if(type == REFRESH){
                                    refreshLayout.finishRefresh(true);
                                }else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // page is derived from requestPage rather than incremented, so
                                // repeated refreshes keep setting it back to 2.
                                page = requestPage + 1;
                                adapter.upDateData(datas);
                                adapter.notifyDataSetChanged();
                            }else {
                                // A non-1 status empties the grid on refresh, but on load-more it
                                // is taken as the end of the data, and the footer stops offering
                                // more pages.
                                if(type == REFRESH){
                                    datas.clear();
                                    adapter.upDateData(datas);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                }else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // Ending the refresh or load-more with false stops the spinner and
                            // marks the attempt as failed, so the user can pull again.
                            ToastUtils.showMessage(getActivity(), e.getMessage());
                            if(type == REFRESH){
                                refreshLayout.finishRefresh(false);
                            }else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A network failure is reported the same way as a parse error, and the
                        // matching indicator is closed with false.
                        ToastUtils.showMessage(getActivity(),error_msg);
                        if(type == REFRESH){
                            refreshLayout.finishRefresh(false);
                        }else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }
    private void getTopBanner(){
        // The banner request carries a fixed type value and no token, unlike the list request.
        myOkHttp.post().url("http://backend.example/Home/movement/getBanner")
                .addParam("type","5")
                .enqueue(new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            response.getString("msg");
                            if (status == 1) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                List<String> list  = new ArrayList<>();
                                for (int i = 0; i< jsonArray.length(); i++){
                                    String bannerUrl = "http://backend.example" + jsonArray.getString(i);
                                    list.add(bannerUrl);
                                }
                                // The shared list is refilled in place and then handed to the
                                // banner by initView, so only a successful response replaces the
                                // old images.
                                banner_image_path_list.clear();
                                banner_image_path_list.addAll(list);
                                // The banner is rebuilt only after new images arrive; when the
                                // header view is not present, initView does nothing.
                                initView();
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(),e.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(getActivity(),error_msg);
                    }
                });
    }
    /**
     * Looks up the stream details for one session by id and, on status 1, starts the player
     * screen; other statuses and failures do nothing visible.
     */
    private void getPlayUrl(int live_id){
        myOkHttp.post().url("https://backend.example/Home/live/look_other_live")
                .addParam("key",SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("live_id" , String.valueOf(live_id))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            response.getString("msg");
                            if (status == 1) {
                                JSONObject data = response.getJSONObject("data");
                                JSONObject urlObject = data.getJSONObject("url");
                                String room = data.getString("room");
                                String url = urlObject.getString("flv");
                                String head_img = data.getString("head_img");
                                // The response can arrive after the fragment has left its
                                // activity, when getActivity returns null; launching is skipped in
                                // that case.
                                if (getActivity() == null) {
                                    return;
                                }
                                // The player receives the "flv" entry of the url object as "url",
                                // together with the room and the host's head image.
                                Intent intent = new Intent(getActivity(), LivePlayActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("room" ,room);
                                intent.putExtra("head_img" , head_img);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });

    }
    private void initData(){
        // With the span lookup below, every item after the header takes one of the two columns, so
        // sessions appear two per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity() , 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the header row spans both columns
                if(position == 0){
                    return 2;
                }else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        // Four category labels for the header; the position of the tapped label is what the click
        // handler turns into cat.
        List<String> title = new ArrayList<>();
        title.add("\u5168\u90e8\u7c7b\u522b");
        title.add("\u79c1\u6559\u76f4\u64ad");
        title.add("\u516c\u76ca\u76f4\u64ad");
        title.add("\u8d5b\u4e8b\u76f4\u64ad");
        adapter = new LiveRecyclerViewAdapter(getActivity() , datas ,title);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, boolean b) {
                // The position reported by the adapter is used directly as an index into datas to
                // find the live_id.
                getPlayUrl(datas.get(position).getLive_id());
            }
        });
        adapter.setOnItemClickListener(new LiveRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String title, int position) {
                // Picking any category marks the list as filtered, which from then on stops the
                // banner reload on refresh and resume.
                isType = true;
                if(position != 0){
                    // For example, tapping the label at position 2 sends type "2", while position
                    // 0 sends an empty type.
                    cat = String.valueOf(position);
                    Log.d(TAG, "onItemClick: cat"+cat);
                }else {
                    cat ="";
                }
                // autoRefresh shows the spinner and fires the refresh listener, which reloads page
                // 1 with the new cat.
                refreshLayout.autoRefresh();
            }
        });
    }
    private void initView(){
        // The header view comes from the adapter; when it is null the banner is left untouched.
        if(adapter.getHeaderView()!= null){

            banner_team = adapter.getHeaderView().findViewById(R.id.banner_curriculum);
            banner_team.setImageLoader(new Myloader());
            // NOT_INDICATOR makes the banner show its images with no position indicator.
            banner_team.setBannerStyle(BannerConfig.NOT_INDICATOR);
            banner_team.setImages(banner_image_path_list);
            banner_team.start();
            banner_team.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment becomes visible, for example on return from the player, so
        // the first page is reloaded and page is reset after success.
        getGroupList(REFRESH);
        if(!isType){
            getTopBanner();
        }
    }
}

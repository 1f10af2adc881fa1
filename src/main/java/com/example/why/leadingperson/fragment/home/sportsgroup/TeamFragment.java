/*
 * Shows a paged list of sports groups loaded from a server, with pull-to-refresh and load-more.
 * When shown with isShow, it also shows a header banner and a grid of sport categories. onCreate
 * reads isShow and takes the app's shared HTTP client. onCreateView binds views, builds the
 * adapters in initData, then sets refresh listeners that call getGroupList with REFRESH or
 * LOAD_MORE. getGroupList merges each response into datas and moves the page counter forward.
 * Tapping a category chip sets cat and isType and starts a new refresh, and from then on refreshes
 * stop reloading the banner and the category grid.
 */
package com.example.why.leadingperson.fragment.home.sportsgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.activity.health.StudioGroupMainActivity;
import com.example.why.leadingperson.activity.main.SportGroupListActivity;
import com.example.why.leadingperson.adapter.FindGroupRecyclerViewAdapter;
import com.example.why.leadingperson.adapter.MainSportRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.SportsCat;
import com.example.why.leadingperson.bean.SportsGroup;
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

/**
 * Holds all list state in fields that the network callbacks change. Every response updates the
 * adapter and refresh layout directly from those callbacks.
 */
public class TeamFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    /**
     * Looked up from the adapter's header view each time initView runs, not bound with
     * ButterKnife.
     */
    private Banner banner_team;
    private View view;
    private RecyclerView recyclerView_header;
    /**
     * getGroupList treats any type other than REFRESH as load-more, so callers of search can pass
     * either constant.
     */
    public static final int LOAD_MORE = 1;
    public static final int REFRESH = 2;
    /**
     * Request code for the group detail screens. onActivityResult refreshes on RESULT_OK without
     * checking this code.
     */
    private static final int DATA_CHANGED=1001;
    private FindGroupRecyclerViewAdapter adapter;
    private List<String> banner_image_path_list = new ArrayList<>();
    /**
     * The same list instance is given to the adapter at construction and again through upDateData.
     * Item clicks index into it, so its order must match what the adapter shows.
     */
    private List<SportsGroup> datas = new ArrayList<>();
    /**
     * Next page to ask for on load-more. It moves forward only after a successful response: a
     * refresh asks for 1 and sets 2, then a load-more asks for 2 and sets 3.
     */
    private int page = 1;
    private MainSportRecyclerviewAdapter mainSportRecyclerviewAdapter;
    private List<SportsCat> catList = new ArrayList<>();
    /**
     * Sent as the title filter by both refresh listeners. search passes its own title and does not
     * store it here.
     */
    public  String title="";
    /**
     * Defaults to true and is replaced by the "isShow" argument when one is set. It decides the
     * header behaviour and whether the list loads when the view is created.
     */
    public  boolean isShow=true;
    /**
     * Set true by the first category chip tap and not reset anywhere in this class.
     */
    private boolean isType=false;
    private MyOkHttp myOkHttp;
    /**
     * Category filter sent as cat_id. An empty string means all categories.
     */
    private String cat="";

    /**
     * Stores isShow in the arguments Bundle, so it is restored when the system re-creates the
     * fragment and onCreate reads it again.
     */
    public static TeamFragment newInstance(boolean isShow) {
        Bundle args = new Bundle();
        args.putBoolean("isShow",isShow);
        TeamFragment fragment = new TeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host activity's Application is MyApplication; any other type makes this cast
        // throw.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
        if(getArguments()!=null){
            isShow=getArguments().getBoolean("isShow");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_team, container, false);
        // Binding must come before initData, because initData sets the layout manager and adapter
        // on the bound recyclerView.
        ButterKnife.bind(this, view);
        initData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list always reloads from page 1. Banner and categories reload only for the
                // shown variant before any category chip has been tapped.
                getGroupList(REFRESH,title);
                if(isShow&&!isType){
                getTopBanner();
                getSportType();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getGroupList(LOAD_MORE,title);
            }
        });
        if (isShow) refreshLayout.autoRefresh(); // the search page lists nothing before a search
        return view;
    }

    /**
     * Entry point for a host screen. It runs a fetch with the given type and title without
     * changing the stored title or cat.
     */
    public void search(int type,String title) {
        getGroupList(type,title);
    }

    private void getGroupList(int type,String title) {
        // A refresh always asks for page 1; load-more asks for the stored page. The value is final
        // so the callbacks below can use it.
        final int requestPage=type==REFRESH?1:page;
        myOkHttp.post().url("http://app-server.example/Home/movement/group_list")
                .addParam("cat_id","")
                .addParam("p",String.valueOf(requestPage))
                .addParam("title",title).addParam("cat_id",cat)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int i, String s) {
                      ToastUtils.showMessage(getActivity(),s);
                        // Ends whichever indicator this request started; false marks the attempt
                        // as failed.
                        if(type==REFRESH){
                            refreshLayout.finishRefresh(false);
                        }else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        super.onSuccess(i, jsonObject);
                        try {
                            String status = jsonObject.getString("status");
                            // Success here is the string "1", while the banner and category
                            // requests read status as an int.
                            if(status.equals("1")){
                                // A refresh replaces the list; a load-more appends to it.
                                if(type==REFRESH){
                                datas.clear();
                                }
                               JSONArray jsonArray= jsonObject.getJSONArray("data");
                               for(int a=0;a<jsonArray.length();a++){
                                   JSONObject obj=jsonArray.getJSONObject(a);
                                   SportsGroup group=new SportsGroup();
                                   // Each field is required. A missing key throws JSONException,
                                   // which skips the counter advance and adapter notify below for
                                   // this page.
                                   group.setName(obj.getString("name"));
                                   group.setCover(obj.getString("cover"));
                                   group.setGroup_id(obj.getInt("group_id"));
                                   group.setAddress(obj.getString("address"));
                                   group.setCat_name(obj.getString("cat_name"));
                                   group.setSlogan(obj.getString("slogan"));
                                   group.setIs_studio(obj.getInt("is_studio"));
                                   group.setIs_chain(obj.getInt("is_chain"));
                                   datas.add(group);
                               }
                                if(type==REFRESH){
                                    refreshLayout.finishRefresh(true);
                                }else {
                                    refreshLayout.finishLoadMore(true);
                                }
                               // Based on requestPage, not the old page, so a refresh puts the
                               // counter back to 2.
                               page=requestPage+1;
                               adapter.upDateData(datas);
                               adapter.notifyDataSetChanged();
                            }else {
                                if(type==REFRESH){
                                    datas.clear();
                                    adapter.upDateData(datas);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                }else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            ToastUtils.showMessage(getActivity(),e.getMessage());
                            if(type==REFRESH){
                                refreshLayout.finishRefresh(false);
                            }else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }
                });
    }
    /**
     * Fetches banner image paths and rebuilds the header banner when the status is 1. Failures
     * only show a toast.
     */
    private void getTopBanner(){
        myOkHttp.post()
                .url("http://app-server.example/Home/movement/getBanner")
                .addParam("type","3")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int i, String s) {
                       ToastUtils.showMessage(getActivity(),s);
                    }
                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        super.onSuccess(i, jsonObject);
                        try {
                            int status=jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            if(status==1){
                                // Cleared only on success, so a failed or non-1 response leaves
                                // the previous images in place.
                                banner_image_path_list.clear();
                                JSONArray jsonArray= jsonObject.getJSONArray("data");
                                List<String> list=new ArrayList<>();
                                for(int a=0;a<jsonArray.length();a++){
                                    String image_path=jsonArray.getString(a);
                                    String url="http://app-server.example"+image_path;
                                    list.add(url);
                                }
                                banner_image_path_list.addAll(list);
                                initView();
                            }
                        } catch (JSONException e) {
                           ToastUtils.showMessage(getActivity(),e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sets up the list adapter with fixed category labels and wires both click paths. It also
     * creates the category grid adapter, which getSportType attaches to the header later.
     */
    private void initData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        List<String> sport_group=new ArrayList<>();
        // Label positions are used as category ids by the chip listener below, so reordering these
        // entries changes which cat_id each chip sends.
        sport_group.add("全部类别");
        sport_group.add("跑步");
        sport_group.add("骑行");
        sport_group.add("广场舞");
        sport_group.add("徒步");
        sport_group.add("健身");
        sport_group.add("健康管理");
        adapter=new FindGroupRecyclerViewAdapter(getActivity(),datas,sport_group);
        adapter.setShow(isShow);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListenler(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int i, boolean select) {
                Intent intent = new Intent();
                // Only a group with is_chain 0 and is_studio not 1 opens the sports group screen.
                // For example, is_chain 0 with is_studio 1 opens the studio screen, as does any
                // is_chain other than 0.
                if(datas.get(i).getIs_chain()==0&&datas.get(i).getIs_studio()!=1){
                    intent.setClass(getActivity(), SportsGroupMainActivity.class);
                }else {
                    intent.setClass(getActivity(), StudioGroupMainActivity.class);
                }
                intent.putExtra("group_id",datas.get(i).getGroup_id());
                // Started for a result so that a RESULT_OK return reloads the list through
                // onActivityResult.
                startActivityForResult(intent,DATA_CHANGED);
            }
        });
        adapter.setOnItemClickListener(new FindGroupRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String str, int position) {
                isType=true;
                // The chip position becomes the id: position 3 sends cat "3", and position 0
                // clears the filter.
                if(position!=0){
                    cat= String.valueOf(position);
                }else {
                    cat="";
                }
                // autoRefresh goes through onRefresh, so the filtered list starts again from page
                // 1.
                refreshLayout.autoRefresh();
            }
        });

        // Holds catList by reference; getSportType refills that list and then points the adapter
        // at it again.
        mainSportRecyclerviewAdapter = new MainSportRecyclerviewAdapter(getActivity(), catList);
        mainSportRecyclerviewAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int i, boolean select) {
                Intent intent = new Intent(getActivity(), SportGroupListActivity.class);
                intent.putExtra("cat_id", catList.get(i).getCat_id());
                intent.putExtra("cat_name", catList.get(i).getCat_name());
                startActivity(intent);
            }
        });
    }

    /**
     * Does nothing when the adapter has no header view. It runs after each successful banner load,
     * restarting the banner with the current paths.
     */
    private void initView() {

        if(adapter.getHeaderView()!=null){
        banner_team = (Banner) adapter.getHeaderView().findViewById(R.id.banner_team);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers a full refresh, including the header reload
        // when that still applies.
        if(resultCode== Activity.RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Loads sport categories using the stored token as key. Request failures and parse errors are
     * dropped without any message.
     */
    private void getSportType() {

        myOkHttp.post().url("https://app-server.example/Home/sports/get_sport_cat")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int i, String s) {

                    }

                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        super.onSuccess(i, jsonObject);
                        try {
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                catList.clear();
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(a);
                                    SportsCat sportsCat = new SportsCat();
                                    sportsCat.setCat_id(jsonObject1.getInt("cat_id"));
                                    sportsCat.setCat_name(jsonObject1.getString("cat_name"));
                                    sportsCat.setCat_pic(jsonObject1.getString("cat_pic"));
                                    catList.add(sportsCat);
                                }
                                // The header view is looked up again on every success and, unlike
                                // initView, without a null check. The grid always has 6 columns.
                                recyclerView_header = (RecyclerView) adapter.getHeaderView().findViewById(R.id.recyclerView);
                                recyclerView_header.setLayoutManager(new GridLayoutManager(getActivity(), 6));
                                recyclerView_header.setAdapter(mainSportRecyclerviewAdapter);
                                mainSportRecyclerviewAdapter.setNewData(catList);
                                mainSportRecyclerviewAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {

                        }
                    }

                });
    }

}

/*
 * Shows a paged list of activities the user has joined, loaded from the server with the stored
 * token as "key" and a page number as "p". Refresh requests page 1 and replaces the list;
 * load-more requests the saved page and appends to it. The adapter wraps the same list object that
 * each response changes in place, and a notify follows each change. The host must be
 * MyActivesActivity, whose placeholder views and isDataChanged flag this fragment sets. A
 * RESULT_OK from the details screen flags the host and reloads from page 1.
 */
package com.example.why.leadingperson.fragment.home.myactive;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.ActiveDetailsActivity;
import com.example.why.leadingperson.activity.MyActivesActivity;
import com.example.why.leadingperson.adapter.MyActiveListRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.CreatedActives;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJoinActiveFragment extends Fragment {
    /**
     * Tells the request method whether to restart at page 1 or continue, and which finish call
     * ends the indicator.
     */
    private final static int REFRESH = 0x002 ;
    private final static int LOAD_MORE = 0x001 ;

    /**
     * The request code for the details screen. onActivityResult does not check it.
     */
    private final static int DATA_CHANGED = 0x3E9;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private View view;

    /**
     * Next page for load-more, moved forward only by a status 1 reply. For example, a refresh
     * requests p=1 and leaves 2 here, and a later load-more requests p=2 and leaves 3.
     */
    private int page = 1;

    private MyOkHttp myOkHttp;

    /**
     * Shared with the adapter as the same object, so changes here show up after
     * notifyDataSetChanged.
     */
    private List<CreatedActives> createdActivesList = new ArrayList<>();

    private MyActiveListRecyclerViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs an attached activity, because the client is read from its application object.
        myOkHttp = ((MyApplication)getActivity().getApplication()).mMyOkhttp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_join_active, container, false);

        // Fills the bound view fields. They are null until this call runs.
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyActiveListRecyclerViewAdapter(getActivity(),createdActivesList);
        recyclerView.setAdapter(adapter);

        // The position indexes createdActivesList. The detail screen gets that row's activity_id.
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int positon, boolean isLongClick) {
                Intent intent = new Intent(getActivity(), ActiveDetailsActivity.class);
                intent.putExtra("activity_id", createdActivesList.get(positon).getActivity_id());
                startActivityForResult(intent, DATA_CHANGED);
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_setting_recyclerview_item_line_));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Every pull and every scroll to the end goes through getMyJoinActives, told apart only by
        // the type flag.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyJoinActives(REFRESH);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyJoinActives(LOAD_MORE);
            }
        });

        return view;
    }
    /**
     * Requests one page of joined activities and handles the reply on the callback. Each branch
     * ends the refresh or load-more indicator that type names.
     */
    private void getMyJoinActives(final int type){
        // A refresh ignores the saved page and always asks for page 1.
        final int requestPage = type == REFRESH ? 1 : page;
            myOkHttp.post().url("https://api.example/Home/user/my_join_activity")
                    .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                    .addParam("p", String.valueOf(requestPage))
                    .enqueue(new JsonResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            // On a network failure the list and page stay as they were, and only
                            // the indicator is ended with false.
                            ToastUtils.showMessage(getActivity(), error_msg);
                            if(type == REFRESH){
                                refreshLayout.finishRefresh(false);
                            }else{
                                refreshLayout.finishLoadMore(false);
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            try {
                                // A missing status or msg key throws JSONException and leads to
                                // the catch block below.
                                int status = response.getInt("status");
                                String msg = response.getString("msg");
                                // status 0 with an empty list shows the server message in the parent's placeholder
                                if(status == 0 && getActivity() != null && adapter != null && adapter.getItemCount() == 0){
                                    ((MyActivesActivity)getActivity()).tv_info.setText(msg);
                                    ((MyActivesActivity)getActivity()).frame_null.setVisibility(View.VISIBLE);
                                }else{
                                    // Any other reply hides the placeholder if the fragment is
                                    // still attached.
                                    if(getActivity() != null) {
                                        ((MyActivesActivity) getActivity()).frame_null.setVisibility(View.GONE);
                                        ((MyActivesActivity) getActivity()).tv_info.setVisibility(View.GONE);
                                    }
                                }

                                if(status == 1){
                                    if(type == REFRESH){
                                        // Only a refresh clears the list; load-more results are
                                        // appended.
                                        createdActivesList.clear();
                                    }
                                    JSONArray createdArray = response.getJSONArray("data");
                                    // Each element is mapped field by field. A bad key stops the
                                    // loop, and rows already added stay in the list.
                                    for(int i = 0; i < createdArray.length(); i++){
                                        CreatedActives createdActives = new CreatedActives();
                                        JSONObject activeObject = createdArray.getJSONObject(i);
                                        createdActives.setActivity_id(activeObject.getInt("activity_id"));
                                        createdActives.setName(activeObject.getString("name"));
                                        createdActives.setCover(activeObject.getString("cover"));
                                        createdActives.setCat_id(activeObject.getInt("cat_id"));
                                        createdActives.setPrice(activeObject.getDouble("price"));
                                        createdActives.setAddress(activeObject.getString("address"));
                                        createdActives.setScope_start_time(activeObject.getString("scope_start_time"));
                                        createdActives.setScope_end_time(activeObject.getString("scope_end_time"));
                                        createdActives.setSpecific_start_time(activeObject.getString("specific_start_time"));
                                        createdActives.setSpecific_end_time(activeObject.getString("specific_end_time"));
                                        createdActives.setGroup_id(activeObject.getInt("group_id"));
                                        createdActives.setStatus(activeObject.getInt("status"));
                                        createdActives.setCat_name(activeObject.getString("cat_name"));
                                        createdActives.setGroup_name(activeObject.getString("group_name"));
                                        createdActives.setCount(activeObject.getInt("count"));
                                        // The nested head_img array is copied into its own list
                                        // for each row.
                                        List<String> headImg = new ArrayList<String>();
                                        JSONArray headImgArray = activeObject.getJSONArray("head_img");
                                        for(int j=0; j < headImgArray.length(); j++){
                                            headImg.add(headImgArray.getString(j));
                                        }
                                        createdActives.setHead_img(headImg);
                                        createdActivesList.add(createdActives);
                                    }
                                    if(type == REFRESH){
                                        refreshLayout.finishRefresh(true);
                                    }else{
                                        refreshLayout.finishLoadMore(true);
                                    }
                                    // Based on requestPage, so after a refresh the next load-more
                                    // asks for page 2.
                                    page = requestPage + 1;
                                    adapter.updateNewData(createdActivesList);
                                    adapter.notifyDataSetChanged();
                                }else{
                                    // A status other than 1 empties the list on refresh. On
                                    // load-more it marks that there is no more data, which stops
                                    // further load-more callbacks.
                                    if(type == REFRESH){
                                        createdActivesList.clear();
                                        adapter.notifyDataSetChanged();
                                        refreshLayout.finishRefresh(true);
                                    }else{
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse error ends the indicator with false, the same as a
                                // network failure.
                                ToastUtils.showMessage(getActivity(), e.getMessage());
                                if(type == REFRESH){
                                    refreshLayout.finishRefresh(false);
                                }else{
                                    refreshLayout.finishLoadMore(false);
                                }
                            }
                        }
                    });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the request code, RESULT_OK sets the host's flag. autoRefresh then calls the
        // refresh listener, which reloads page 1.
        if(resultCode == getActivity().RESULT_OK){
            ((MyActivesActivity)getActivity()).isDataChanged = true;
            refreshLayout.autoRefresh();
        }
    }
}

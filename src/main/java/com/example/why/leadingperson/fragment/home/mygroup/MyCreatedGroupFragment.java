/*
 * Loads the groups that the server returns for the user's token into a paged, pull-to-refresh
 * list, opens a group's screen on tap, and opens the create screen from a button. onCreateView
 * binds the views, builds the adapter over createdGroupsList and connects the SmartRefreshLayout
 * callbacks to getMyCreatedGroups. That method posts the token and a page number, then merges the
 * JSON reply into the same list. The page counter and the list are fragment fields shared by
 * refresh and load-more, so a refresh starts again at page 1 and a load-more continues from the
 * last successful page. The empty-state views belong to the host activity, which must be a
 * MyGroupsActivity.
 */
package com.example.why.leadingperson.fragment.home.mygroup;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.MyGroupsActivity;
import com.example.why.leadingperson.activity.SportsGroupMainActivity;
import com.example.why.leadingperson.activity.createsports.CreateSportActivity;
import com.example.why.leadingperson.activity.health.StudioGroupMainActivity;
import com.example.why.leadingperson.adapter.MyGroupListRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.CreatedGroups;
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

public class MyCreatedGroupFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_createGroup)
    Button btn_createGroup;


    /**
     * Only ever compared against REFRESH; any other value, including LOAD_MORE, takes the
     * load-more branches in getMyCreatedGroups.
     */
    private static final int REFRESH = 2;
    private static final int LOAD_MORE = 1;

    private View view;
    private MyGroupListRecyclerviewAdapter adapter;
    private MyOkHttp myOkHttp;

    /**
     * Next page to request on load-more; it starts at 1 and moves only after a successful page, so
     * a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; it is a fragment field, so it outlives each onCreateView
     * that builds a new adapter over it.
     */
    private List<CreatedGroups> createdGroupsList = new ArrayList<>();
    /**
     * Request code passed to startActivityForResult when a group is opened.
     */
    private static final int DATA_CHANGED = 1001;

    public MyCreatedGroupFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the MyOkHttp instance held by the application; the fragment is attached by
        // onCreate, so getActivity() is non-null here.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_my_created_group, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list instance that getMyCreatedGroups fills, so edits to the
        // list followed by notifyDataSetChanged reach the view.
        adapter = new MyGroupListRecyclerviewAdapter(getActivity(), createdGroupsList);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int pos, boolean isLongClick) {
                Intent intent = new Intent();
                // The screen depends on two flags: only is_chain 0 with is_studio other than 1
                // opens SportsGroupMainActivity; for example, is_chain 0 with is_studio 1, or
                // is_chain 1 with any is_studio, opens StudioGroupMainActivity.
                if (createdGroupsList.get(pos).getIs_chain() == 0 && createdGroupsList.get(pos).getIs_studio() != 1) {
                    intent.setClass(getActivity(), SportsGroupMainActivity.class);
                } else {
                    intent.setClass(getActivity(), StudioGroupMainActivity.class);
                }
                // pos indexes createdGroupsList directly, which works because the adapter was
                // built over that list.
                intent.putExtra("group_id", createdGroupsList.get(pos).getGroup_id());
                startActivityForResult(intent, DATA_CHANGED);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyCreatedGroups(REFRESH);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMyCreatedGroups(LOAD_MORE);
            }
        });


        return view;
    }

    /**
     * Fetches one page for a refresh or a load-more and ends the matching indicator in every
     * outcome: request failure, success, a non-1 status, or a reply that cannot be parsed.
     */
    private void getMyCreatedGroups(final int type) {
        // A refresh always asks for page 1, and a load-more asks for the stored page. For example,
        // after a refresh succeeds page becomes 2, the next load-more sends p=2, and on success it
        // sets page to 3.
        final int requestPage = type == REFRESH ? 1 : page;
        myOkHttp.post()
                .url("https://api.app-server.example/Home/user/my_create_team")
                .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                .addParam("p", String.valueOf(requestPage))
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // On a request failure the list and page are left as they were; finishing
                        // with false only stops the indicator in its failed state.
                        ToastUtils.showMessage(getActivity(), msg);
                        if (type == REFRESH) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        super.onSuccess(code, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Uses the item count from before this reply is applied, so the
                            // empty-state frame with the server message appears only when status
                            // is 0 and nothing is on screen yet. Every other reply hides the frame
                            // and the info text. The null checks skip this when the fragment is no
                            // longer attached.
                            if (status == 0 && getActivity() != null && adapter != null && adapter.getItemCount() == 0) {
                                ((MyGroupsActivity) getActivity()).tv_info.setText(msg);
                                ((MyGroupsActivity) getActivity()).frame_null.setVisibility(View.VISIBLE);
                            } else {
                                if (getActivity() != null) {
                                    ((MyGroupsActivity) getActivity()).frame_null.setVisibility(View.GONE);
                                    ((MyGroupsActivity) getActivity()).tv_info.setVisibility(View.GONE);
                                }
                            }
                            // Status 1 carries a page of rows; any other status is handled as no
                            // data.
                            if (status == 1) {
                                if (type == REFRESH) {
                                    // A refresh replaces the list, while a load-more appends to
                                    // it.
                                    createdGroupsList.clear();
                                }
                                JSONArray jsonArray = response.getJSONArray("data");
                                // Each key is read with a throwing getter, so one missing or
                                // mistyped field sends the whole reply to the JSONException
                                // branch.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CreatedGroups createdGroups = new CreatedGroups();
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    createdGroups.setGroup_id(jsonObject.getInt("group_id"));
                                    createdGroups.setName(jsonObject.getString("name"));
                                    createdGroups.setCover(jsonObject.getString("cover"));
                                    createdGroups.setSlogan(jsonObject.getString("slogan"));
                                    createdGroups.setLongitude(jsonObject.getString("longitude"));
                                    createdGroups.setLatitudu(jsonObject.getString("latitudu"));
                                    createdGroups.setCat_id(jsonObject.getInt("cat_id"));
                                    createdGroups.setCat_name(jsonObject.getString("cat_name"));
                                    createdGroups.setScale(jsonObject.getInt("scale"));
                                    createdGroups.setIs_studio(jsonObject.getInt("is_studio"));
                                    createdGroups.setIs_chain(jsonObject.getInt("is_chain"));
                                    createdGroupsList.add(createdGroups);
                                }
                                if (type == REFRESH) {
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                }
                                // Set from the page actually requested rather than incremented, so
                                // every successful refresh resets the counter to 2.
                                page = requestPage + 1;
                                adapter.setNewData(createdGroupsList);
                                adapter.notifyDataSetChanged();
                            } else {
                                // On a refresh with no data the list is emptied and shown empty.
                                // On a load-more the layout is told there is no more data, and
                                // page stays where it was.
                                if (type == REFRESH) {
                                    createdGroupsList.clear();
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh(true);
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is reported with the parser's message and ends the
                            // indicator as failed.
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

    @OnClick(R.id.btn_createGroup)
    public void onViewClicked(View view) {
        // Only the create button is bound to this handler; it starts CreateSportActivity without
        // expecting a result.
        switch (view.getId()) {
            case R.id.btn_createGroup:

                Intent intent = new Intent(getActivity(), CreateSportActivity.class);
                startActivity(intent);

                break;
        }
    }
}

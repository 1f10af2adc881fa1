/*
 * Lets the user type a place name, asks the Baidu suggestion service for matches, lists them, and
 * returns the tapped one to the caller. Pressing the keyboard's search action clears the shared
 * list and sends a request; the listener appends each suggestion to that same list and refreshes
 * the adapter. Tapping a row finishes the activity with RESULT_OK and the chosen PoiInfo under the
 * "location" extra. The search instance is created in onCreate and released in onDestroy.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.CityPOIRecyclerviewAdapter;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CityPOIRecyclerviewAdapter adapter;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Shared by reference with the adapter, so clearing or filling it changes what the list shows
     * once the adapter is notified.
     */
    private List<PoiInfo> infoList = new ArrayList<>();
    private OnGetSuggestionResultListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CityPOIRecyclerviewAdapter(LocationSearchActivity.this, infoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int postion, boolean isChecked) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row position indexes infoList directly, because the adapter was built on
                // that same list.
                bundle.putParcelable("location", infoList.get(postion));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or a null suggestion list only shows a toast, so the list stays
                // empty as cleared by the search action.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    ToastUtils.showMessage(LocationSearchActivity.this, "没有找到检索结果");
                } else {
                    for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
                        // Each suggestion becomes a PoiInfo: its key is the name, its district is
                        // the address, and its point is the location.
                        String poiName = suggestionInfo.key;
                        String poiAddress = suggestionInfo.getDistrict();
                        PoiInfo info = new PoiInfo();
                        info.setName(poiName);
                        info.setAddress(poiAddress);
                        info.setLocation(suggestionInfo.getPt());
                        infoList.add(info);
                    }
                    adapter.setNewData(infoList);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for any other action leaves
                // it to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(0, 0);
                    }
                    // The listener only appends, so clearing here keeps results of earlier
                    // searches from piling up under the new ones.
                    infoList.clear();
                    adapter.notifyDataSetChanged();
                    // citylimit(false) makes the city a preference rather than a filter, so
                    // matches outside it can still be returned.
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(et_search.getText().toString())
                            .city("成都")
                            .citylimit(false));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the suggestion search created in onCreate.
        mSuggestionSearch.destroy();
    }
}

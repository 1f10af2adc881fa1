/*
 * Hosts two list fragments, "created" and "joined", in one frame and switches between them with a
 * radio group. Inactive pages are hidden rather than removed, so each keeps its state. Subclasses
 * replace the fragments, title and joined label in their constructors before onCreate reads them.
 * Every child view that holds a refreshLayout gets one autoRefresh when it is created.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.myactive.MyCreatedActiveFragment;
import com.example.why.leadingperson.fragment.home.myactive.MyJoinActiveFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的活动：“我创建的”和“我参与的”两个列表（type 0 / 1 决定先显示哪个）。列表为空时子页把提示写进
 * tv_info 并显示 frame_null；子页里数据有变时置 isDataChanged，离开时据此返回 RESULT_OK
 */
public class MyActivesActivity extends BaseActivity {
    /**
     * Public so the child fragments can reach them. showFragment resets them on every switch, with
     * the info visible and the empty frame gone, and the new page shows the frame again if its
     * list is empty.
     */
    public TextView tv_info;
    public View frame_null;
    public boolean isDataChanged = false;

    //我的课程、我的团（MyCurriculumsActivity、MyGroupsActivity）换成它们的两个子页和文字
    protected Fragment[] fragments = {new MyCreatedActiveFragment(), new MyJoinActiveFragment()};
    protected String title = "我的活动";
    protected String joined = "我参与的";
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_two_lists);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_info = findViewById(R.id.tv_info);
        frame_null = findViewById(R.id.frame_null);
        ((RadioButton) findViewById(R.id.rb_created)).setText("我创建的");
        ((RadioButton) findViewById(R.id.rb_joined)).setText(joined);
        // After recreation the manager has already re-added the old fragments under the tags
        // "page0" and "page1". Adopting them stops showFragment from adding duplicate copies over
        // the restored ones.
        if (savedInstanceState != null) {
            for (int i = 0; i < fragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("page" + i);
                if (restored != null) {
                    fragments[i] = restored;
                }
            }
        }
        //子页列表只在刷新时加载，页面建好后先刷新一次
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            // Registered before the first transaction, so the first page's view creation is
            // caught. The false flag keeps nested fragments out, and views without a view of the
            // refreshLayout id are ignored.
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                SmartRefreshLayout refreshLayout = v.findViewById(R.id.refreshLayout);
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }, false);
        ((RadioGroup) findViewById(R.id.radiogroup)).setOnCheckedChangeListener((group, checkedId) ->
                showFragment(checkedId == R.id.rb_joined ? 1 : 0));
        // Checking a button fires the change listener, which shows the first page: type 1 opens on
        // joined and any other value opens on created.
        int type = getIntent().getIntExtra("type", 0);
        ((RadioButton) findViewById(type == 1 ? R.id.rb_joined : R.id.rb_created)).setChecked(true);
    }

    /**
     * One transaction hides every other added fragment and then shows or adds the requested one,
     * so at most one page is visible. The first showing of a page adds it with the tag "page" plus
     * its index, which the restore loop looks up.
     */
    private void showFragment(int index) {
        frame_null.setVisibility(View.GONE);
        tv_info.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.frameLayout, fragments[index], "page" + index);
        }
        transaction.commit();
        current = index;
    }

    @Override
    public void finish() {
        if (isDataChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}

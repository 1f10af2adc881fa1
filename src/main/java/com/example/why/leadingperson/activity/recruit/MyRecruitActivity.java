/*
 * Hosts two tabs in one frame: published recruitments at index 0 and applications at index 1. A
 * radio group switches between them by hiding the previous fragment and then adding or showing the
 * chosen one. The "type" extra picks the starting tab. Fragments are first looked up by the tags
 * "published" and "apply", so ones restored by the fragment manager are reused instead of
 * duplicated. The public isDataChanged flag makes the back key return RESULT_OK so the caller can
 * refresh.
 */
package com.example.why.leadingperson.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.myrecruit.MyApplyFragment;
import com.example.why.leadingperson.fragment.home.myrecruit.MyPublishedFragment;

/**
  * 我的招聘
  * */
public class MyRecruitActivity extends BaseActivity {

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.rb_my_apply)
    RadioButton rb_my_apply;        //我的申请
    @BindView(R.id.rb_myPublished)
    RadioButton rb_myPublished;     //我的发布

    /**
     * These are the values of the "type" extra; any value other than PUBLISH opens the apply tab.
     */
    public static final int PUBLISH = 0;
    public static final int APPLY = 1;

    /**
     * Both indices are child positions within the radio group, which getFragmentByPosition maps 0
     * to published and 1 to apply.
     */
    private int currentSelectIndex = 0;
    private int lastSelectIndex = 0;

    private MyApplyFragment myApplyFragment;
    private MyPublishedFragment myPublishedFragment;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Public and never set in this class; when true, the back key finishes with RESULT_OK instead
     * of the normal handling.
     */
    public  boolean isDataChanged = false;  //是否需要刷新我的招聘页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recruit);
        ButterKnife.bind(this);

        // getInt returns 0 when the key is absent, which selects the published tab.
        int type = getIntent().getExtras().getInt("type");

        fragmentManager = getSupportFragmentManager();
        myPublishedFragment = (MyPublishedFragment) fragmentManager.findFragmentByTag("published");
        myApplyFragment = (MyApplyFragment) fragmentManager.findFragmentByTag("apply");
        fragmentTransaction = fragmentManager.beginTransaction();
        if(type == PUBLISH) {
            if(myPublishedFragment == null) {
                myPublishedFragment = new MyPublishedFragment();
                // A fragment is added only when no fragment with its tag already exists; a
                // restored one is left as the fragment manager restored it.
                fragmentTransaction.add(R.id.frameLayout,myPublishedFragment,"published").show(myPublishedFragment).commit();
            }
        }else{
            if(myApplyFragment == null) {
                myApplyFragment = new MyApplyFragment();
                fragmentTransaction.add(R.id.frameLayout,myApplyFragment,"apply").show(myApplyFragment).commit();
            }
            // The radio button is checked before the listener is attached below, so this triggers
            // no switch transaction; both indices are set by hand to match.
            currentSelectIndex = 1;
            lastSelectIndex = 1;
            rb_my_apply.setChecked(true);
        }
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The previous index is saved before it is overwritten so that tab's fragment
                    // can be hidden. For example, moving from apply to published sets last to 1
                    // and current to 0, which hides myApplyFragment and shows myPublishedFragment.
                    lastSelectIndex = currentSelectIndex;
                    currentSelectIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
                    switch (currentSelectIndex){
                        case 0:
                            // A tab opened for the first time is created and added here with its
                            // tag; later switches only show it.
                            if(myPublishedFragment == null) myPublishedFragment = new MyPublishedFragment();
                            if(!myPublishedFragment.isAdded()){
                                getSupportFragmentManager().beginTransaction()
                                        .hide(getFragmentByPosition(lastSelectIndex))
                                        .add(R.id.frameLayout, myPublishedFragment, "published")
                                        .show(myPublishedFragment)
                                        .commit();
                            }else{
                                getSupportFragmentManager().beginTransaction()
                                    .hide(getFragmentByPosition(lastSelectIndex))
                                    .show(myPublishedFragment)
                                    .commit();
                            }
                            break;
                        case 1:
                            if(myApplyFragment == null) myApplyFragment = new MyApplyFragment();
                            if(!myApplyFragment.isAdded()){
                                getSupportFragmentManager().beginTransaction()
                                        .hide(getFragmentByPosition(lastSelectIndex))
                                        .add(R.id.frameLayout,myApplyFragment,"apply")
                                        .show(myApplyFragment)
                                        .commit();
                            }else{
                                getSupportFragmentManager().beginTransaction()
                                        .hide(getFragmentByPosition(lastSelectIndex))
                                        .show(myApplyFragment)
                                        .commit();
                            }
                            break;
                    }
            }
        });
    }

    /**
     * Returns null for any index other than 0 or 1.
     */
    private Fragment getFragmentByPosition(int lastSelectIndex) {
        switch (lastSelectIndex) {
            case 0:
                return myPublishedFragment;
            case 1:
                return myApplyFragment;
        }return null;
    }

    @OnClick(R.id.rl_top)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.rl_top){
            finish();
        }
    }

    /**
     * RESULT_OK is returned only when isDataChanged is true; otherwise the key goes to the
     * superclass handling unchanged.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        /*
         * 加一个返回键更新我的招聘界面列表
         * */
        if(keyCode == KeyEvent.KEYCODE_BACK && isDataChanged){
            setResult(RESULT_OK,new Intent());
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

/*
 * Shows a service-order screen with two tabs, received orders and bought orders, each a fragment
 * in R.id.frameLayout that a RadioGroup switches between. onCreate reads the starting tab from the
 * Intent. It reuses any fragment the FragmentManager already holds under the tags "received" and
 * "buy", or adds a new one, and then registers the tab listener. The listener and
 * getFragmentByPosition share currentSelectIndex and lastSelectIndex: the fragment at the last
 * index is hidden and the one at the new index is shown, after being added if needed. Tapping the
 * top bar closes the screen.
 */
package com.example.why.leadingperson.activity.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.fragment.home.order.MyBuyOrderFragment;
import com.example.why.leadingperson.fragment.home.order.MyReceivedFragment;

/**
 * 题目：服务订单
 **/
public class HealthServiceOrderActivity extends BaseActivity {
    /**
     * Tab positions, which must equal each radio button's child index in radiogroup (received
     * first, bought second), because the listener maps the checked button to a tab through
     * indexOfChild.
     */
    public final static int RECEIVED = 0;
    public final static int BUY = 1;

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rb_myReceived)
    RadioButton rb_myReceived;
    @BindView(R.id.rb_myBuy)
    RadioButton rb_myBuy;

    /**
     * Fragments are created on first need and kept for the life of the activity, so switching tabs
     * hides and shows the same instances instead of recreating them.
     */
    private MyReceivedFragment myReceivedFragment;
    private MyBuyOrderFragment myBuyOrderFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * 当前选中的fragment位置
     */
    private int currentSelectIndex = 0;
    /**
     * 上一次选中的fragment位置
     */
    private int lastSelectIndex = 0;
    public boolean isDataChanged = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_service_order2);
        ButterKnife.bind(this);
        // The launching Intent must carry extras. An int "type" equal to RECEIVED opens the
        // received tab and any other value opens the bought tab; a missing key reads as 0, which
        // is RECEIVED.
        int type = getIntent().getExtras().getInt("type");
        fragmentManager = getSupportFragmentManager();
        // Looking up by tag finds fragments the FragmentManager restored after the activity was
        // recreated, so a new one is added only when none exists.
        myReceivedFragment = (MyReceivedFragment) fragmentManager.findFragmentByTag("received");
        myBuyOrderFragment = (MyBuyOrderFragment) fragmentManager.findFragmentByTag("buy");
        fragmentTransaction = fragmentManager.beginTransaction();
        if (type == RECEIVED) {
            //我的接收
            if (myReceivedFragment == null) {
                myReceivedFragment = new MyReceivedFragment();
                fragmentTransaction.add(R.id.frameLayout, myReceivedFragment, "received").show(myReceivedFragment).commit();
            }
        } else {
            //我的购买
            if (myBuyOrderFragment == null) {
                myBuyOrderFragment = new MyBuyOrderFragment();
                fragmentTransaction.add(R.id.frameLayout, myBuyOrderFragment, "buy").show(myBuyOrderFragment).commit();
            }
            // Both indexes start at BUY so that the first tab switch hides the bought fragment.
            currentSelectIndex = BUY;
            lastSelectIndex = BUY;
            // Checking the button before the listener is registered keeps this from triggering a
            // tab switch, since the bought fragment was already added and shown above.
            rb_myBuy.setChecked(true);
        }
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                //获取上一次选中的页卡位置
                lastSelectIndex = currentSelectIndex;
                View checkRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                //获取当前选中页卡的位置
                currentSelectIndex = radioGroup.indexOfChild(checkRadioButton);
                // Example: tapping the second button gives indexOfChild 1, which is BUY, while
                // lastSelectIndex keeps the previous 0, so the received fragment is hidden.
                switch (currentSelectIndex) {
                    case RECEIVED:
                        if (myReceivedFragment == null) {
                            myReceivedFragment = new MyReceivedFragment();
                        }
                        // isAdded separates the first visit, which adds the fragment with the
                        // "received" tag so it can be found after recreation, from later visits,
                        // which only toggle visibility. Hide and show go into one commit so the
                        // swap is a single transaction.
                        if (!myReceivedFragment.isAdded()) {
                            //只有没有add，才需要add
                            getSupportFragmentManager().beginTransaction()
                                    .hide(getFragmentByPosition(lastSelectIndex))
                                    .add(R.id.frameLayout, myReceivedFragment, "received")
                                    .show(myReceivedFragment).commit();
                        } else {
                            //如果已经被add了，那么切换的时候就直接show即可
                            getSupportFragmentManager().beginTransaction()
                                    .hide(getFragmentByPosition(lastSelectIndex))
                                    .show(myReceivedFragment).commit();
                        }
                        break;
                    case BUY:
                        if (myBuyOrderFragment == null) {
                            myBuyOrderFragment = new MyBuyOrderFragment();
                        }
                        // Same steps as the received case, using the "buy" tag.
                        if (!myBuyOrderFragment.isAdded()) {
                            //只有没有add，才需要add
                            getSupportFragmentManager().beginTransaction()
                                    .hide(getFragmentByPosition(lastSelectIndex))
                                    .add(R.id.frameLayout, myBuyOrderFragment, "buy")
                                    .show(myBuyOrderFragment).commit();
                        } else {
                            //如果已经被add了，那么切换的时候就直接show即可
                            getSupportFragmentManager().beginTransaction()
                                    .hide(getFragmentByPosition(lastSelectIndex))
                                    .show(myBuyOrderFragment).commit();
                        }
                        break;
                }

            }
        });
    }


    /**
     * 描述：通过下标获取fragment.
     */
    private Fragment getFragmentByPosition(int position) {
        // Maps a tab index to its fragment, and any index other than RECEIVED or BUY yields null.
        // The result is also null when that tab's fragment has not been created yet.
        switch (position) {
            case RECEIVED:
                return myReceivedFragment;
            case BUY:
                return myBuyOrderFragment;
            default:
                return null;
        }
    }

    @OnClick({R.id.rl_top})
    public void onViewClicked(View view) {
        // Only the top bar is routed here through @OnClick, and tapping it closes the activity.
        switch (view.getId()) {
            //返回按钮
            case R.id.rl_top:
                finish();
                break;
        }
    }

}

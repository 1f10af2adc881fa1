/*
 * Shows a registration card screen for one age band of fitness tests, chosen by the integer "sign"
 * extra in the launching Intent. onCreate binds the views through ButterKnife, adds that band's
 * two group tabs, shows the first group's test rows and title, and only then registers the
 * activity as the tab listener. Each later tab selection passes the tab's label to changeItem,
 * which sets the visibility of all fifteen test-item rows, and rebuilds the title from the label's
 * first two characters. The tab labels here and the case labels in changeItem must match exactly.
 */
package com.example.why.leadingperson.activity.sport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.utils.ToastUtils;

/**
 * Acts as its own XTabLayout listener. Only onTabSelected does any work; the unselect and reselect
 * callbacks are empty, so tapping the current tab again leaves the screen unchanged.
 */
public class ChangeAimDeail1Activity extends AppCompatActivity implements XTabLayout.OnTabSelectedListener {

    /**
     * ChangeAimDeail1Activity_ViewBinding fills every field below when ButterKnife.bind runs in
     * onCreate, so they are null before that call. They are package-private so the binder in the
     * same package can assign them directly.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.xTab)
    XTabLayout xTab;
    @BindView(R.id.title_info_1)
    TextView titleInfo1;
    @BindView(R.id.base_info_name)
    TextView baseInfoName;
    @BindView(R.id.base_info_sex)
    TextView baseInfoSex;
    @BindView(R.id.base_info_nation)
    TextView baseInfoNation;
    @BindView(R.id.base_info_birthDate)
    TextView baseInfoBirthDate;
    @BindView(R.id.title_info_2)
    TextView titleInfo2;
    @BindView(R.id.title_info_3)
    TextView titleInfo3;
    @BindView(R.id.title_info_4)
    TextView titleInfo4;
    @BindView(R.id.title_info_5)
    TextView titleInfo5;
    @BindView(R.id.title)
    TextView title;
    /**
     * Fifteen test-item rows follow. Every case in changeItem sets each of them to VISIBLE or
     * GONE, so a new row must be added to every case there; otherwise it keeps whatever visibility
     * the previous group left.
     */
    @BindView(R.id.layout_sit_and_reach)
    LinearLayout layoutSitAndReach;
    @BindView(R.id.layout_run_30)
    LinearLayout layoutRun30;
    @BindView(R.id.layout_run_50)
    LinearLayout layoutRun50;
    @BindView(R.id.layout_rope_30)
    LinearLayout layoutRope30;
    @BindView(R.id.layout_run_turnstile)
    LinearLayout layoutRunTurnstile;
    @BindView(R.id.layout_cross_jump)
    LinearLayout layoutCrossJump;
    @BindView(R.id.layout_sit_up)
    LinearLayout layoutSitUp;
    @BindView(R.id.layout_sit_up_and_pull_up)
    LinearLayout layoutSitUpAndPullUp;
    @BindView(R.id.layout_standing_broad_jump)
    LinearLayout layoutStandingBroadJump;
    @BindView(R.id.layout_pull_up)
    LinearLayout layoutPullUp;
    @BindView(R.id.layout_run_300)
    LinearLayout layoutRun300;
    @BindView(R.id.layout_run_400)
    LinearLayout layoutRun400;
    @BindView(R.id.layout_bmi)
    LinearLayout layoutBmi;
    @BindView(R.id.layout_vital_capacity)
    LinearLayout layoutVitalCapacity;
    @BindView(R.id.layout_run_800_1000)
    LinearLayout layoutRun8001000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binder looks views up in
        // the window's decor view and throws if a required id is missing.
        setContentView(R.layout.activity_change_aim2_deail);
        ButterKnife.bind(this);
        // -1 is the fallback when the extra is absent, and it goes to the default branch. Values 1
        // to 5 each select one age band.
        int sign = getIntent().getIntExtra("sign", -1);
        switch (sign) {
            case 1:
                // The first label added is also passed to changeItem below, so these strings must
                // equal changeItem's case labels character for character.
                xTab.addTab(xTab.newTab().setText("儿童一组"));
                xTab.addTab(xTab.newTab().setText("儿童二组"));

                // The listener is attached only after the switch, so any selection made while tabs
                // are being added never reaches onTabSelected. The first group's rows and title
                // are therefore set directly here.
                changeItem("儿童一组");
                // Same text onTabSelected builds from either tab of this band: the label's first
                // two characters plus the fixed suffix.
                title.setText("儿童组登记卡");
                break;
            case 2:
                xTab.addTab(xTab.newTab().setText("少年一组"));
                xTab.addTab(xTab.newTab().setText("少年二组"));

                changeItem("少年一组");
                title.setText("少年组登记卡");
                break;
            case 3:
                xTab.addTab(xTab.newTab().setText("青年一组"));
                xTab.addTab(xTab.newTab().setText("青年二组"));

                changeItem("青年一组");
                title.setText("青年组登记卡");
                break;
            case 4:
                xTab.addTab(xTab.newTab().setText("壮年一组"));
                xTab.addTab(xTab.newTab().setText("壮年二组"));

                changeItem("壮年一组");
                title.setText("壮年组登记卡");
                break;
            case 5:
                xTab.addTab(xTab.newTab().setText("老年一组"));
                xTab.addTab(xTab.newTab().setText("老年二组"));

                changeItem("老年一组");
                title.setText("老年组登记卡");
                break;
            default:
                // A missing or unknown sign shows an error toast and closes the screen. finish
                // only schedules the close, so onCreate carries on and still attaches the listener
                // below to a tab bar with no tabs.
                ToastUtils.showMessage(this, "参数错误");
                finish();
                break;
        }
        // Registered last, so from here on every tab switch runs onTabSelected.
        xTab.setOnTabSelectedListener(this);
    }

    // Shows only the test items that belong to the given group.
    private void changeItem(String item) {
        // Matches on the full label. A string that matches no case changes nothing and leaves the
        // rows as the previous group set them. The four second groups other than youth share one
        // identical row set. The two youth groups are identical to each other. The teen, prime-age
        // and elderly first groups are also identical to one another.
        switch (item){
            // Differs from the teen, prime-age and elderly first groups only in showing the run-30
            // and run-300 rows in place of run-50 and run-400.
            case "儿童一组":
                layoutRun8001000.setVisibility(View.GONE);
                layoutVitalCapacity.setVisibility(View.GONE);
                layoutBmi.setVisibility(View.GONE);
                layoutRun30.setVisibility(View.VISIBLE);
                layoutRun50.setVisibility(View.GONE);
                layoutRope30.setVisibility(View.VISIBLE);
                layoutRunTurnstile.setVisibility(View.VISIBLE);
                layoutCrossJump.setVisibility(View.VISIBLE);
                layoutSitUp.setVisibility(View.GONE);
                layoutSitUpAndPullUp.setVisibility(View.VISIBLE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.GONE);
                layoutRun300.setVisibility(View.VISIBLE);
                layoutRun400.setVisibility(View.GONE);
                layoutSitAndReach.setVisibility(View.GONE);

                break;
            // Compared with the matching first groups, the second groups replace the combined
            // sit-up/pull-up row with separate sit-up and sit-and-reach rows, and they hide
            // run-400.
            case "儿童二组":
                layoutRun8001000.setVisibility(View.GONE);
                layoutVitalCapacity.setVisibility(View.GONE);
                layoutBmi.setVisibility(View.GONE);
                layoutRun30.setVisibility(View.GONE);
                layoutRun50.setVisibility(View.VISIBLE);
                layoutRope30.setVisibility(View.VISIBLE);
                layoutRunTurnstile.setVisibility(View.VISIBLE);
                layoutCrossJump.setVisibility(View.VISIBLE);
                layoutSitUp.setVisibility(View.VISIBLE);
                layoutSitUpAndPullUp.setVisibility(View.GONE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.GONE);
                layoutRun300.setVisibility(View.GONE);
                layoutRun400.setVisibility(View.GONE);
                layoutSitAndReach.setVisibility(View.VISIBLE);
                break;
            case "少年一组":
                layoutRun8001000.setVisibility(View.GONE);
                layoutVitalCapacity.setVisibility(View.GONE);
                layoutBmi.setVisibility(View.GONE);
                layoutRun30.setVisibility(View.GONE);
                layoutRun50.setVisibility(View.VISIBLE);
                layoutRope30.setVisibility(View.VISIBLE);
                layoutRunTurnstile.setVisibility(View.VISIBLE);
                layoutCrossJump.setVisibility(View.VISIBLE);
                layoutSitUp.setVisibility(View.GONE);
                layoutSitUpAndPullUp.setVisibility(View.VISIBLE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.GONE);
                layoutRun300.setVisibility(View.GONE);
                layoutRun400.setVisibility(View.VISIBLE);
                layoutSitAndReach.setVisibility(View.GONE);
                break;
            case "少年二组":
                layoutRun8001000.setVisibility(View.GONE);
                layoutVitalCapacity.setVisibility(View.GONE);
                layoutBmi.setVisibility(View.GONE);
                layoutRun30.setVisibility(View.GONE);
                layoutRun50.setVisibility(View.VISIBLE);
                layoutRope30.setVisibility(View.VISIBLE);
                layoutRunTurnstile.setVisibility(View.VISIBLE);
                layoutCrossJump.setVisibility(View.VISIBLE);
                layoutSitUp.setVisibility(View.VISIBLE);
                layoutSitUpAndPullUp.setVisibility(View.GONE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.GONE);
                layoutRun300.setVisibility(View.GONE);
                layoutRun400.setVisibility(View.GONE);
                layoutSitAndReach.setVisibility(View.VISIBLE);
                break;
            // Only the two youth groups show BMI, vital capacity, the 800/1000 run and pull-up.
            // They also hide the rope, turnstile, cross-jump and both sit-up rows.
            case "青年一组":
                layoutRun8001000.setVisibility(View.VISIBLE);
                layoutVitalCapacity.setVisibility(View.VISIBLE);
                layoutBmi.setVisibility(View.VISIBLE);
                layoutRun30.setVisibility(View.GONE);
                layoutRun50.setVisibility(View.VISIBLE);
                layoutRope30.setVisibility(View.GONE);
                layoutRunTurnstile.setVisibility(View.GONE);
                layoutCrossJump.setVisibility(View.GONE);
                layoutSitUp.setVisibility(View.GONE);
                layoutSitUpAndPullUp.setVisibility(View.GONE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.VISIBLE);
                layoutRun300.setVisibility(View.GONE);
                layoutRun400.setVisibility(View.VISIBLE);
                layoutSitAndReach.setVisibility(View.VISIBLE);
                break;
            case "青年二组":
                layoutRun8001000.setVisibility(View.VISIBLE);
                layoutVitalCapacity.setVisibility(View.VISIBLE);
                layoutBmi.setVisibility(View.VISIBLE);
                layoutRun30.setVisibility(View.GONE);
                layoutRun50.setVisibility(View.VISIBLE);
                layoutRope30.setVisibility(View.GONE);
                layoutRunTurnstile.setVisibility(View.GONE);
                layoutCrossJump.setVisibility(View.GONE);
                layoutSitUp.setVisibility(View.GONE);
                layoutSitUpAndPullUp.setVisibility(View.GONE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.VISIBLE);
                layoutRun300.setVisibility(View.GONE);
                layoutRun400.setVisibility(View.VISIBLE);
                layoutSitAndReach.setVisibility(View.VISIBLE);
                break;
            case "壮年一组":
                layoutRun8001000.setVisibility(View.GONE);
                layoutVitalCapacity.setVisibility(View.GONE);
                layoutBmi.setVisibility(View.GONE);
                layoutRun30.setVisibility(View.GONE);
                layoutRun50.setVisibility(View.VISIBLE);
                layoutRope30.setVisibility(View.VISIBLE);
                layoutRunTurnstile.setVisibility(View.VISIBLE);
                layoutCrossJump.setVisibility(View.VISIBLE);
                layoutSitUp.setVisibility(View.GONE);
                layoutSitUpAndPullUp.setVisibility(View.VISIBLE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.GONE);
                layoutRun300.setVisibility(View.GONE);
                layoutRun400.setVisibility(View.VISIBLE);
                layoutSitAndReach.setVisibility(View.GONE);
                break;
            case "壮年二组":
                layoutRun8001000.setVisibility(View.GONE);
                layoutVitalCapacity.setVisibility(View.GONE);
                layoutBmi.setVisibility(View.GONE);
                layoutRun30.setVisibility(View.GONE);
                layoutRun50.setVisibility(View.VISIBLE);
                layoutRope30.setVisibility(View.VISIBLE);
                layoutRunTurnstile.setVisibility(View.VISIBLE);
                layoutCrossJump.setVisibility(View.VISIBLE);
                layoutSitUp.setVisibility(View.VISIBLE);
                layoutSitUpAndPullUp.setVisibility(View.GONE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.GONE);
                layoutRun300.setVisibility(View.GONE);
                layoutRun400.setVisibility(View.GONE);
                layoutSitAndReach.setVisibility(View.VISIBLE);
                break;
            case "老年一组":
                layoutRun8001000.setVisibility(View.GONE);
                layoutVitalCapacity.setVisibility(View.GONE);
                layoutBmi.setVisibility(View.GONE);
                layoutRun30.setVisibility(View.GONE);
                layoutRun50.setVisibility(View.VISIBLE);
                layoutRope30.setVisibility(View.VISIBLE);
                layoutRunTurnstile.setVisibility(View.VISIBLE);
                layoutCrossJump.setVisibility(View.VISIBLE);
                layoutSitUp.setVisibility(View.GONE);
                layoutSitUpAndPullUp.setVisibility(View.VISIBLE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.GONE);
                layoutRun300.setVisibility(View.GONE);
                layoutRun400.setVisibility(View.VISIBLE);
                layoutSitAndReach.setVisibility(View.GONE);
                break;
            case "老年二组":
                layoutRun8001000.setVisibility(View.GONE);
                layoutVitalCapacity.setVisibility(View.GONE);
                layoutBmi.setVisibility(View.GONE);
                layoutRun30.setVisibility(View.GONE);
                layoutRun50.setVisibility(View.VISIBLE);
                layoutRope30.setVisibility(View.VISIBLE);
                layoutRunTurnstile.setVisibility(View.VISIBLE);
                layoutCrossJump.setVisibility(View.VISIBLE);
                layoutSitUp.setVisibility(View.VISIBLE);
                layoutSitUpAndPullUp.setVisibility(View.GONE);
                layoutStandingBroadJump.setVisibility(View.VISIBLE);
                layoutPullUp.setVisibility(View.GONE);
                layoutRun300.setVisibility(View.GONE);
                layoutRun400.setVisibility(View.GONE);
                layoutSitAndReach.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The binder routes clicks here through its debouncing listener. Only img_back is bound, so
     * the switch has a single case.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Uses the normal back handling, which by default finishes this activity and
                // returns to the caller.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // The position is 0 for the first group tab and 1 for the second.
        LoadData(tab.getPosition());
        // Every tab added in onCreate has its text set, so getText returns the group label here.
        String s = tab.getText().toString();
        // Keeps the first two characters. For example, "少年二组" gives "少年", and the format below
        // yields "少年组登记卡", the same title onCreate sets for band 2. A label shorter than two
        // characters would throw StringIndexOutOfBoundsException.
        String substring = s.substring(0, 2);
        // Passes the full label rather than the prefix, because changeItem's cases must tell group
        // one from group two.
        changeItem(s);
        title.setText(String.format("%s组登记卡", substring));
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {
    }

    /**
     * Called from onTabSelected with the selected tab's position and from onResume with 1.
     */
    private void LoadData(int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate on first start and again each time the screen returns to
        // the foreground.
        LoadData(1);
    }
}

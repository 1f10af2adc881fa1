/*
 * Shows a top image banner filled from a server request and a grid of entries, each of which opens
 * one health record or assessment screen. onCreate takes the app-wide HTTP client, onCreateView
 * binds the views and starts the banner request, and the response builds full image addresses,
 * stores them and starts the banner through setBanner if the views are still bound. onDestroyView
 * unbinds, which sets the bound fields to null. The response handler checks for that because the
 * request can finish after the view is gone.
 */
package com.example.why.leadingperson.fragment.home.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.OtherMonitoringActivity;
import com.example.why.leadingperson.activity.TishinengActivity;
import com.example.why.leadingperson.activity.health.MyHealthCenterActivity;
import com.example.why.leadingperson.activity.health.assessment.HealthRiskAssessmentActivity;
import com.example.why.leadingperson.activity.health.assessment.PsychologicalStateAssessmentActivity;
import com.example.why.leadingperson.activity.health.assessment.TCMReportActivity;
import com.example.why.leadingperson.activity.health.detecting.BloodGlucoseMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.BloodLipidMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.BloodPressuremMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.BodyWeightMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.DietRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.HeartRateMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.MedicationMonitoringActivity;
import com.example.why.leadingperson.activity.health.detecting.MotionRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.SleepRecordActivity;
import com.example.why.leadingperson.activity.health.detecting.TemperatureMonitoringActivity;
import com.example.why.leadingperson.activity.shengtisjkActivity;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.Myloader;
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
 * Every field bound with BindView is set in onCreateView and cleared in onDestroyView, so code
 * that runs outside that window must check for null, as the banner callback does.
 */
public class HealthTestingFragment extends Fragment {


    @BindView(R.id.banner_team)
    Banner bannerTeam;
    @BindView(R.id.ll_tiwen)
    LinearLayout llTiwen;
    @BindView(R.id.ll_qita)
    LinearLayout llQita;
    @BindView(R.id.ll_shentichangguishujuku)
    LinearLayout ll_shentichangguishujuku;
    @BindView(R.id.ll_yongyao)
    LinearLayout llYongyao;
    @BindView(R.id.ll_yinshi)
    LinearLayout llYinshi;
    @BindView(R.id.ll_yundong)
    LinearLayout llYundong;
    @BindView(R.id.ll_shuimian)
    LinearLayout llShuimian;
    @BindView(R.id.tv_zhuangtaipinggu)
    TextView tvZhuangtaipinggu;
    @BindView(R.id.tv_fengxianpinggu)
    TextView tvFengxianpinggu;
    @BindView(R.id.tv_tishinengbaogao)
    TextView tvTishinengbaogao;
    @BindView(R.id.tv_tizhibianshi)
    TextView tvTizhibianshi;
    @BindView(R.id.tv_healthServiceCenter)
    TextView tvHealthServiceCenter;
    @BindView(R.id.ll_xueya)
    LinearLayout llXueya;
    @BindView(R.id.ll_xuetang)
    LinearLayout llXuetang;
    @BindView(R.id.ll_xinlv)
    LinearLayout llXinlv;
    @BindView(R.id.ll_tizhong)
    LinearLayout llTizhong;
    @BindView(R.id.ll_xuezhi)
    LinearLayout llXuezhi;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. It is valid only
     * between those two calls.
     */
    Unbinder unbinder;
    private View view;
    /**
     * A shared client taken from the application object rather than created for this fragment.
     */
    private MyOkHttp myOkHttp;
    /**
     * Holds the full image addresses for the banner. The list lives as long as the fragment, so
     * each successful response adds to the entries that earlier ones stored.
     */
    private List<String> banner_image_path_list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host's application must be MyApplication, or this cast throws. getActivity is
        // available here because onCreate runs after attach.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, so the container attaches the view itself.
        view = inflater.inflate(R.layout.fragment_health_testing, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, so a rebuilt view sends a new request.
        getTopBanner();
        return view;
    }

    private void getTopBanner() {
        // Sends an asynchronous POST with type set to 2. The callbacks below run when the server
        // answers.
        myOkHttp.post()
                .url("http://app-server.example/Home/movement/getBanner")
                .addParam("type", "2")
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int i, String s) {
                        // Shows the client's failure text to the user, and the banner stays empty.
                        ToastUtils.showMessage(getActivity(), s);
                    }

                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) {
                        super.onSuccess(i, jsonObject);
                        try {
                            int status = jsonObject.getInt("status");
                            jsonObject.getString("msg");
                            // Only status 1 counts as success. Any other value leaves the banner
                            // untouched and shows no message.
                            if (status == 1) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                List<String> list = new ArrayList<>();
                                // Each entry of data is a path that gets the same server base as
                                // the request put in front of it. For example, a three-entry array
                                // yields three full addresses in the same order.
                                for (int j = 0; j < data.length(); j++) {
                                    list.add("http://app-server.example" + data.getString(j));
                                }
                                banner_image_path_list.addAll(list);
                                // bannerTeam is null once onDestroyView has unbound the views, so
                                // a late response only stores the addresses.
                                if (bannerTeam != null) {
                                    setBanner();
                                }
                            }
                        } catch (JSONException e) {
                            // Reached when status or data is missing or does not have the expected
                            // type. The message is shown as a toast and the banner is not started.
                            ToastUtils.showMessage(getActivity(), e.getMessage());

                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null, which the banner callback relies on. A second call would
        // throw.
        unbinder.unbind();
    }

    /**
     * Needs banner_image_path_list filled first. start is called after the loader, style and
     * images are set so the banner shows them, and NOT_INDICATOR hides the page indicator. The
     * page listener has empty bodies.
     */
    private void setBanner() {
        bannerTeam.setImageLoader(new Myloader());
        bannerTeam.setBannerStyle(BannerConfig.NOT_INDICATOR);
        bannerTeam.setImages(banner_image_path_list);
        bannerTeam.start();
        bannerTeam.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

    }

    @OnClick({R.id.ll_xueya, R.id.ll_xuetang, R.id.ll_xinlv, R.id.ll_tizhong, R.id.ll_xuezhi, R.id.ll_tiwen,
            R.id.ll_qita, R.id.ll_shentichangguishujuku, R.id.ll_yongyao, R.id.ll_yinshi, R.id.ll_yundong,
            R.id.ll_shuimian, R.id.tv_zhuangtaipinggu, R.id.tv_fengxianpinggu, R.id.tv_tishinengbaogao,
            R.id.tv_tizhibianshi, R.id.tv_healthServiceCenter})
    public void onViewClicked(View view) {
        // Each of the 17 bound ids opens exactly one screen, using a plain Intent with no extras.
        // No result comes back to this fragment.
        switch (view.getId()) {
            case R.id.ll_xueya:
                startActivity(new Intent(getActivity(), BloodPressuremMonitoringActivity.class));
                break;
            case R.id.ll_xuetang:
                startActivity(new Intent(getActivity(), BloodGlucoseMonitoringActivity.class));
                break;
            case R.id.ll_xinlv:
                startActivity(new Intent(getActivity(), HeartRateMonitoringActivity.class));
                break;
            case R.id.ll_tizhong:
                startActivity(new Intent(getActivity(), BodyWeightMonitoringActivity.class));
                break;
            case R.id.ll_xuezhi:
                startActivity(new Intent(getActivity(), BloodLipidMonitoringActivity.class));
                break;
            case R.id.ll_tiwen:
                startActivity(new Intent(getActivity(), TemperatureMonitoringActivity.class));
                break;
            case R.id.ll_qita:
                startActivity(new Intent(getActivity(), OtherMonitoringActivity.class));
                break;
            case R.id.ll_shentichangguishujuku:
                startActivity(new Intent(getActivity(), shengtisjkActivity.class));
                break;
            case R.id.ll_yongyao:
                startActivity(new Intent(getActivity(), MedicationMonitoringActivity.class));
                break;
            case R.id.ll_yinshi:
                startActivity(new Intent(getActivity(), DietRecordActivity.class));
                break;
            case R.id.ll_yundong:
                startActivity(new Intent(getActivity(), MotionRecordActivity.class));
                break;
            case R.id.ll_shuimian:
                startActivity(new Intent(getActivity(), SleepRecordActivity.class));
                break;
            case R.id.tv_zhuangtaipinggu:
                startActivity(new Intent(getActivity(), PsychologicalStateAssessmentActivity.class));
                break;
            case R.id.tv_fengxianpinggu:
                startActivity(new Intent(getActivity(), HealthRiskAssessmentActivity.class));
                break;
            case R.id.tv_tishinengbaogao:
                startActivity(new Intent(getActivity(), TishinengActivity.class));
                break;
            case R.id.tv_tizhibianshi:
                startActivity(new Intent(getActivity(), TCMReportActivity.class));
                break;
            case R.id.tv_healthServiceCenter:
                startActivity(new Intent(getActivity(), MyHealthCenterActivity.class));
                break;
        }
    }
}

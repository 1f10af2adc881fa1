/*
 * Screen for creating a delivery address, or editing one when an address bean arrives in the
 * "data" intent extra. onCreate binds the views and pre-fills them from that bean if present, then
 * configures a province/city/district wheel picker whose selection updates both the shown text and
 * three name beans. Tapping save validates the four inputs, then posts a form to either the add or
 * the edit endpoint, chosen by the sign flag. A server reply shows a toast and closes the screen,
 * while a request error only shows a toast and leaves the form open.
 */
package com.example.why.leadingperson.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.AddressListBean;
import com.example.why.leadingperson.bean.msgBean;
import com.example.why.leadingperson.utils.ToastUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class AddressChangeActivity extends AppCompatActivity {
    @BindView(R.id.spinner_1)
    Spinner spinner_1;
    @BindView(R.id.spinner_2)
    Spinner spinner_2;
    @BindView(R.id.spinner_3)
    Spinner spinner_3;
    @BindView(R.id.rad_def)
    ImageView rad_def;
    @BindView(R.id.et_rec_people)
    EditText etRecPeople;
    @BindView(R.id.et_rec_phone)
    EditText etRecPhone;
    @BindView(R.id.et_choose_city)
    TextView etChooseCity;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.id_title)
    TextView id_title;


    /**
     * Loaded from the address being edited, toggled by layout_def and sent as is_default, with 1
     * for selected and 0 for not.
     */
    private boolean def_is_select = false;
    /**
     * These three beans hold the region names sent on save; they start empty and are filled either
     * from the edited address in initData or replaced wholesale by a picker selection.
     */
    private ProvinceBean mProvince = new ProvinceBean();
    private CityBean mCity = new CityBean();
    private DistrictBean mDistrict = new DistrictBean();
    private CityPickerView mPicker = new CityPickerView();
    /**
     * Address being edited, or null when adding; editAddress reads its address_id, so it must be
     * non-null on that path.
     */
    private AddressListBean.ResultBean mData;
    /**
     * Set to true only when mData is present, and it selects editAddress over addAddress on save.
     */
    private boolean sign = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_change);
        // The picker is given the activity context before its config is set and before
        // showCityPicker can be called.
        mPicker.init(this);
        // Binding must precede initData and the picker listener, because both write into bound
        // views.
        ButterKnife.bind(this);
        initData();
        initCityPicker();
    }


    private void initCityPicker() {
        // Three-level province, city and district wheels with cyclic scrolling, five visible rows
        // and a preset initial selection; the strings set the title, confirm and cancel labels.
        CityConfig cityConfig = new CityConfig.Builder().title("选择城市")
                .titleTextSize(20)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(5)
                .province("四川省")
                .city("成都市")
                .district("武侯区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();
        mPicker.setConfig(cityConfig);

        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Assigning the picker's bean objects replaces the ones initData filled, so a
                // fresh selection overrides the edited address's region.
                mProvince = province;
                mCity = city;
                mDistrict = district;
                etChooseCity.setText(String.format("%s %s %s", mProvince.getName(), mCity.getName(), mDistrict.getName()));
            }

            @Override
            public void onCancel() {
                ToastUtils.showMessage(AddressChangeActivity.this,"已取消");
            }
        });
    }


    private void initData() {
        mData = (AddressListBean.ResultBean) getIntent().getSerializableExtra("data");
        if (mData != null) {
            etRecPeople.setText(mData.getConsignee());
            etRecPhone.setText(mData.getMobile());
            etChooseCity.setText(String.format("%s %s %s", mData.getProvince(), mData.getCity(), mData.getDistrict()));
            etDetailAddress.setText(mData.getAddress());
            id_title.setText("修改收货地址");
            sign = true;
            // Only a value of exactly 1 counts as default; for example, 0 gives false and rad_def
            // keeps its layout background.
            def_is_select = mData.getIs_default() == 1;
            if (def_is_select)
                rad_def.setBackgroundResource(R.mipmap.select);

            // Copying the stored names means saving an edit without reopening the picker resends
            // the original province, city and district.
            mProvince.setName(mData.getProvince());
            mCity.setName(mData.getCity());
            mDistrict.setName(mData.getDistrict());

        }
    }

    @OnClick({R.id.rl_top, R.id.btn_save_address, R.id.lin_address, R.id.layout_def})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                onBackPressed();
                break;
            case R.id.btn_save_address:
                String name = etRecPeople.getText().toString().trim();
                String phone = etRecPhone.getText().toString().trim();
                String path = etChooseCity.getText().toString().trim();
                String address = etDetailAddress.getText().toString().trim();
                // check returns true when input is invalid; it has already shown the toast, so the
                // click just stops here.
                if (check(name, phone, path, address)) {
                    return;
                }
                if (sign){
                    editAddress(name, phone, address);
                }else {
                    addAddress(name, phone, address);
                }
                // The activity closes once the response to the request has arrived.
                break;
            case R.id.lin_address:
                mPicker.showCityPicker();
                break;
            case R.id.layout_def:
                // Each tap flips the flag and swaps the icon, for example false to true shows the
                // select image and later sends is_default 1.
                def_is_select = !def_is_select;
                if (def_is_select)
                    rad_def.setBackgroundResource(R.mipmap.select);
                else {
                    rad_def.setBackgroundResource(R.mipmap.unselect);
                }
                break;
            default:
                break;
        }
    }

    private void addAddress(String name, String phone, String address) {
        // RxLife.asOnMain delivers the response on the main thread and ties the subscription to
        // this activity's lifecycle. is_default maps true to 1 and false to 0.
        RxHttp.postForm("/home/user/addAddress")
                .add("consignee", name)
                .add("mobile", phone)
                .add("province", mProvince.getName())
                .add("city", mCity.getName())
                .add("district", mDistrict.getName())
                .add("address", address)
                .add("is_default", (def_is_select) ? 1 : 0)
                .asObject(msgBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Success requires both status 1 and the message "ok"; any other reply gets
                    // the failure toast, but the screen still finishes.
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
                        ToastUtils.showMessage(this,"添加成功");
                    } else {
                        ToastUtils.showMessage(this,"添加失败");
                    }
                    finish();
                }, throwable -> ToastUtils.showMessage(this,"添加失败"));
    }

    private void editAddress(String name, String phone, String address) {
        // Same form as addAddress plus address_id from mData, which the sign flag guarantees is
        // present on this path.
        RxHttp.postForm("/home/user/editAddress")
                .add("address_id", mData.getAddress_id())
                .add("consignee", name)
                .add("mobile", phone)
                .add("province", mProvince.getName())
                .add("city", mCity.getName())
                .add("district", mDistrict.getName())
                .add("address", address)
                .add("is_default", (def_is_select) ? 1 : 0)
                .asObject(msgBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    if (bean.getStatus() == 1 && bean.getMsg().equals("ok")) {
                        ToastUtils.showMessage(this,"修改成功");
                    } else {
                        // On a rejected edit the server's message is appended to the failure
                        // toast.
                        ToastUtils.showMessage(this,"修改失败 "+bean.getMsg());
                    }
                    finish();
                }, throwable -> ToastUtils.showMessage(this,"修改失败"));
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns true: name 1 to 10
     * characters after trimming (11 characters is rejected), phone must pass
     * RegexUtils.isMobileExact, the region text must be non-empty, then the street address must be
     * non-empty.
     */
    private boolean check(String name, String phone, String path, String address) {
        if (name.length() > 10 || name.length() == 0) {
            ToastUtils.showMessage(this, "请输入正确的用户名");
            return true;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showMessage(this, "请输入正确的手机号");
            return true;
        }
        if (path.isEmpty()) {
            ToastUtils.showMessage(this, "请选择城市");
            return true;
        }
        if (address.isEmpty()) {
            ToastUtils.showMessage(this, "请输入街道地址");
            return true;
        }
        return false;
    }
}

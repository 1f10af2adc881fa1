/*
 * Stand-in for CityPickerView 4.x/5.x (com.lljjcoder.style.citypickerview.CityPickerView), which
 * Maven Central does not serve. showCityPicker() opens a dialog at the bottom of the screen: a
 * title bar (cancel, title, confirm) styled by the CityConfig, over three wheels (system
 * NumberPickers) for province, city and district, starting at the config's province/city/district.
 * Turning a wheel refills the wheels after it. Confirm (android:id/button1) hands the chosen names to the listener's
 * onSelected; the cancel button (button2) or Back calls onCancel. The library reads a full national list from
 * its assets; this one carries a small built-in list (Hong Kong, Macau and Taiwan only when the
 * config's showGAT is set).
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its province, city and district lists from the built-in rows each time showCityPicker
 * runs, so a CityConfig set after init still decides whether the extra regions appear.
 */
public class CityPickerView {

    /** Province|city:district,district;city:district,... */
    private static final String[] CITIES = {
            "北京市|北京市:东城区,西城区,朝阳区,丰台区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,长宁区,静安区,浦东新区",
            "天津市|天津市:和平区,河东区,河西区,南开区",
            "重庆市|重庆市:渝中区,江北区,沙坪坝区,九龙坡区,南岸区",
            "四川省|成都市:锦江区,青羊区,金牛区,武侯区,成华区,高新区;绵阳市:涪城区,游仙区,安州区;"
                    + "乐山市:市中区,沙湾区,五通桥区",
            "广东省|广州市:越秀区,海珠区,天河区,白云区;深圳市:福田区,罗湖区,南山区,宝安区",
            "浙江省|杭州市:上城区,拱墅区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区;苏州市:姑苏区,虎丘区,吴中区",
            "湖北省|武汉市:江岸区,江汉区,武昌区,洪山区;宜昌市:西陵区,伍家岗区",
            "陕西省|西安市:新城区,碑林区,莲湖区,雁塔区",
    };
    private static final String[] GAT = {
            "香港特别行政区|香港岛:中西区,湾仔区,东区,南区;九龙:油尖旺区,深水埗区,九龙城区",
            "澳门特别行政区|澳门半岛:花地玛堂区,圣安多尼堂区,大堂区",
            "台湾省|台北市:中正区,大同区,中山区,大安区;高雄市:新兴区,前金区,苓雅区",
    };

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private final List<List<String[]>> districts = new ArrayList<>();

    /**
     * Only keeps the context here, unlike the library, whose init parses its bundled region data;
     * in this stub the list is built later, inside showCityPicker.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private void loadList() {
        provinces.clear();
        cities.clear();
        districts.clear();
        List<String> rows = new ArrayList<>();
        for (String row : CITIES) {
            rows.add(row);
        }
        if (config.isShowGAT()) {
            for (String row : GAT) {
                rows.add(row);
            }
        }
        for (String row : rows) {
            String[] parts = row.split("\\|");
            provinces.add(parts[0]);
            List<String> cityNames = new ArrayList<>();
            List<String[]> districtNames = new ArrayList<>();
            for (String city : parts[1].split(";")) {
                String[] c = city.split(":");
                cityNames.add(c[0]);
                districtNames.add(c[1].split(","));
            }
            cities.add(cityNames);
            districts.add(districtNames);
        }
    }

    private TextView text(String value, String color, int size) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static void fill(NumberPicker picker, String[] values, int selected, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(List<String> names, String name) {
        int i = names.indexOf(name);
        return i < 0 ? 0 : i;
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    public void showCityPicker() {
        loadList();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = text(config.getCancelText(), config.getCancelTextColor(), config.getCancelTextSize());
        TextView title = text(config.getTitle(), config.getTitleTextColor(), config.getTitleTextSize());
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextColor(), config.getConfirmTextSize());
        cancel.setId(android.R.id.button2);
        confirm.setId(android.R.id.button1);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker province = new NumberPicker(context);
        final NumberPicker city = new NumberPicker(context);
        final NumberPicker district = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{province, city, district}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int p = indexOf(provinces, config.getDefaultProvinceName());
        int c = indexOf(cities.get(p), config.getDefaultCityName());
        int d = indexOf(districts.get(p).get(c), config.getDefaultDistrict());
        fill(province, provinces.toArray(new String[0]), p, config.isProvinceCyclic());
        fill(city, cities.get(p).toArray(new String[0]), c, config.isCityCyclic());
        fill(district, districts.get(p).get(c), d, config.isDistrictCyclic());
        province.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(city, cities.get(newVal).toArray(new String[0]), 0, config.isCityCyclic());
            fill(district, districts.get(newVal).get(0), 0, config.isDistrictCyclic());
        });
        city.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(district, districts.get(province.getValue()).get(newVal), 0, config.isDistrictCyclic()));

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d1 -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            ProvinceBean provinceBean = new ProvinceBean();
            provinceBean.setName(provinces.get(province.getValue()));
            CityBean cityBean = new CityBean();
            cityBean.setName(cities.get(province.getValue()).get(city.getValue()));
            DistrictBean districtBean = new DistrictBean();
            districtBean.setName(districts.get(province.getValue()).get(city.getValue())[district.getValue()]);
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(provinceBean, cityBean, districtBean);
            }
        });

        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (!config.isShowBackground()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}

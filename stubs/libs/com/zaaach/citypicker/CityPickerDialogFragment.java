/*
 * Stand-in for CityPicker 2.0.x's CityPickerDialogFragment (com.zaaach.citypicker), not served by
 * Maven Central. A full-screen dialog listing cities (a ListView, android:id/list): first the
 * located-city row, then "热门城市" (the caller's hot cities, or the library's default nine), then
 * "全部城市" (a small built-in list of Chinese cities, in pinyin order). Tapping a city dismisses
 * the picker and calls onPick(row, city). The located row picks the located city once it is known;
 * while it is not, tapping it (or "重新定位", android:id/button3) calls onLocate, and
 * locateComplete updates the row. "取消" (android:id/button2) dismisses with onPick(-1, null).
 */
package com.zaaach.citypicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps every row in one list, rows, which setup fills and locationChanged edits at index 0. One
 * ListView adapter draws that list: a String row is a disabled section title, row 0 is the
 * location line and every other row is a city name. CityPicker 2.0.x shows a search box, a grid of
 * hot cities and a letter index bar over its full city list. This stub has none of these: hot
 * cities are plain rows, and only the cities in DEFAULT_HOT and ALL can be picked.
 */
public class CityPickerDialogFragment extends DialogFragment {

    private static final List<HotCity> DEFAULT_HOT = Arrays.asList(
            new HotCity("北京", "北京", "101010100"), new HotCity("上海", "上海", "101020100"),
            new HotCity("广州", "广东", "101280101"), new HotCity("深圳", "广东", "101280601"),
            new HotCity("天津", "天津", "101030100"), new HotCity("杭州", "浙江", "101210101"),
            new HotCity("南京", "江苏", "101190101"), new HotCity("成都", "四川", "101270101"),
            new HotCity("武汉", "湖北", "101200101"));

    private static final List<City> ALL = Arrays.asList(
            new City("北京", "北京", "beijing", "101010100"),
            new City("长沙", "湖南", "changsha", "101250101"),
            new City("成都", "四川", "chengdu", "101270101"),
            new City("重庆", "重庆", "chongqing", "101040100"),
            new City("大连", "辽宁", "dalian", "101070201"),
            new City("福州", "福建", "fuzhou", "101230101"),
            new City("广州", "广东", "guangzhou", "101280101"),
            new City("哈尔滨", "黑龙江", "haerbin", "101050101"),
            new City("杭州", "浙江", "hangzhou", "101210101"),
            new City("合肥", "安徽", "hefei", "101220101"),
            new City("济南", "山东", "jinan", "101120101"),
            new City("昆明", "云南", "kunming", "101290101"),
            new City("南京", "江苏", "nanjing", "101190101"),
            new City("青岛", "山东", "qingdao", "101120201"),
            new City("上海", "上海", "shanghai", "101020100"),
            new City("深圳", "广东", "shenzhen", "101280601"),
            new City("沈阳", "辽宁", "shenyang", "101070101"),
            new City("苏州", "江苏", "suzhou", "101190401"),
            new City("天津", "天津", "tianjin", "101030100"),
            new City("武汉", "湖北", "wuhan", "101200101"),
            new City("西安", "陕西", "xian", "101110101"),
            new City("厦门", "福建", "xiamen", "101230201"),
            new City("郑州", "河南", "zhengzhou", "101180101"));

    private boolean enableAnimation;
    private LocatedCity locatedCity;
    private static final int NOT_LOCATED = 0;
    private int locateState = NOT_LOCATED;
    private OnPickListener onPickListener;
    /** The rows: a City, or a String for a section title. Row 0 is the located city. */
    private final List<Object> rows = new ArrayList<>();
    private BaseAdapter adapter;

    void setup(boolean enableAnimation, LocatedCity locatedCity, List<HotCity> hotCities,
               OnPickListener listener) {
        this.enableAnimation = enableAnimation;
        this.locatedCity = locatedCity;
        this.locateState = locatedCity != null ? LocateState.SUCCESS : NOT_LOCATED;
        this.onPickListener = listener;
        rows.clear();
        rows.add(locatedCity);
        rows.add("热门城市");
        rows.addAll(hotCities != null && !hotCities.isEmpty() ? hotCities : DEFAULT_HOT);
        rows.add("全部城市");
        rows.addAll(ALL);
    }

    /** Shows a finished location in the located row. */
    public void locationChanged(LocatedCity location, int state) {
        locatedCity = location;
        locateState = state;
        rows.set(0, location);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (enableAnimation) {
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text("选择城市", 17, Color.BLACK);
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        TextView locate = text("重新定位", 15, 0xff2196f3);
        locate.setId(android.R.id.button3);
        locate.setOnClickListener(v -> locate());
        bar.addView(locate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        TextView cancel = text("取消", 15, 0xff666666);
        cancel.setId(android.R.id.button2);
        cancel.setOnClickListener(v -> pick(-1, null));
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        root.addView(bar);

        ListView list = new ListView(getContext());
        list.setId(android.R.id.list);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean isEnabled(int position) {
                return !(rows.get(position) instanceof String);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Object row = rows.get(position);
                if (row instanceof String) {
                    TextView section = text((String) row, 13, 0xff999999);
                    section.setBackgroundColor(0xfff4f4f4);
                    return section;
                }
                if (position == 0) {
                    String where = locateState == LocateState.SUCCESS && locatedCity != null
                            ? locatedCity.getName()
                            : locateState == LocateState.FAILURE ? "定位失败，点击重新定位"
                            : locateState == LocateState.LOCATING ? "正在定位…" : "未定位，点击定位";
                    return text("当前定位城市：" + where, 15, Color.BLACK);
                }
                return text(((City) row).getName(), 15, Color.BLACK);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0 && (locateState != LocateState.SUCCESS || locatedCity == null)) {
                locate();
            } else {
                pick(position, (City) rows.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void locate() {
        locateState = LocateState.LOCATING;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (onPickListener != null) {
            onPickListener.onLocate();
        }
    }

    private void pick(int position, City city) {
        dismiss();
        if (onPickListener != null) {
            onPickListener.onPick(position, city);
        }
    }

    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}

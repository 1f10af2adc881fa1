/*
 * Stand-in for CityPickerView 4.x/5.x (com.lljjcoder.citywheel.CityConfig), which Maven Central does
 * not serve. The look and starting choice of CityPickerView's dialog, built with CityConfig.Builder:
 * the title bar's texts, colours (strings such as "#585858") and sizes (sp), whether the window
 * behind is dimmed, the province/city/district first shown, whether each wheel wraps round, and
 * whether Hong Kong, Macau and Taiwan are offered. The wheels are the system NumberPicker, which
 * always shows three rows and draws its own divider, so visibleItemsCount, drawShadows, lineColor
 * and lineHeigh are kept but not drawn.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    /**
     * wheelType is stored but never read. CityPickerView here always shows province, city and
     * district wheels, while the library's WheelType also offers fewer wheels.
     */
    public enum WheelType {
        PRO_CITY_DIS
    }

    String title;
    int titleTextSize;
    String titleTextColor;
    String titleBackgroundColor;
    String confirmTextColor;
    String confirmText;
    int confirmTextSize;
    String cancelTextColor;
    String cancelText;
    int cancelTextSize;
    WheelType wheelType;
    boolean showBackground;
    int visibleItems;
    String defaultProvinceName;
    String defaultCityName;
    String defaultDistrict;
    boolean provinceCyclic;
    boolean cityCyclic;
    boolean districtCyclic;
    boolean drawShadows;
    String lineColor;
    int lineHeigh;
    boolean showGAT;

    public String getTitle() {
        return title;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public int getConfirmTextSize() {
        return confirmTextSize;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public boolean isShowBackground() {
        return showBackground;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public static class Builder {

        private final CityConfig config = new CityConfig();

        public Builder() {
            config.title = "选择城市";
            config.titleTextSize = 18;
            config.titleTextColor = "#585858";
            config.titleBackgroundColor = "#E9E9E9";
            config.confirmTextColor = "#0000FF";
            config.confirmText = "确定";
            config.confirmTextSize = 16;
            config.cancelTextColor = "#000000";
            config.cancelText = "取消";
            config.cancelTextSize = 16;
            config.wheelType = WheelType.PRO_CITY_DIS;
            config.showBackground = true;
            config.visibleItems = 5;
            config.defaultProvinceName = "浙江省";
            config.defaultCityName = "杭州市";
            config.defaultDistrict = "滨江区";
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            config.titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            config.confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            config.cancelTextSize = size;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type;
            return this;
        }

        public Builder showBackground(boolean show) {
            config.showBackground = show;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            config.visibleItems = count;
            return this;
        }

        public Builder province(String name) {
            config.defaultProvinceName = name;
            return this;
        }

        public Builder city(String name) {
            config.defaultCityName = name;
            return this;
        }

        public Builder district(String name) {
            config.defaultDistrict = name;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder drawShadows(boolean draw) {
            config.drawShadows = draw;
            return this;
        }

        public Builder setLineColor(String color) {
            config.lineColor = color;
            return this;
        }

        public Builder setLineHeigh(int height) {
            config.lineHeigh = height;
            return this;
        }

        public Builder setShowGAT(boolean show) {
            config.showGAT = show;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}

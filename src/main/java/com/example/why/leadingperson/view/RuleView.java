/*
 * Only forwards both constructors to the library ruler view, so it adds no behaviour of its own.
 */
package com.example.why.leadingperson.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 体重、血压等数值的刻度尺选择器，就是 com.zjun.widget.RuleView（监听器也用它的
 * OnValueChangedListener），在布局里以本应用的类名使用
 */
public class RuleView extends com.zjun.widget.RuleView {

    public RuleView(Context context) {
        super(context);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

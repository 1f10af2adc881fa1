/*
 * Stand-in for BGABanner 2.x (cn.bingoogolapple.bgabanner.BGABanner), which Maven Central does not
 * serve. A FrameLayout holding a ViewPager that pages its item views: setData(models, tips) makes
 * one ImageView per model, and the Adapter given to setAdapter fills each item view with its model
 * (fillBannerItem) when the page is shown, so the adapter may be set before or after the data.
 * With more than one item a row of dots follows the page and, while the view is on screen, the
 * pages turn every 3 s, wrapping round; a tip, when tips are given, shows under the current page.
 * Without an exact height the banner is half as high as it is wide.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {

    private static final int AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final TextView tip;
    private final List<Object> models = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    /**
     * attrs only reach FrameLayout here, so the banner's own layout attributes have no effect. The
     * library reads them (dots, tip and auto-play settings) from the layout, while this stub keeps
     * its interval and style fixed.
     */
    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(dp(10), dp(6), dp(10), dp(6));
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setSingleLine(true);
        bottom.addView(tip, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bottom.addView(dots, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** One ImageView item per model; tips (may be null) are shown one per page. */
    public void setData(List<? extends Object> models, List<String> tips) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips = tips;
        views.clear();
        for (int i = 0; i < this.models.size(); i++) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(view);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                fill(position);
                container.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots.removeAllViews();
        if (views.size() > 1) {
            for (int i = 0; i < views.size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                dots.addView(new View(getContext()), lp);
            }
        }
        showPosition(0);
        removeCallbacks(turn);
        if (isAttachedToWindow()) {
            postDelayed(turn, AUTO_PLAY_INTERVAL);
        }
    }

    /** Fills the item views with their models, now for the pages already shown, later for the rest. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i).getParent() != null) {
                fill(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void fill(int position) {
        if (adapter != null) {
            adapter.fillBannerItem(this, views.get(position), models.get(position), position);
        }
    }

    private void showPosition(int position) {
        tip.setText(tips != null && position < tips.size() ? tips.get(position) : null);
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xffffffff : 0x88ffffff);
            dots.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) / 2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        postDelayed(turn, AUTO_PLAY_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /** Fills one item view with its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }
}

// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator): a scrollable row of tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrollable row of the adapter's titles with its indicator drawn behind them; the
 * selected title is told so and scrolled into view.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private final HorizontalScrollView mScrollView;
    private final LinearLayout mTitleContainer;
    private final FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private int mSelectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        FrameLayout row = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        row.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /** Builds the titles and the indicator from the adapter. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The library registers a data-set observer on the adapter and rebuilds when
        // notifyDataSetChanged is called. This stub has no observer and builds the titles and the
        // indicator once per call.
        mAdapter = adapter;
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mIndicator = null;
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title,
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        updateTitleStates();
        requestLayout();
    }

    public void onPageSelected(int position) {
        mSelectedIndex = position;
        updateTitleStates();
        if (mIndicator != null) mIndicator.onPageSelected(position);
        scrollToSelected();
    }

    /**
     * Only the indicator hears of scrolling here. The library's navigator also passes the scroll
     * to the title views and, when it follows touch, scrolls the strip.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator != null) mIndicator.onPositionDataProvide(titleBounds());
        scrollToSelected();
    }

    private void updateTitleStates() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) continue;
            if (i == mSelectedIndex) ((IPagerTitleView) child).onSelected(i, count);
            else ((IPagerTitleView) child).onDeselected(i, count);
        }
    }

    /** Bounds of each title's text (or of the whole title for other views). */
    private List<Rect> titleBounds() {
        // The library gives the indicator PositionData records, not Rects, and takes content
        // bounds from titles that implement its measurable title interface. Here a TextView's text
        // is measured directly.
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            Rect rect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
                int halfWidth = (int) (text.getPaint().measureText(text.getText().toString()) / 2);
                int halfHeight = (int) ((metrics.descent - metrics.ascent) / 2);
                int centerX = rect.centerX();
                int centerY = rect.centerY();
                rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
            }
            bounds.add(rect);
        }
        return bounds;
    }

    private void scrollToSelected() {
        if (mSelectedIndex < 0 || mSelectedIndex >= mTitleContainer.getChildCount()) return;
        View selected = mTitleContainer.getChildAt(mSelectedIndex);
        int target = selected.getLeft() + selected.getWidth() / 2 - mScrollView.getWidth() / 2;
        mScrollView.smoothScrollTo(Math.max(0, target), 0);
    }
}

/*
 * ViewPager whose swipe paging can be switched off at runtime through setPagingEnabled or the
 * public pagingEnabled field.
 */
package com.pelnenex.androlinxo.featurebase.ui.component.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * This is a simple Custom pager which allow swipe gestures to be disabled
 */

public class PelnenexViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public PelnenexViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        // When paging is disabled, false is returned without calling super, so the pager neither
        // intercepts nor consumes the gesture and it stays with the touched child or is offered to
        // parents.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(final boolean enabled) {
        this.pagingEnabled = enabled;
    }
}

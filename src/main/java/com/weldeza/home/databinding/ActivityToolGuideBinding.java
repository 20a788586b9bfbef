/*
 * Exposes the ViewPager2 of activity_tool_guide and inflates that layout with the default
 * component. Construction goes through DataBinderMapperImpl to ActivityToolGuideBindingImpl.
 */
package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weldeza.home.R;

/**
 * Abstract binding for activity_tool_guide. It exposes the guide pager.
 */
public abstract class ActivityToolGuideBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found by id.
   */
  @NonNull
  public final ViewPager2 vpGuide;

  protected ActivityToolGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 vpGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpGuide = vpGuide;
  }

  @NonNull
  public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the new view is added to root; otherwise it
    // is returned unattached.
    return ViewDataBinding.<ActivityToolGuideBinding>inflateInternal(inflater, R.layout.activity_tool_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Resolves this module's three title-bar layouts for data binding. A layout id is looked up in
 * INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag is checked against that layout's expected string,
 * and the matching Impl class is constructed. getLayoutId maps the same tag strings back to
 * R.layout ids. An id this module doesn't know yields null, so other mappers can answer, including
 * the two that collectDependencies returns.
 */
package com.example.library_mvvm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBindingImpl;
import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;
import com.example.library_mvvm.databinding.ToolTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The library_mvvm module's binding mapper: its three title-bar layouts, which the screens include.
 * Any other layout is left to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These cases start at 1 because SparseIntArray.get returns 0 for an absent key, and the > 0
   * test treats 0 as not this module's layout.
   */
  private static final int LAYOUT_TITLEBARTRANSPARENTBLACK = 1;
  private static final int LAYOUT_TITLEBARWHITE = 2;
  private static final int LAYOUT_TOOLTITLEBAR = 3;

  /** Keys are R.layout ids, values the cases of getDataBinder; 0 (absent) means not this module's layout. */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_transparent_black, LAYOUT_TITLEBARTRANSPARENTBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_white, LAYOUT_TITLEBARWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_title_bar, LAYOUT_TOOLTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.title_bar_white gives 2, which selects the LAYOUT_TITLEBARWHITE case;
    // any other id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout a root view was inflated from. Without it the view can't be
      // matched, so a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TITLEBARTRANSPARENTBLACK: {
          // These strings must stay identical to the keys of InnerLayoutIdLookup. A different tag
          // means the view did not come from this layout, so it throws IllegalArgumentException.
          if ("layout/title_bar_transparent_black_0".equals(tag)) {
            return new TitleBarTransparentBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_transparent_black is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBARWHITE: {
          if ("layout/title_bar_white_0".equals(tag)) {
            return new TitleBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_white is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLTITLEBAR: {
          if ("layout/tool_title_bar_0".equals(tag)) {
            return new ToolTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_title_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has several root views, so the multi-root overload has nothing to
    // bind.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag returns 0, meaning no layout; e.g. "layout/tool_title_bar_0" returns
    // R.layout.tool_title_bar.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is registered; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This is the inverse of getDataBinder's tag checks. A nested holder class is only initialized
   * on first use, so the map is built when getLayoutId first runs.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/title_bar_transparent_black_0", R.layout.title_bar_transparent_black);
      sKeys.put("layout/title_bar_white_0", R.layout.title_bar_white);
      sKeys.put("layout/tool_title_bar_0", R.layout.tool_title_bar);
    }
  }
}

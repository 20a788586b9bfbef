/*
 * Maps the layouts of com.weldeza.home to their binding classes for DataBindingUtil. getDataBinder
 * turns a layout resource id into a local number, checks the root view's tag and builds the
 * matching Impl. getLayoutId and convertBrIdToString answer the reverse lookups, from tag string
 * to layout id and from variable id to name. The tag strings in getDataBinder and in
 * InnerLayoutIdLookup must stay identical.
 */
package com.weldeza.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.databinding.ActivityFeedMainBindingImpl;
import com.weldeza.home.databinding.ActivityToolGuideBindingImpl;
import com.weldeza.home.databinding.ActivityToolMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's binding mapper: the layouts of com.weldeza.home that have a binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFEEDMAIN = 1;

  private static final int LAYOUT_ACTIVITYTOOLGUIDE = 2;

  private static final int LAYOUT_ACTIVITYTOOLMAIN = 3;

  /**
   * Maps layout resource ids to the local numbers above. A missing key reads as 0, which
   * getDataBinder treats as a layout that does not belong here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_main, LAYOUT_ACTIVITYFEEDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_guide, LAYOUT_ACTIVITYTOOLGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_main, LAYOUT_ACTIVITYTOOLMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not in the table fall through to the null at the end.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag cannot be matched; the Impl constructors clear the tag, so binding
        // the same root a second time ends here.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDMAIN: {
          // The tag names the layout and root index 0. A root carrying another layout's tag is
          // refused below rather than bound as the wrong type.
          if ("layout/activity_feed_main_0".equals(tag)) {
            return new ActivityFeedMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLGUIDE: {
          if ("layout/activity_tool_guide_0".equals(tag)) {
            return new ActivityToolGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOOLMAIN: {
          if ("layout/activity_tool_main_0".equals(tag)) {
            return new ActivityToolMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so this form always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Null tags and unknown tags both map to 0.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns an empty list, so this mapper points to no other mapper.
    return new ArrayList<DataBinderMapper>();
  }

  private static class InnerBrLookup {
    /**
     * Index-to-name table of the binding variables; 0 is _all, the id that stands for every
     * variable.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder; each key must be the exact string that
     * getDataBinder compares.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_feed_main_0", R.layout.activity_feed_main);
      sKeys.put("layout/activity_tool_guide_0", R.layout.activity_tool_guide);
      sKeys.put("layout/activity_tool_main_0", R.layout.activity_tool_main);
    }
  }
}

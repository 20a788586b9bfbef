package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.DialogHomeFreeUseBindingImpl;
import com.garrilix.walk.databinding.DialogHomeFreeUseTipBindingImpl;
import com.garrilix.walk.databinding.DialogUserCenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The walk module's binding mapper: the layouts of com.garrilix.walk that have a binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGHOMEFREEUSE = 1;

  private static final int LAYOUT_DIALOGHOMEFREEUSETIP = 2;

  private static final int LAYOUT_DIALOGUSERCENTER = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_free_use, LAYOUT_DIALOGHOMEFREEUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_free_use_tip, LAYOUT_DIALOGHOMEFREEUSETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_center, LAYOUT_DIALOGUSERCENTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGHOMEFREEUSE: {
          if ("layout/dialog_home_free_use_0".equals(tag)) {
            return new DialogHomeFreeUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_free_use is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHOMEFREEUSETIP: {
          if ("layout/dialog_home_free_use_tip_0".equals(tag)) {
            return new DialogHomeFreeUseTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_home_free_use_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERCENTER: {
          if ("layout/dialog_user_center_0".equals(tag)) {
            return new DialogUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_center is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "userState");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_home_free_use_0", R.layout.dialog_home_free_use);
      sKeys.put("layout/dialog_home_free_use_tip_0", R.layout.dialog_home_free_use_tip);
      sKeys.put("layout/dialog_user_center_0", R.layout.dialog_user_center);
    }
  }
}

/*
 * Maps layout ids and view tags to binding classes for this module, which knows only
 * layout_default_page. getDataBinder builds that binding only when the root view's tag matches,
 * and throws on any other tag. Other layout ids, and every multi-view request, get null.
 * collectDependencies lists the mappers of the libraries in use, so a lookup can go on to them.
 */
package com.garrilix.common;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.LayoutDefaultPageBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The common module's binding mapper: the default page of the lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.layout_default_page) {
      final Object tag = view.getTag();
      if ("layout/layout_default_page_0".equals(tag)) {
        return new LayoutDefaultPageBindingImpl(component, view);
      }
      // A known layout with an unexpected tag fails loudly instead of falling through to null.
      throw new IllegalArgumentException("The tag for layout_default_page is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for any tag other than this module's single layout tag.
    return "layout/layout_default_page_0".equals(tag) ? R.layout.layout_default_page : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all", the only binding id known to this module.
      sKeys.put(0, "_all");
    }
  }
}

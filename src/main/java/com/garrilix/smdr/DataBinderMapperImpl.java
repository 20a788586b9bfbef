/*
 * Maps this module's layout resources to their binding classes, and translates between binding
 * tags, layout ids and bindable property names. getDataBinder converts an R.layout id into a local
 * code from 1 to 11 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against
 * the expected "layout/<name>_0" string before it constructs the matching Impl class; an unknown
 * layout yields null. getLayoutId goes the other way, from tag to R.layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a property id into its name through
 * InnerBrLookup. Static initializers fill every table once, and the code shown only reads them
 * afterwards.
 */
package com.garrilix.smdr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.smdr.databinding.DialogScanDetailBindingImpl;
import com.garrilix.smdr.databinding.FragmentAboutUsToolBindingImpl;
import com.garrilix.smdr.databinding.FragmentToolSettingNewBindingImpl;
import com.garrilix.smdr.databinding.FragmentToolUserNewBindingImpl;
import com.garrilix.smdr.databinding.FragmentZxToolBindingImpl;
import com.garrilix.smdr.databinding.ItemScanRecordBindingImpl;
import com.garrilix.smdr.databinding.ItemScanTypeBindingImpl;
import com.garrilix.smdr.databinding.ItemToolIntelligenceMeasureBindingImpl;
import com.garrilix.smdr.databinding.ToolFragmentIntelligenceMeasureBindingImpl;
import com.garrilix.smdr.databinding.ToolFragmentScanRecordBindingImpl;
import com.garrilix.smdr.databinding.ToolFragmentSmdrMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not in this module. A new layout needs a new unique code, an entry in the
   * static block below, a case in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_DIALOGSCANDETAIL = 1;

  private static final int LAYOUT_FRAGMENTABOUTUSTOOL = 2;

  private static final int LAYOUT_FRAGMENTTOOLSETTINGNEW = 3;

  private static final int LAYOUT_FRAGMENTTOOLUSERNEW = 4;

  private static final int LAYOUT_FRAGMENTZXTOOL = 5;

  private static final int LAYOUT_ITEMSCANRECORD = 6;

  private static final int LAYOUT_ITEMSCANTYPE = 7;

  private static final int LAYOUT_ITEMTOOLINTELLIGENCEMEASURE = 8;

  private static final int LAYOUT_TOOLFRAGMENTINTELLIGENCEMEASURE = 9;

  private static final int LAYOUT_TOOLFRAGMENTSCANRECORD = 10;

  private static final int LAYOUT_TOOLFRAGMENTSMDRMAIN = 11;

  /**
   * Keyed by R.layout resource id and valued by the local codes above; the initial size covers the
   * eleven layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scan_detail, LAYOUT_DIALOGSCANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us_tool, LAYOUT_FRAGMENTABOUTUSTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_setting_new, LAYOUT_FRAGMENTTOOLSETTINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_user_new, LAYOUT_FRAGMENTTOOLUSERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zx_tool, LAYOUT_FRAGMENTZXTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scan_record, LAYOUT_ITEMSCANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scan_type, LAYOUT_ITEMSCANTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tool_intelligence_measure, LAYOUT_ITEMTOOLINTELLIGENCEMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_intelligence_measure, LAYOUT_TOOLFRAGMENTINTELLIGENCEMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_scan_record, LAYOUT_TOOLFRAGMENTSCANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_smdr_main, LAYOUT_TOOLFRAGMENTSMDRMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_scan_type yields 7. A layout id from another module yields the
    // default 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A view with no tag cannot be matched to a layout
      // variant, so it fails with RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the _0 variant of its layout. A tag for another layout,
      // or for the right layout with another suffix, throws IllegalArgumentException naming the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSCANDETAIL: {
          // equals is called on the literal, so a tag that is not a String fails the match instead
          // of throwing ClassCastException.
          if ("layout/dialog_scan_detail_0".equals(tag)) {
            return new DialogScanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUSTOOL: {
          if ("layout/fragment_about_us_tool_0".equals(tag)) {
            return new FragmentAboutUsToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLSETTINGNEW: {
          if ("layout/fragment_tool_setting_new_0".equals(tag)) {
            return new FragmentToolSettingNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_setting_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLUSERNEW: {
          if ("layout/fragment_tool_user_new_0".equals(tag)) {
            return new FragmentToolUserNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_user_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZXTOOL: {
          if ("layout/fragment_zx_tool_0".equals(tag)) {
            return new FragmentZxToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zx_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANRECORD: {
          if ("layout/item_scan_record_0".equals(tag)) {
            return new ItemScanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANTYPE: {
          if ("layout/item_scan_type_0".equals(tag)) {
            return new ItemScanTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOOLINTELLIGENCEMEASURE: {
          if ("layout/item_tool_intelligence_measure_0".equals(tag)) {
            return new ItemToolIntelligenceMeasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tool_intelligence_measure is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTINTELLIGENCEMEASURE: {
          if ("layout/tool_fragment_intelligence_measure_0".equals(tag)) {
            return new ToolFragmentIntelligenceMeasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_intelligence_measure is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSCANRECORD: {
          if ("layout/tool_fragment_scan_record_0".equals(tag)) {
            return new ToolFragmentScanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_scan_record is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSMDRMAIN: {
          if ("layout/tool_fragment_smdr_main_0".equals(tag)) {
            return new ToolFragmentSmdrMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_smdr_main is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Every path of this overload that does not throw ends
      // in null, so even a known layout gets no binding from a multi-view root here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_scan_record_0" gives R.layout.item_scan_record. Any other string gets
    // null from the map, and the next line turns that into 0 rather than unboxing null into a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not stored, so anything outside 0 to 32 yields null;
    // for example, 31 gives "vm".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Nine mappers are added; 11 is only the initial capacity. Each call builds new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.feed.scan.DataBinderMapperImpl());
    result.add(new com.garrilix.tool.scan.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new com.garrilix.znsm.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the 33-name table is built only when convertBrIdToString first touches it,
   * under Java's lazy class initialization.
   */
  private static class InnerBrLookup {
    /**
     * Ids run from 0 to 32 with no gaps. They must stay in step with the constants in BR, which
     * use the same numbers, such as item at 15 and resource at 27.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      sKeys.put(0, "_all");
      // Names are case-sensitive, so "Controller" here and "controller" at 4 are separate
      // properties with separate ids.
      sKeys.put(1, "Controller");
      sKeys.put(2, "callback");
      sKeys.put(3, "click");
      sKeys.put(4, "controller");
      sKeys.put(5, "data");
      sKeys.put(6, "dateBean");
      sKeys.put(7, "emptyMsgColor");
      sKeys.put(8, "emptyMsgSize");
      sKeys.put(9, "emptySpacingImgToText");
      sKeys.put(10, "errorDes");
      sKeys.put(11, "errorDescription");
      sKeys.put(12, "index");
      sKeys.put(13, "isOpen");
      sKeys.put(14, "isTransparent");
      sKeys.put(15, "item");
      sKeys.put(16, "mBtnType");
      sKeys.put(17, "mEmptyMsgColor");
      sKeys.put(18, "mEmptyMsgSize");
      sKeys.put(19, "mEmptySpacingImgToText");
      sKeys.put(20, "mIsTransparent");
      sKeys.put(21, "mResource");
      sKeys.put(22, "mSeeVideo");
      sKeys.put(23, "mWatchVideo");
      sKeys.put(24, "mWithdrawWay");
      sKeys.put(25, "noDataCallback");
      sKeys.put(26, "page");
      sKeys.put(27, "resource");
      sKeys.put(28, "seeVideo");
      sKeys.put(29, "type");
      sKeys.put(30, "userRankBean");
      sKeys.put(31, "vm");
      sKeys.put(32, "withdrawWay");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder. Each key is the exact tag string compared there,
   * so renaming a layout means changing both places. As a holder class, it is loaded on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/dialog_scan_detail_0", com.garrilix.smdr.R.layout.dialog_scan_detail);
      sKeys.put("layout/fragment_about_us_tool_0", com.garrilix.smdr.R.layout.fragment_about_us_tool);
      sKeys.put("layout/fragment_tool_setting_new_0", com.garrilix.smdr.R.layout.fragment_tool_setting_new);
      sKeys.put("layout/fragment_tool_user_new_0", com.garrilix.smdr.R.layout.fragment_tool_user_new);
      sKeys.put("layout/fragment_zx_tool_0", com.garrilix.smdr.R.layout.fragment_zx_tool);
      sKeys.put("layout/item_scan_record_0", com.garrilix.smdr.R.layout.item_scan_record);
      sKeys.put("layout/item_scan_type_0", com.garrilix.smdr.R.layout.item_scan_type);
      sKeys.put("layout/item_tool_intelligence_measure_0", com.garrilix.smdr.R.layout.item_tool_intelligence_measure);
      sKeys.put("layout/tool_fragment_intelligence_measure_0", com.garrilix.smdr.R.layout.tool_fragment_intelligence_measure);
      sKeys.put("layout/tool_fragment_scan_record_0", com.garrilix.smdr.R.layout.tool_fragment_scan_record);
      sKeys.put("layout/tool_fragment_smdr_main_0", com.garrilix.smdr.R.layout.tool_fragment_smdr_main);
    }
  }
}

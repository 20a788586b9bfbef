/*
 * Resolves this module's data-binding layouts by turning a root view's tag into a layout id, and a
 * layout id plus a tagged root view into the matching binding object. getLayoutId reads
 * InnerLayoutIdLookup to go from tag string to R.layout id. getDataBinder first maps that id to a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP, switches on it, and checks the tag again
 * before it constructs the binding. Ids this module does not own yield 0 or null, which leaves
 * them to the mappers that collectDependencies lists. convertBrIdToString names variable ids
 * through InnerBrLookup.
 */
package com.garrilix.znsm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.znsm.databinding.DialogAiDrawLimitBindingImpl;
import com.garrilix.znsm.databinding.DialogAiDrawLoadingBindingImpl;
import com.garrilix.znsm.databinding.DialogAiDrawTipBindingImpl;
import com.garrilix.znsm.databinding.DialogMeasureResultRuleBindingImpl;
import com.garrilix.znsm.databinding.DialogModifyHeightBindingImpl;
import com.garrilix.znsm.databinding.DialogSaveSuccessBindingImpl;
import com.garrilix.znsm.databinding.DialogScanUnLockBindingImpl;
import com.garrilix.znsm.databinding.FragmentAiDrawBindingImpl;
import com.garrilix.znsm.databinding.FragmentAiDrawResultBindingImpl;
import com.garrilix.znsm.databinding.ItemAiPaintingBindingImpl;
import com.garrilix.znsm.databinding.ItemRecognitionRecordBindingImpl;
import com.garrilix.znsm.databinding.ItemUserBindingImpl;
import com.garrilix.znsm.databinding.MeasureDistanceBindingImpl;
import com.garrilix.znsm.databinding.MeasureDistanceResultBindingImpl;
import com.garrilix.znsm.databinding.MeasureResultCenterLayoutBindingImpl;
import com.garrilix.znsm.databinding.MeasureResultTopLayoutBindingImpl;
import com.garrilix.znsm.databinding.ToolFaceSwapperFragmentBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentAiPaintingBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentErrorCorrectionBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentRecognitionRecordBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentSettingBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentStartOldPicBindingImpl;
import com.garrilix.znsm.databinding.ToolFragmentTextEmotionBindingImpl;
import com.garrilix.znsm.databinding.ToolMainFragmentBindingImpl;
import com.garrilix.znsm.databinding.ToolMeasureDistanceBindingImpl;
import com.garrilix.znsm.databinding.ToolMeasureDistanceResultBindingImpl;
import com.garrilix.znsm.databinding.ToolMeasureResultCenterLayoutBindingImpl;
import com.garrilix.znsm.databinding.ToolMeasureResultTopLayoutBindingImpl;
import com.garrilix.znsm.databinding.ToolScanTextFragmentBindingImpl;
import com.garrilix.znsm.databinding.ToolScanVoiceFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the single-view getDataBinder, and an
 * InnerLayoutIdLookup tag entry. Adding or renaming a layout without updating all four makes its
 * binding lookup return null or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 30 with no gaps, and 0 stays unused. SparseIntArray.get returns 0 for
   * a missing key, so a 0 result can only mean the layout is not one of these.
   */
  private static final int LAYOUT_DIALOGAIDRAWLIMIT = 1;

  private static final int LAYOUT_DIALOGAIDRAWLOADING = 2;

  private static final int LAYOUT_DIALOGAIDRAWTIP = 3;

  private static final int LAYOUT_DIALOGMEASURERESULTRULE = 4;

  private static final int LAYOUT_DIALOGMODIFYHEIGHT = 5;

  private static final int LAYOUT_DIALOGSAVESUCCESS = 6;

  private static final int LAYOUT_DIALOGSCANUNLOCK = 7;

  private static final int LAYOUT_FRAGMENTAIDRAW = 8;

  private static final int LAYOUT_FRAGMENTAIDRAWRESULT = 9;

  private static final int LAYOUT_ITEMAIPAINTING = 10;

  private static final int LAYOUT_ITEMRECOGNITIONRECORD = 11;

  private static final int LAYOUT_ITEMUSER = 12;

  private static final int LAYOUT_MEASUREDISTANCE = 13;

  private static final int LAYOUT_MEASUREDISTANCERESULT = 14;

  private static final int LAYOUT_MEASURERESULTCENTERLAYOUT = 15;

  private static final int LAYOUT_MEASURERESULTTOPLAYOUT = 16;

  private static final int LAYOUT_TOOLFACESWAPPERFRAGMENT = 17;

  private static final int LAYOUT_TOOLFRAGMENTAIPAINTING = 18;

  private static final int LAYOUT_TOOLFRAGMENTERRORCORRECTION = 19;

  private static final int LAYOUT_TOOLFRAGMENTRECOGNITIONRECORD = 20;

  private static final int LAYOUT_TOOLFRAGMENTSETTING = 21;

  private static final int LAYOUT_TOOLFRAGMENTSTARTOLDPIC = 22;

  private static final int LAYOUT_TOOLFRAGMENTTEXTEMOTION = 23;

  private static final int LAYOUT_TOOLMAINFRAGMENT = 24;

  private static final int LAYOUT_TOOLMEASUREDISTANCE = 25;

  private static final int LAYOUT_TOOLMEASUREDISTANCERESULT = 26;

  private static final int LAYOUT_TOOLMEASURERESULTCENTERLAYOUT = 27;

  private static final int LAYOUT_TOOLMEASURERESULTTOPLAYOUT = 28;

  private static final int LAYOUT_TOOLSCANTEXTFRAGMENT = 29;

  /**
   * 30 is both the highest local id and the entry count that the two lookup tables are sized for.
   */
  private static final int LAYOUT_TOOLSCANVOICEFRAGMENT = 30;

  /**
   * Translates R.layout ids into the local constants above so getDataBinder can switch on
   * compile-time constant labels. The initial capacity of 30 matches the 30 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each entry pairs a layout resource with its own constant. For example,
    // R.layout.dialog_save_success maps to 6, which selects the LAYOUT_DIALOGSAVESUCCESS case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ai_draw_limit, LAYOUT_DIALOGAIDRAWLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ai_draw_loading, LAYOUT_DIALOGAIDRAWLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ai_draw_tip, LAYOUT_DIALOGAIDRAWTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_measure_result_rule, LAYOUT_DIALOGMEASURERESULTRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_height, LAYOUT_DIALOGMODIFYHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_success, LAYOUT_DIALOGSAVESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scan_un_lock, LAYOUT_DIALOGSCANUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_draw, LAYOUT_FRAGMENTAIDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_draw_result, LAYOUT_FRAGMENTAIDRAWRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_painting, LAYOUT_ITEMAIPAINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recognition_record, LAYOUT_ITEMRECOGNITIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measure_distance, LAYOUT_MEASUREDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measure_distance_result, LAYOUT_MEASUREDISTANCERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measure_result_center_layout, LAYOUT_MEASURERESULTCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.measure_result_top_layout, LAYOUT_MEASURERESULTTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_face_swapper_fragment, LAYOUT_TOOLFACESWAPPERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_ai_painting, LAYOUT_TOOLFRAGMENTAIPAINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_error_correction, LAYOUT_TOOLFRAGMENTERRORCORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_recognition_record, LAYOUT_TOOLFRAGMENTRECOGNITIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_setting, LAYOUT_TOOLFRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_start_old_pic, LAYOUT_TOOLFRAGMENTSTARTOLDPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_text_emotion, LAYOUT_TOOLFRAGMENTTEXTEMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_main_fragment, LAYOUT_TOOLMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_measure_distance, LAYOUT_TOOLMEASUREDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_measure_distance_result, LAYOUT_TOOLMEASUREDISTANCERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_measure_result_center_layout, LAYOUT_TOOLMEASURERESULTCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_measure_result_top_layout, LAYOUT_TOOLMEASURERESULTTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_scan_text_fragment, LAYOUT_TOOLSCANTEXTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_scan_voice_fragment, LAYOUT_TOOLSCANVOICEFRAGMENT);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not listed here.
   * It throws RuntimeException when the root has no tag, and IllegalArgumentException when the tag
   * does not match the layout that the id selected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.item_user this gives 12. For a layout owned by another module it gives 0, the
    // get default, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The greater-than-zero test relies on local ids starting at 1; a constant of 0 would be
    // indistinguishable from a missing key.
    if(localizedLayoutId > 0) {
      // The root view passed in is expected to carry the layout/<name>_0 string that
      // InnerLayoutIdLookup also keys on.
      final Object tag = view.getTag();
      // A missing tag is an error rather than a null result, because the layout id has already
      // shown that the view belongs to one of these layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the single string its layout carries. A view inflated from
      // one layout therefore cannot be bound with another layout's binding class, even if a caller
      // passes the wrong id.
      switch(localizedLayoutId) {
        // Trace: layoutId R.layout.dialog_ai_draw_limit gives local id 1, so this case runs. A
        // root tagged layout/dialog_ai_draw_limit_0 then produces a DialogAiDrawLimitBindingImpl
        // built on the given component and view.
        case  LAYOUT_DIALOGAIDRAWLIMIT: {
          if ("layout/dialog_ai_draw_limit_0".equals(tag)) {
            return new DialogAiDrawLimitBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch such as a tag from a different
          // layout can be identified from the exception alone.
          throw new IllegalArgumentException("The tag for dialog_ai_draw_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAIDRAWLOADING: {
          if ("layout/dialog_ai_draw_loading_0".equals(tag)) {
            return new DialogAiDrawLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ai_draw_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAIDRAWTIP: {
          if ("layout/dialog_ai_draw_tip_0".equals(tag)) {
            return new DialogAiDrawTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ai_draw_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEASURERESULTRULE: {
          if ("layout/dialog_measure_result_rule_0".equals(tag)) {
            return new DialogMeasureResultRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_measure_result_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYHEIGHT: {
          if ("layout/dialog_modify_height_0".equals(tag)) {
            return new DialogModifyHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_height is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVESUCCESS: {
          if ("layout/dialog_save_success_0".equals(tag)) {
            return new DialogSaveSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANUNLOCK: {
          if ("layout/dialog_scan_un_lock_0".equals(tag)) {
            return new DialogScanUnLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_un_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIDRAW: {
          if ("layout/fragment_ai_draw_0".equals(tag)) {
            return new FragmentAiDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIDRAWRESULT: {
          if ("layout/fragment_ai_draw_result_0".equals(tag)) {
            return new FragmentAiDrawResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_draw_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIPAINTING: {
          if ("layout/item_ai_painting_0".equals(tag)) {
            return new ItemAiPaintingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ai_painting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOGNITIONRECORD: {
          if ("layout/item_recognition_record_0".equals(tag)) {
            return new ItemRecognitionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recognition_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSER: {
          if ("layout/item_user_0".equals(tag)) {
            return new ItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
        }
        // measure_distance and tool_measure_distance are separate layouts with separate local ids,
        // tags and binding classes, so the tool_ prefix in the tag string must match exactly.
        case  LAYOUT_MEASUREDISTANCE: {
          if ("layout/measure_distance_0".equals(tag)) {
            return new MeasureDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASUREDISTANCERESULT: {
          if ("layout/measure_distance_result_0".equals(tag)) {
            return new MeasureDistanceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_distance_result is invalid. Received: " + tag);
        }
        // The same split holds for measure_result_center_layout versus
        // tool_measure_result_center_layout, and for the top_layout pair at local ids 16 and 28.
        case  LAYOUT_MEASURERESULTCENTERLAYOUT: {
          if ("layout/measure_result_center_layout_0".equals(tag)) {
            return new MeasureResultCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_result_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MEASURERESULTTOPLAYOUT: {
          if ("layout/measure_result_top_layout_0".equals(tag)) {
            return new MeasureResultTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for measure_result_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFACESWAPPERFRAGMENT: {
          if ("layout/tool_face_swapper_fragment_0".equals(tag)) {
            return new ToolFaceSwapperFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_face_swapper_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTAIPAINTING: {
          if ("layout/tool_fragment_ai_painting_0".equals(tag)) {
            return new ToolFragmentAiPaintingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_ai_painting is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTERRORCORRECTION: {
          if ("layout/tool_fragment_error_correction_0".equals(tag)) {
            return new ToolFragmentErrorCorrectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_error_correction is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTRECOGNITIONRECORD: {
          if ("layout/tool_fragment_recognition_record_0".equals(tag)) {
            return new ToolFragmentRecognitionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_recognition_record is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSETTING: {
          if ("layout/tool_fragment_setting_0".equals(tag)) {
            return new ToolFragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSTARTOLDPIC: {
          if ("layout/tool_fragment_start_old_pic_0".equals(tag)) {
            return new ToolFragmentStartOldPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_start_old_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTEXTEMOTION: {
          if ("layout/tool_fragment_text_emotion_0".equals(tag)) {
            return new ToolFragmentTextEmotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_text_emotion is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLMAINFRAGMENT: {
          if ("layout/tool_main_fragment_0".equals(tag)) {
            return new ToolMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLMEASUREDISTANCE: {
          if ("layout/tool_measure_distance_0".equals(tag)) {
            return new ToolMeasureDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_measure_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLMEASUREDISTANCERESULT: {
          if ("layout/tool_measure_distance_result_0".equals(tag)) {
            return new ToolMeasureDistanceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_measure_distance_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLMEASURERESULTCENTERLAYOUT: {
          if ("layout/tool_measure_result_center_layout_0".equals(tag)) {
            return new ToolMeasureResultCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_measure_result_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLMEASURERESULTTOPLAYOUT: {
          if ("layout/tool_measure_result_top_layout_0".equals(tag)) {
            return new ToolMeasureResultTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_measure_result_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLSCANTEXTFRAGMENT: {
          if ("layout/tool_scan_text_fragment_0".equals(tag)) {
            return new ToolScanTextFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_scan_text_fragment is invalid. Received: " + tag);
        }
        // Local id 30 is the last case; a new layout would take 31 and need entries in all four
        // places.
        case  LAYOUT_TOOLSCANVOICEFRAGMENT: {
          if ("layout/tool_scan_voice_fragment_0".equals(tag)) {
            return new ToolScanVoiceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_scan_voice_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case for ids 1
    // to 30 either returns or throws. The null lets another mapper handle the id.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views and takes the tag from views[0]. Null
   * or empty input returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, so unknown layout ids return null here
    // too.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not inspected.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws, even though nothing below can build a
      // binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view the method still
      // ends at return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by returning the R.layout id for a tag string, or 0
   * for null or unknown tags. For example, layout/item_user_0 gives R.layout.item_user and any
   * unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so an absent tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric binding id: 31 gives vm and 3 gives click. Ids outside
   * 0 to 32, such as BindingIds.BR_PROXY (40), give null because SparseArray.get returns null for
   * missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the other modules this one depends on, eight in all, which matches the
   * list capacity. Ids not resolved here are looked up through them, and the returned list keeps
   * the order of the adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first entry is the androidx base adapters mapper; the rest belong to the app's other
    // modules and the libraries it uses.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.feed.scan.DataBinderMapperImpl());
    result.add(new com.garrilix.tool.scan.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on first use of sKeys, when Java initializes the nested
   * class, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 33 covers the dense keys 0 to 32. Names are case-sensitive, so Controller (1) and
     * controller (4) are distinct variables, as are emptyMsgColor (7) and mEmptyMsgColor (17).
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // Id 0 is _all, the same value as BindingIds.BR_ALL, and the other keys follow without gaps
      // up to 32.
      sKeys.put(0, "_all");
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
   * Holder class initialized on the first call to getLayoutId. Each key is the exact tag string
   * that the matching switch case in getDataBinder compares against, so the two must change
   * together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps 30 tag strings, one per layout constant, to R.layout ids, and any tag not listed here
     * makes getLayoutId return 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // A root tagged layout/dialog_ai_draw_limit_0 resolves here to
      // R.layout.dialog_ai_draw_limit, which INTERNAL_LAYOUT_ID_LOOKUP then turns into local id 1.
      sKeys.put("layout/dialog_ai_draw_limit_0", R.layout.dialog_ai_draw_limit);
      sKeys.put("layout/dialog_ai_draw_loading_0", R.layout.dialog_ai_draw_loading);
      sKeys.put("layout/dialog_ai_draw_tip_0", R.layout.dialog_ai_draw_tip);
      sKeys.put("layout/dialog_measure_result_rule_0", R.layout.dialog_measure_result_rule);
      sKeys.put("layout/dialog_modify_height_0", R.layout.dialog_modify_height);
      sKeys.put("layout/dialog_save_success_0", R.layout.dialog_save_success);
      sKeys.put("layout/dialog_scan_un_lock_0", R.layout.dialog_scan_un_lock);
      sKeys.put("layout/fragment_ai_draw_0", R.layout.fragment_ai_draw);
      sKeys.put("layout/fragment_ai_draw_result_0", R.layout.fragment_ai_draw_result);
      sKeys.put("layout/item_ai_painting_0", R.layout.item_ai_painting);
      sKeys.put("layout/item_recognition_record_0", R.layout.item_recognition_record);
      sKeys.put("layout/item_user_0", R.layout.item_user);
      sKeys.put("layout/measure_distance_0", R.layout.measure_distance);
      sKeys.put("layout/measure_distance_result_0", R.layout.measure_distance_result);
      sKeys.put("layout/measure_result_center_layout_0", R.layout.measure_result_center_layout);
      sKeys.put("layout/measure_result_top_layout_0", R.layout.measure_result_top_layout);
      sKeys.put("layout/tool_face_swapper_fragment_0", R.layout.tool_face_swapper_fragment);
      sKeys.put("layout/tool_fragment_ai_painting_0", R.layout.tool_fragment_ai_painting);
      sKeys.put("layout/tool_fragment_error_correction_0", R.layout.tool_fragment_error_correction);
      sKeys.put("layout/tool_fragment_recognition_record_0", R.layout.tool_fragment_recognition_record);
      sKeys.put("layout/tool_fragment_setting_0", R.layout.tool_fragment_setting);
      sKeys.put("layout/tool_fragment_start_old_pic_0", R.layout.tool_fragment_start_old_pic);
      sKeys.put("layout/tool_fragment_text_emotion_0", R.layout.tool_fragment_text_emotion);
      sKeys.put("layout/tool_main_fragment_0", R.layout.tool_main_fragment);
      sKeys.put("layout/tool_measure_distance_0", R.layout.tool_measure_distance);
      sKeys.put("layout/tool_measure_distance_result_0", R.layout.tool_measure_distance_result);
      sKeys.put("layout/tool_measure_result_center_layout_0", R.layout.tool_measure_result_center_layout);
      sKeys.put("layout/tool_measure_result_top_layout_0", R.layout.tool_measure_result_top_layout);
      sKeys.put("layout/tool_scan_text_fragment_0", R.layout.tool_scan_text_fragment);
      sKeys.put("layout/tool_scan_voice_fragment_0", R.layout.tool_scan_voice_fragment);
    }
  }
}

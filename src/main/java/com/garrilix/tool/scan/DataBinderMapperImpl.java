/*
 * Resolves data-binding requests for this module's layouts. A layout resource id is first turned
 * into a private constant from 1 to 38 through a sparse int table, and a switch on that constant
 * checks the root view's tag before it constructs the matching binding class. getLayoutId runs the
 * reverse path, from a tag string to the resource id, and convertBrIdToString turns a numeric
 * binding-property id into its name. All tables are static, filled once in static initializers and
 * only read afterwards, so the methods share state but need no call order. collectDependencies
 * returns fresh instances of four other modules' mappers.
 */
package com.garrilix.tool.scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.tool.scan.databinding.DialogCardScanHintBindingImpl;
import com.garrilix.tool.scan.databinding.DialogCardScanResultHintBindingImpl;
import com.garrilix.tool.scan.databinding.DialogPermssionHint2BindingImpl;
import com.garrilix.tool.scan.databinding.DialogPermssionHint3BindingImpl;
import com.garrilix.tool.scan.databinding.DialogPermssionHintBindingImpl;
import com.garrilix.tool.scan.databinding.DialogScanResultHintBindingImpl;
import com.garrilix.tool.scan.databinding.FragmentScanPictureEditBindingImpl;
import com.garrilix.tool.scan.databinding.FragmentToolCardScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.FragmentToolMeasureAngleBindingImpl;
import com.garrilix.tool.scan.databinding.FragmentToolMeasureVerticalBindingImpl;
import com.garrilix.tool.scan.databinding.ImageParallelViewLayoutBindingImpl;
import com.garrilix.tool.scan.databinding.ItemRelativeInfoBindingImpl;
import com.garrilix.tool.scan.databinding.ItemScanPictureEditBindingImpl;
import com.garrilix.tool.scan.databinding.LayoutHeaderRelativeInfoBindingImpl;
import com.garrilix.tool.scan.databinding.ToolActivityScanBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentAllScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentAnimalResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentCameraBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentCarScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentCardScanBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentFoodResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentGoodsScanResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentLocationResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentMoreBodyResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentOldPictureResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentQrCodeResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentTextEmotionResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentTextErrorResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentTextResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentThermometryBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentVoiceResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolFragmentWeatherResultBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemAdListBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemAnimalBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemCardScanListBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemGoodsListBindingImpl;
import com.garrilix.tool.scan.databinding.ToolItemMoreBodyListBindingImpl;
import com.garrilix.tool.scan.databinding.ToolScanningLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method answers only for this module's 38 layouts and 19 property names. Anything
 * else yields null or 0 rather than an exception. The one exception is a known layout whose tag is
 * missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 38 with no gaps and no zero. SparseIntArray.get returns 0
   * for an absent key, and getDataBinder treats a result above 0 as a layout it owns. A constant
   * of 0 would therefore make its layout unreachable.
   */
  private static final int LAYOUT_DIALOGCARDSCANHINT = 1;

  private static final int LAYOUT_DIALOGCARDSCANRESULTHINT = 2;

  private static final int LAYOUT_DIALOGPERMSSIONHINT = 3;

  private static final int LAYOUT_DIALOGPERMSSIONHINT2 = 4;

  private static final int LAYOUT_DIALOGPERMSSIONHINT3 = 5;

  private static final int LAYOUT_DIALOGSCANRESULTHINT = 6;

  private static final int LAYOUT_FRAGMENTSCANPICTUREEDIT = 7;

  private static final int LAYOUT_FRAGMENTTOOLCARDSCANRESULT = 8;

  private static final int LAYOUT_FRAGMENTTOOLMEASUREANGLE = 9;

  private static final int LAYOUT_FRAGMENTTOOLMEASUREVERTICAL = 10;

  private static final int LAYOUT_IMAGEPARALLELVIEWLAYOUT = 11;

  private static final int LAYOUT_ITEMRELATIVEINFO = 12;

  private static final int LAYOUT_ITEMSCANPICTUREEDIT = 13;

  private static final int LAYOUT_LAYOUTHEADERRELATIVEINFO = 14;

  private static final int LAYOUT_TOOLACTIVITYSCAN = 15;

  private static final int LAYOUT_TOOLFRAGMENTALLSCANRESULT = 16;

  private static final int LAYOUT_TOOLFRAGMENTANIMALRESULT = 17;

  private static final int LAYOUT_TOOLFRAGMENTCAMERA = 18;

  private static final int LAYOUT_TOOLFRAGMENTCARSCANRESULT = 19;

  private static final int LAYOUT_TOOLFRAGMENTCARDSCAN = 20;

  private static final int LAYOUT_TOOLFRAGMENTFOODRESULT = 21;

  private static final int LAYOUT_TOOLFRAGMENTGOODSSCANRESULT = 22;

  private static final int LAYOUT_TOOLFRAGMENTLOCATIONRESULT = 23;

  private static final int LAYOUT_TOOLFRAGMENTMOREBODYRESULT = 24;

  private static final int LAYOUT_TOOLFRAGMENTOLDPICTURERESULT = 25;

  private static final int LAYOUT_TOOLFRAGMENTQRCODERESULT = 26;

  private static final int LAYOUT_TOOLFRAGMENTTEXTEMOTIONRESULT = 27;

  private static final int LAYOUT_TOOLFRAGMENTTEXTERRORRESULT = 28;

  private static final int LAYOUT_TOOLFRAGMENTTEXTRESULT = 29;

  private static final int LAYOUT_TOOLFRAGMENTTHERMOMETRY = 30;

  private static final int LAYOUT_TOOLFRAGMENTVOICERESULT = 31;

  private static final int LAYOUT_TOOLFRAGMENTWEATHERRESULT = 32;

  private static final int LAYOUT_TOOLITEMADLIST = 33;

  private static final int LAYOUT_TOOLITEMANIMAL = 34;

  private static final int LAYOUT_TOOLITEMCARDSCANLIST = 35;

  private static final int LAYOUT_TOOLITEMGOODSLIST = 36;

  private static final int LAYOUT_TOOLITEMMOREBODYLIST = 37;

  /**
   * The highest constant, 38, equals the initial capacity of both lookup tables, one slot per
   * layout. A new layout takes the next number, 39, plus a put in each table and its own switch
   * case.
   */
  private static final int LAYOUT_TOOLSCANNINGLOADING = 38;

  /**
   * Keyed by R.layout resource id and valued by the local constants above. The 38 passed in is
   * only an initial capacity, so extra entries would still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Filled once when the class loads, and each put ties one resource id to its constant. If two
    // layouts shared a constant, the second would reach the first's switch case and fail its tag
    // check. If a resource id were put twice, the later value would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_card_scan_hint, LAYOUT_DIALOGCARDSCANHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_card_scan_result_hint, LAYOUT_DIALOGCARDSCANRESULTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permssion_hint, LAYOUT_DIALOGPERMSSIONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permssion_hint2, LAYOUT_DIALOGPERMSSIONHINT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permssion_hint3, LAYOUT_DIALOGPERMSSIONHINT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scan_result_hint, LAYOUT_DIALOGSCANRESULTHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_picture_edit, LAYOUT_FRAGMENTSCANPICTUREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_card_scan_result, LAYOUT_FRAGMENTTOOLCARDSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_measure_angle, LAYOUT_FRAGMENTTOOLMEASUREANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_measure_vertical, LAYOUT_FRAGMENTTOOLMEASUREVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_parallel_view_layout, LAYOUT_IMAGEPARALLELVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_relative_info, LAYOUT_ITEMRELATIVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scan_picture_edit, LAYOUT_ITEMSCANPICTUREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_relative_info, LAYOUT_LAYOUTHEADERRELATIVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_activity_scan, LAYOUT_TOOLACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_all_scan_result, LAYOUT_TOOLFRAGMENTALLSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_animal_result, LAYOUT_TOOLFRAGMENTANIMALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_camera, LAYOUT_TOOLFRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_car_scan_result, LAYOUT_TOOLFRAGMENTCARSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_card_scan, LAYOUT_TOOLFRAGMENTCARDSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_food_result, LAYOUT_TOOLFRAGMENTFOODRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_goods_scan_result, LAYOUT_TOOLFRAGMENTGOODSSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_location_result, LAYOUT_TOOLFRAGMENTLOCATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_more_body_result, LAYOUT_TOOLFRAGMENTMOREBODYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_old_picture_result, LAYOUT_TOOLFRAGMENTOLDPICTURERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_qr_code_result, LAYOUT_TOOLFRAGMENTQRCODERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_text_emotion_result, LAYOUT_TOOLFRAGMENTTEXTEMOTIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_text_error_result, LAYOUT_TOOLFRAGMENTTEXTERRORRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_text_result, LAYOUT_TOOLFRAGMENTTEXTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_thermometry, LAYOUT_TOOLFRAGMENTTHERMOMETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_voice_result, LAYOUT_TOOLFRAGMENTVOICERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_weather_result, LAYOUT_TOOLFRAGMENTWEATHERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_ad_list, LAYOUT_TOOLITEMADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_animal, LAYOUT_TOOLITEMANIMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_card_scan_list, LAYOUT_TOOLITEMCARDSCANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_goods_list, LAYOUT_TOOLITEMGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_item_more_body_list, LAYOUT_TOOLITEMMOREBODYLIST);
    // Last of 38 puts; each local constant from 1 to 38 appears exactly once as a value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_scanning_loading, LAYOUT_TOOLSCANNINGLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips everything below and falls through to the
    // final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs before the switch. A known layout whose root has no tag therefore fails
      // with RuntimeException, not IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: the tag must equal exactly layout/ plus the layout name
      // plus _0, or an IllegalArgumentException reports the received tag. Trace:
      // R.layout.tool_fragment_camera maps to 18, and case 18 needs the tag
      // layout/tool_fragment_camera_0. Any other tag, such as one ending in _1, throws.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCARDSCANHINT: {
          // equals is called on the literal, so the comparison accepts a tag of any type. A tag
          // that is not a String is never equal and throws below.
          if ("layout/dialog_card_scan_hint_0".equals(tag)) {
            return new DialogCardScanHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_card_scan_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCARDSCANRESULTHINT: {
          if ("layout/dialog_card_scan_result_hint_0".equals(tag)) {
            return new DialogCardScanResultHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_card_scan_result_hint is invalid. Received: " + tag);
        }
        // The three layouts with near-identical names have separate constants 3, 4 and 5 and
        // distinct tag strings. A tag from one of them never builds another's binding.
        case  LAYOUT_DIALOGPERMSSIONHINT: {
          if ("layout/dialog_permssion_hint_0".equals(tag)) {
            return new DialogPermssionHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMSSIONHINT2: {
          if ("layout/dialog_permssion_hint2_0".equals(tag)) {
            return new DialogPermssionHint2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMSSIONHINT3: {
          if ("layout/dialog_permssion_hint3_0".equals(tag)) {
            return new DialogPermssionHint3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint3 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCANRESULTHINT: {
          if ("layout/dialog_scan_result_hint_0".equals(tag)) {
            return new DialogScanResultHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_result_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANPICTUREEDIT: {
          if ("layout/fragment_scan_picture_edit_0".equals(tag)) {
            return new FragmentScanPictureEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_picture_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCARDSCANRESULT: {
          if ("layout/fragment_tool_card_scan_result_0".equals(tag)) {
            return new FragmentToolCardScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_card_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLMEASUREANGLE: {
          if ("layout/fragment_tool_measure_angle_0".equals(tag)) {
            return new FragmentToolMeasureAngleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_measure_angle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLMEASUREVERTICAL: {
          if ("layout/fragment_tool_measure_vertical_0".equals(tag)) {
            return new FragmentToolMeasureVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_measure_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEPARALLELVIEWLAYOUT: {
          if ("layout/image_parallel_view_layout_0".equals(tag)) {
            return new ImageParallelViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_parallel_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRELATIVEINFO: {
          if ("layout/item_relative_info_0".equals(tag)) {
            return new ItemRelativeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_relative_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANPICTUREEDIT: {
          if ("layout/item_scan_picture_edit_0".equals(tag)) {
            return new ItemScanPictureEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_picture_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADERRELATIVEINFO: {
          if ("layout/layout_header_relative_info_0".equals(tag)) {
            return new LayoutHeaderRelativeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_relative_info is invalid. Received: " + tag);
        }
        // Constant 15; a view inflated from tool_activity_scan must carry the tag
        // layout/tool_activity_scan_0 to get a ToolActivityScanBindingImpl.
        case  LAYOUT_TOOLACTIVITYSCAN: {
          if ("layout/tool_activity_scan_0".equals(tag)) {
            return new ToolActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTALLSCANRESULT: {
          if ("layout/tool_fragment_all_scan_result_0".equals(tag)) {
            return new ToolFragmentAllScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_all_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTANIMALRESULT: {
          if ("layout/tool_fragment_animal_result_0".equals(tag)) {
            return new ToolFragmentAnimalResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_animal_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCAMERA: {
          if ("layout/tool_fragment_camera_0".equals(tag)) {
            return new ToolFragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCARSCANRESULT: {
          if ("layout/tool_fragment_car_scan_result_0".equals(tag)) {
            return new ToolFragmentCarScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_car_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCARDSCAN: {
          if ("layout/tool_fragment_card_scan_0".equals(tag)) {
            return new ToolFragmentCardScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_card_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTFOODRESULT: {
          if ("layout/tool_fragment_food_result_0".equals(tag)) {
            return new ToolFragmentFoodResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_food_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTGOODSSCANRESULT: {
          if ("layout/tool_fragment_goods_scan_result_0".equals(tag)) {
            return new ToolFragmentGoodsScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_goods_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOCATIONRESULT: {
          if ("layout/tool_fragment_location_result_0".equals(tag)) {
            return new ToolFragmentLocationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_location_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMOREBODYRESULT: {
          if ("layout/tool_fragment_more_body_result_0".equals(tag)) {
            return new ToolFragmentMoreBodyResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_more_body_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTOLDPICTURERESULT: {
          if ("layout/tool_fragment_old_picture_result_0".equals(tag)) {
            return new ToolFragmentOldPictureResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_old_picture_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTQRCODERESULT: {
          if ("layout/tool_fragment_qr_code_result_0".equals(tag)) {
            return new ToolFragmentQrCodeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_qr_code_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTEXTEMOTIONRESULT: {
          if ("layout/tool_fragment_text_emotion_result_0".equals(tag)) {
            return new ToolFragmentTextEmotionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_text_emotion_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTEXTERRORRESULT: {
          if ("layout/tool_fragment_text_error_result_0".equals(tag)) {
            return new ToolFragmentTextErrorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_text_error_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTEXTRESULT: {
          if ("layout/tool_fragment_text_result_0".equals(tag)) {
            return new ToolFragmentTextResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_text_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTTHERMOMETRY: {
          if ("layout/tool_fragment_thermometry_0".equals(tag)) {
            return new ToolFragmentThermometryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_thermometry is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVOICERESULT: {
          if ("layout/tool_fragment_voice_result_0".equals(tag)) {
            return new ToolFragmentVoiceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_voice_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTWEATHERRESULT: {
          if ("layout/tool_fragment_weather_result_0".equals(tag)) {
            return new ToolFragmentWeatherResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_weather_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLITEMADLIST: {
          if ("layout/tool_item_ad_list_0".equals(tag)) {
            return new ToolItemAdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_ad_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLITEMANIMAL: {
          if ("layout/tool_item_animal_0".equals(tag)) {
            return new ToolItemAnimalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_animal is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLITEMCARDSCANLIST: {
          if ("layout/tool_item_card_scan_list_0".equals(tag)) {
            return new ToolItemCardScanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_card_scan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLITEMGOODSLIST: {
          if ("layout/tool_item_goods_list_0".equals(tag)) {
            return new ToolItemGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLITEMMOREBODYLIST: {
          if ("layout/tool_item_more_body_list_0".equals(tag)) {
            return new ToolItemMoreBodyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_item_more_body_list is invalid. Received: " + tag);
        }
        // Last case, constant 38. A layout added after it needs its own case here. Without one, a
        // known id with a correct tag would fall out of the switch and return null.
        case  LAYOUT_TOOLSCANNINGLOADING: {
          if ("layout/tool_scanning_loading_0".equals(tag)) {
            return new ToolScanningLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_scanning_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the table. Each of the 38 known layouts either returns
    // a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only views[0] is inspected, and the tags of any further views are not
    // read. An unknown layout id skips the check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Throws only for a known layout whose first view has no tag. Any non-null tag passes and
        // still ends in null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this module binds to multiple root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so its table is not loaded for
    // this call.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards auto-unboxing, because returning a null Integer as int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose static block runs on first access to sKeys, that is on the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 19 entries with ids 0 to 18 and no gaps, matching the capacity given.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is named _all, the same value BrKeys.brAll holds.
      sKeys.put(0, "_all");
      // Ids 1 and 4 are separate properties whose names differ only in letter case;
      // BrKeys.brControllerCap is 1 and BrKeys.brController is 4.
      sKeys.put(1, "Controller");
      sKeys.put(2, "callback");
      sKeys.put(3, "click");
      sKeys.put(4, "controller");
      sKeys.put(5, "data");
      sKeys.put(6, "emptyMsgColor");
      sKeys.put(7, "emptyMsgSize");
      sKeys.put(8, "emptySpacingImgToText");
      sKeys.put(9, "errorDes");
      sKeys.put(10, "errorDescription");
      sKeys.put(11, "isTransparent");
      sKeys.put(12, "item");
      sKeys.put(13, "mIsTransparent");
      sKeys.put(14, "noDataCallback");
      // 15 is the value BrKeys.brPage holds; ids 3 and 5 above likewise match brClick and brData.
      sKeys.put(15, "page");
      sKeys.put(16, "resource");
      sKeys.put(17, "type");
      // 18 is the highest id here. Any BrKeys value above it, such as 26 or 31, has no name.
      sKeys.put(18, "vm");
    }
  }

  /**
   * Tag-string to resource-id table for getLayoutId, loaded on first access like InnerBrLookup.
   * Its 38 keys are exactly the strings the switch in getDataBinder compares against. A tag
   * renamed in one place but not the other makes getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each value is the same R.layout id that keys INTERNAL_LAYOUT_ID_LOOKUP. Passing the id
      // from getLayoutId to getDataBinder therefore reaches the case that accepts that same tag.
      sKeys.put("layout/dialog_card_scan_hint_0", R.layout.dialog_card_scan_hint);
      sKeys.put("layout/dialog_card_scan_result_hint_0", R.layout.dialog_card_scan_result_hint);
      sKeys.put("layout/dialog_permssion_hint_0", R.layout.dialog_permssion_hint);
      sKeys.put("layout/dialog_permssion_hint2_0", R.layout.dialog_permssion_hint2);
      sKeys.put("layout/dialog_permssion_hint3_0", R.layout.dialog_permssion_hint3);
      sKeys.put("layout/dialog_scan_result_hint_0", R.layout.dialog_scan_result_hint);
      sKeys.put("layout/fragment_scan_picture_edit_0", R.layout.fragment_scan_picture_edit);
      sKeys.put("layout/fragment_tool_card_scan_result_0", R.layout.fragment_tool_card_scan_result);
      sKeys.put("layout/fragment_tool_measure_angle_0", R.layout.fragment_tool_measure_angle);
      sKeys.put("layout/fragment_tool_measure_vertical_0", R.layout.fragment_tool_measure_vertical);
      sKeys.put("layout/image_parallel_view_layout_0", R.layout.image_parallel_view_layout);
      sKeys.put("layout/item_relative_info_0", R.layout.item_relative_info);
      sKeys.put("layout/item_scan_picture_edit_0", R.layout.item_scan_picture_edit);
      sKeys.put("layout/layout_header_relative_info_0", R.layout.layout_header_relative_info);
      sKeys.put("layout/tool_activity_scan_0", R.layout.tool_activity_scan);
      sKeys.put("layout/tool_fragment_all_scan_result_0", R.layout.tool_fragment_all_scan_result);
      sKeys.put("layout/tool_fragment_animal_result_0", R.layout.tool_fragment_animal_result);
      sKeys.put("layout/tool_fragment_camera_0", R.layout.tool_fragment_camera);
      sKeys.put("layout/tool_fragment_car_scan_result_0", R.layout.tool_fragment_car_scan_result);
      sKeys.put("layout/tool_fragment_card_scan_0", R.layout.tool_fragment_card_scan);
      sKeys.put("layout/tool_fragment_food_result_0", R.layout.tool_fragment_food_result);
      sKeys.put("layout/tool_fragment_goods_scan_result_0", R.layout.tool_fragment_goods_scan_result);
      sKeys.put("layout/tool_fragment_location_result_0", R.layout.tool_fragment_location_result);
      sKeys.put("layout/tool_fragment_more_body_result_0", R.layout.tool_fragment_more_body_result);
      sKeys.put("layout/tool_fragment_old_picture_result_0", R.layout.tool_fragment_old_picture_result);
      sKeys.put("layout/tool_fragment_qr_code_result_0", R.layout.tool_fragment_qr_code_result);
      sKeys.put("layout/tool_fragment_text_emotion_result_0", R.layout.tool_fragment_text_emotion_result);
      sKeys.put("layout/tool_fragment_text_error_result_0", R.layout.tool_fragment_text_error_result);
      sKeys.put("layout/tool_fragment_text_result_0", R.layout.tool_fragment_text_result);
      sKeys.put("layout/tool_fragment_thermometry_0", R.layout.tool_fragment_thermometry);
      sKeys.put("layout/tool_fragment_voice_result_0", R.layout.tool_fragment_voice_result);
      sKeys.put("layout/tool_fragment_weather_result_0", R.layout.tool_fragment_weather_result);
      sKeys.put("layout/tool_item_ad_list_0", R.layout.tool_item_ad_list);
      sKeys.put("layout/tool_item_animal_0", R.layout.tool_item_animal);
      sKeys.put("layout/tool_item_card_scan_list_0", R.layout.tool_item_card_scan_list);
      sKeys.put("layout/tool_item_goods_list_0", R.layout.tool_item_goods_list);
      sKeys.put("layout/tool_item_more_body_list_0", R.layout.tool_item_more_body_list);
      // Last of 38 entries, matching the last switch case and the last local constant.
      sKeys.put("layout/tool_scanning_loading_0", R.layout.tool_scanning_loading);
    }
  }
}

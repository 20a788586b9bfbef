/*
 * Turns the root view of one of this module's layouts into its typed binding class. It also maps
 * between layout tags, layout resource ids and binding variable names. Three static tables hold
 * the shared state: layoutIndexes drives the switch in getDataBinder, InnerLayoutIdLookup serves
 * getLayoutId, and InnerBrLookup serves convertBrIdToString. The first two must list the same 34
 * layouts in step, because a layout missing from one of them gets null or 0 from the matching
 * method. collectDependencies lists the mappers of other packages, and this class itself keeps no
 * per-instance state.
 */
package com.garrilix.feed.scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.scan.databinding.DialogCardScanHintBindingImpl;
import com.garrilix.feed.scan.databinding.DialogCardScanResultHintBindingImpl;
import com.garrilix.feed.scan.databinding.DialogPermssionHint2BindingImpl;
import com.garrilix.feed.scan.databinding.DialogPermssionHint3BindingImpl;
import com.garrilix.feed.scan.databinding.DialogPermssionHintBindingImpl;
import com.garrilix.feed.scan.databinding.DialogScanResultHintBindingImpl;
import com.garrilix.feed.scan.databinding.FeedActivityScanBindingImpl;
import com.garrilix.feed.scan.databinding.FeedAiFaceLoadingBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFaceSwapperResultFragmentBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentAllScanResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentAnimalResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentCameraBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentCarScanResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentCardScanBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentFoodResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentLocationResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentMoreBodyResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentOldPictureResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentQrCodeResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentScanAiFaceBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentTextEmotionResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentTextErrorResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentTextResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentThermometryBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentVoiceResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedFragmentWeatherResultBindingImpl;
import com.garrilix.feed.scan.databinding.FeedImageParallelViewLayoutBindingImpl;
import com.garrilix.feed.scan.databinding.FeedItemAnimalBindingImpl;
import com.garrilix.feed.scan.databinding.FeedItemCardScanListBindingImpl;
import com.garrilix.feed.scan.databinding.FeedItemMoreBodyListBindingImpl;
import com.garrilix.feed.scan.databinding.FeedScanningLoadingBindingImpl;
import com.garrilix.feed.scan.databinding.FragmentFeedCardScanResultBindingImpl;
import com.garrilix.feed.scan.databinding.FragmentFeedScanPictureEditBindingImpl;
import com.garrilix.feed.scan.databinding.ItemScanPictureEditBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every method reads only the static tables, and any instance answers
 * the same way as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id of this module to a local index from 1 to 34. SparseIntArray.get returns
   * 0 for a missing key, so index 0 must never be assigned: getDataBinder reads 0 as a layout it
   * does not handle. The initial capacity of 34 equals the entry count, so filling the table never
   * grows it.
   */
  private static final SparseIntArray layoutIndexes = new SparseIntArray(34);

  static {
    // Each index here must equal the case label that builds the same layout's binding. For
    // example, feed_fragment_camera is put at 12, and case 12 builds
    // FeedFragmentCameraBindingImpl. The entries run in layout-name order, but only unique
    // positive indexes and the match with the cases matter.
    layoutIndexes.put(R.layout.dialog_card_scan_hint, 1);
    layoutIndexes.put(R.layout.dialog_card_scan_result_hint, 2);
    layoutIndexes.put(R.layout.dialog_permssion_hint, 3);
    layoutIndexes.put(R.layout.dialog_permssion_hint2, 4);
    layoutIndexes.put(R.layout.dialog_permssion_hint3, 5);
    layoutIndexes.put(R.layout.dialog_scan_result_hint, 6);
    layoutIndexes.put(R.layout.feed_activity_scan, 7);
    layoutIndexes.put(R.layout.feed_ai_face_loading, 8);
    layoutIndexes.put(R.layout.feed_face_swapper_result_fragment, 9);
    layoutIndexes.put(R.layout.feed_fragment_all_scan_result, 10);
    layoutIndexes.put(R.layout.feed_fragment_animal_result, 11);
    layoutIndexes.put(R.layout.feed_fragment_camera, 12);
    layoutIndexes.put(R.layout.feed_fragment_car_scan_result, 13);
    layoutIndexes.put(R.layout.feed_fragment_card_scan, 14);
    layoutIndexes.put(R.layout.feed_fragment_food_result, 15);
    layoutIndexes.put(R.layout.feed_fragment_location_result, 16);
    layoutIndexes.put(R.layout.feed_fragment_more_body_result, 17);
    layoutIndexes.put(R.layout.feed_fragment_old_picture_result, 18);
    layoutIndexes.put(R.layout.feed_fragment_qr_code_result, 19);
    layoutIndexes.put(R.layout.feed_fragment_scan_ai_face, 20);
    layoutIndexes.put(R.layout.feed_fragment_text_emotion_result, 21);
    layoutIndexes.put(R.layout.feed_fragment_text_error_result, 22);
    layoutIndexes.put(R.layout.feed_fragment_text_result, 23);
    layoutIndexes.put(R.layout.feed_fragment_thermometry, 24);
    layoutIndexes.put(R.layout.feed_fragment_voice_result, 25);
    layoutIndexes.put(R.layout.feed_fragment_weather_result, 26);
    layoutIndexes.put(R.layout.feed_image_parallel_view_layout, 27);
    layoutIndexes.put(R.layout.feed_item_animal, 28);
    layoutIndexes.put(R.layout.feed_item_card_scan_list, 29);
    layoutIndexes.put(R.layout.feed_item_more_body_list, 30);
    layoutIndexes.put(R.layout.feed_scanning_loading, 31);
    layoutIndexes.put(R.layout.fragment_feed_card_scan_result, 32);
    layoutIndexes.put(R.layout.fragment_feed_scan_picture_edit, 33);
    // Index 34 is the highest case label, so a new layout would take 35 and would also need a case
    // and an InnerLayoutIdLookup entry.
    layoutIndexes.put(R.layout.item_scan_picture_edit, 34);
  }

  /**
   * Each call returns a new list with four newly built mappers, so a caller that keeps the list
   * holds its own instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 only sizes the backing array, and the list's size is the four entries
    // added below, in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not one of this module's layouts. For a known layout the root
   * view's tag must equal that layout's tag string exactly. A missing tag raises RuntimeException
   * and any other tag raises IllegalArgumentException, so a view from another layout never gets
   * the wrong binding class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A foreign id yields 0 and goes straight to return null without reading the tag. For example,
    // R.layout.feed_item_animal gives 28, while an id not put in layoutIndexes gives 0.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only known layouts reach this point, so a null tag is an error only for this module's
      // layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The string literal is the receiver of equals in every case, so a tag that is not a String
      // simply fails the match and reaches the throw.
      switch(localizedLayoutId) {
        // Every case has the same shape: match the tag, then build the binding from the component
        // and root view, or throw with the layout name and the received tag in the message.
        case  1: {
          if ("layout/dialog_card_scan_hint_0".equals(tag)) {
            return new DialogCardScanHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_card_scan_hint is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_card_scan_result_hint_0".equals(tag)) {
            return new DialogCardScanResultHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_card_scan_result_hint is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_permssion_hint_0".equals(tag)) {
            return new DialogPermssionHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_permssion_hint2_0".equals(tag)) {
            return new DialogPermssionHint2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint2 is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_permssion_hint3_0".equals(tag)) {
            return new DialogPermssionHint3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permssion_hint3 is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_scan_result_hint_0".equals(tag)) {
            return new DialogScanResultHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scan_result_hint is invalid. Received: " + tag);
        }
        // For example, R.layout.feed_activity_scan maps to 7 and lands here. A root tagged
        // layout/feed_activity_scan_0 yields FeedActivityScanBindingImpl, while a root tagged
        // layout/feed_fragment_camera_0 throws IllegalArgumentException naming feed_activity_scan.
        case  7: {
          if ("layout/feed_activity_scan_0".equals(tag)) {
            return new FeedActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_activity_scan is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/feed_ai_face_loading_0".equals(tag)) {
            return new FeedAiFaceLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_ai_face_loading is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/feed_face_swapper_result_fragment_0".equals(tag)) {
            return new FeedFaceSwapperResultFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_face_swapper_result_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/feed_fragment_all_scan_result_0".equals(tag)) {
            return new FeedFragmentAllScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_all_scan_result is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/feed_fragment_animal_result_0".equals(tag)) {
            return new FeedFragmentAnimalResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_animal_result is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/feed_fragment_camera_0".equals(tag)) {
            return new FeedFragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_camera is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/feed_fragment_car_scan_result_0".equals(tag)) {
            return new FeedFragmentCarScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_car_scan_result is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/feed_fragment_card_scan_0".equals(tag)) {
            return new FeedFragmentCardScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_card_scan is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/feed_fragment_food_result_0".equals(tag)) {
            return new FeedFragmentFoodResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_food_result is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/feed_fragment_location_result_0".equals(tag)) {
            return new FeedFragmentLocationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_location_result is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/feed_fragment_more_body_result_0".equals(tag)) {
            return new FeedFragmentMoreBodyResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_more_body_result is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/feed_fragment_old_picture_result_0".equals(tag)) {
            return new FeedFragmentOldPictureResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_old_picture_result is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/feed_fragment_qr_code_result_0".equals(tag)) {
            return new FeedFragmentQrCodeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_qr_code_result is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/feed_fragment_scan_ai_face_0".equals(tag)) {
            return new FeedFragmentScanAiFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_scan_ai_face is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/feed_fragment_text_emotion_result_0".equals(tag)) {
            return new FeedFragmentTextEmotionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_text_emotion_result is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/feed_fragment_text_error_result_0".equals(tag)) {
            return new FeedFragmentTextErrorResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_text_error_result is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/feed_fragment_text_result_0".equals(tag)) {
            return new FeedFragmentTextResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_text_result is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/feed_fragment_thermometry_0".equals(tag)) {
            return new FeedFragmentThermometryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_thermometry is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/feed_fragment_voice_result_0".equals(tag)) {
            return new FeedFragmentVoiceResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_voice_result is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/feed_fragment_weather_result_0".equals(tag)) {
            return new FeedFragmentWeatherResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment_weather_result is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/feed_image_parallel_view_layout_0".equals(tag)) {
            return new FeedImageParallelViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_image_parallel_view_layout is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/feed_item_animal_0".equals(tag)) {
            return new FeedItemAnimalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_animal is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/feed_item_card_scan_list_0".equals(tag)) {
            return new FeedItemCardScanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_card_scan_list is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/feed_item_more_body_list_0".equals(tag)) {
            return new FeedItemMoreBodyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_more_body_list is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/feed_scanning_loading_0".equals(tag)) {
            return new FeedScanningLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_scanning_loading is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_feed_card_scan_result_0".equals(tag)) {
            return new FragmentFeedCardScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_card_scan_result is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_feed_scan_picture_edit_0".equals(tag)) {
            return new FragmentFeedScanPictureEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_scan_picture_edit is invalid. Received: " + tag);
        }
        // For every index from 1 to 34 there is a case that returns or throws, so a known layout
        // never falls out of the switch.
        case  34: {
          if ("layout/item_scan_picture_edit_0".equals(tag)) {
            return new ItemScanPictureEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scan_picture_edit is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIndexes. Null here means this mapper has no
    // binding for that id.
    return null;
  }

  /**
   * This overload takes an array of root views for one layout and returns null for a null or empty
   * array before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still returns null
      // below. An untagged first view still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder by turning a root tag string into its R.layout id,
   * with both null and unknown tags giving 0. For example, layout/feed_fragment_weather_result_0
   * gives R.layout.feed_fragment_weather_result, while layout/feed_fragment_weather_result_1 gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys must be the full tag strings, including the layout/ prefix and the _0 suffix, because
    // HashMap matches them exactly.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, since unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding variable id, or null for any id outside 0 to 17, since
   * SparseArray.get returns null for a missing key. For example, 5 gives data and 3 gives click,
   * matching BrIds.brData and BrIds.brClick. BrIds.brFromDependency (26) and
   * BrIds.brFromOtherDependency (31) both give null here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The result is passed through as is, so callers must handle null for ids this table does not
    // hold.
    return tmpVal;
  }

  /**
   * Because this is a nested holder class, the JVM runs its static block, and so fills sKeys, only
   * when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 to 17 are dense, matching the capacity of 18 entries. Names are case-sensitive, so 1
     * (Controller) and 4 (controller) are separate variables, which BrIds names brController and
     * brControllerKey.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 (_all) is the value BrIds.brAll holds.
      sKeys.put(0, "_all");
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
      sKeys.put(12, "mIsTransparent");
      sKeys.put(13, "noDataCallback");
      sKeys.put(14, "page");
      sKeys.put(15, "resource");
      sKeys.put(16, "type");
      sKeys.put(17, "vm");
    }
  }

  /**
   * Uses the same lazy holder pattern for the tag-to-id table, so its static block runs on the
   * first getLayoutId call that reaches the lookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each key must equal, character for character, a literal tested in getDataBinder. Each value
     * is the R.layout id that layoutIndexes routes to that case. The initial capacity of 34 is
     * enough for the 34 entries to fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // A key mistyped here would still let getDataBinder work for that layout, but getLayoutId
      // would return 0 for its real tag.
      sKeys.put("layout/dialog_card_scan_hint_0", R.layout.dialog_card_scan_hint);
      sKeys.put("layout/dialog_card_scan_result_hint_0", R.layout.dialog_card_scan_result_hint);
      sKeys.put("layout/dialog_permssion_hint_0", R.layout.dialog_permssion_hint);
      sKeys.put("layout/dialog_permssion_hint2_0", R.layout.dialog_permssion_hint2);
      sKeys.put("layout/dialog_permssion_hint3_0", R.layout.dialog_permssion_hint3);
      sKeys.put("layout/dialog_scan_result_hint_0", R.layout.dialog_scan_result_hint);
      sKeys.put("layout/feed_activity_scan_0", R.layout.feed_activity_scan);
      sKeys.put("layout/feed_ai_face_loading_0", R.layout.feed_ai_face_loading);
      sKeys.put("layout/feed_face_swapper_result_fragment_0", R.layout.feed_face_swapper_result_fragment);
      sKeys.put("layout/feed_fragment_all_scan_result_0", R.layout.feed_fragment_all_scan_result);
      sKeys.put("layout/feed_fragment_animal_result_0", R.layout.feed_fragment_animal_result);
      sKeys.put("layout/feed_fragment_camera_0", R.layout.feed_fragment_camera);
      sKeys.put("layout/feed_fragment_car_scan_result_0", R.layout.feed_fragment_car_scan_result);
      sKeys.put("layout/feed_fragment_card_scan_0", R.layout.feed_fragment_card_scan);
      sKeys.put("layout/feed_fragment_food_result_0", R.layout.feed_fragment_food_result);
      sKeys.put("layout/feed_fragment_location_result_0", R.layout.feed_fragment_location_result);
      sKeys.put("layout/feed_fragment_more_body_result_0", R.layout.feed_fragment_more_body_result);
      sKeys.put("layout/feed_fragment_old_picture_result_0", R.layout.feed_fragment_old_picture_result);
      sKeys.put("layout/feed_fragment_qr_code_result_0", R.layout.feed_fragment_qr_code_result);
      sKeys.put("layout/feed_fragment_scan_ai_face_0", R.layout.feed_fragment_scan_ai_face);
      sKeys.put("layout/feed_fragment_text_emotion_result_0", R.layout.feed_fragment_text_emotion_result);
      sKeys.put("layout/feed_fragment_text_error_result_0", R.layout.feed_fragment_text_error_result);
      sKeys.put("layout/feed_fragment_text_result_0", R.layout.feed_fragment_text_result);
      sKeys.put("layout/feed_fragment_thermometry_0", R.layout.feed_fragment_thermometry);
      sKeys.put("layout/feed_fragment_voice_result_0", R.layout.feed_fragment_voice_result);
      sKeys.put("layout/feed_fragment_weather_result_0", R.layout.feed_fragment_weather_result);
      sKeys.put("layout/feed_image_parallel_view_layout_0", R.layout.feed_image_parallel_view_layout);
      sKeys.put("layout/feed_item_animal_0", R.layout.feed_item_animal);
      sKeys.put("layout/feed_item_card_scan_list_0", R.layout.feed_item_card_scan_list);
      sKeys.put("layout/feed_item_more_body_list_0", R.layout.feed_item_more_body_list);
      sKeys.put("layout/feed_scanning_loading_0", R.layout.feed_scanning_loading);
      sKeys.put("layout/fragment_feed_card_scan_result_0", R.layout.fragment_feed_card_scan_result);
      sKeys.put("layout/fragment_feed_scan_picture_edit_0", R.layout.fragment_feed_scan_picture_edit);
      // This is the last of the 34 entries, one per layoutIndexes entry, so adding a layout means
      // adding it here, in layoutIndexes, and as a new case.
      sKeys.put("layout/item_scan_picture_edit_0", R.layout.item_scan_picture_edit);
    }
  }
}

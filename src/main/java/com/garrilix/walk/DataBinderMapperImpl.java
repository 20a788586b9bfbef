/*
 * Resolves this module's layouts to their binding classes and back. getDataBinder turns an
 * R.layout id into a small internal id, checks the root view's tag and constructs the matching
 * implementation. getLayoutId maps a root tag back to its R.layout id, and convertBrIdToString
 * maps a variable id to its name. Layouts not listed here yield null or 0, and collectDependencies
 * supplies further mappers for those. The two nested lookup classes hold the reverse tables and
 * are built only on first use.
 */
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
import com.garrilix.walk.databinding.ActivityHomeBindingImpl;
import com.garrilix.walk.databinding.DialogNewerDoubleRedPacketBindingImpl;
import com.garrilix.walk.databinding.FragmentHomeBindingImpl;
import com.garrilix.walk.databinding.ActivityLoginBindingImpl;
import com.garrilix.walk.databinding.FragmentWithdrawBindingImpl;
import com.garrilix.walk.databinding.LayoutWithdrawExtraBindingImpl;
import com.garrilix.walk.databinding.LayoutWithdrawTaskBindingImpl;
import com.garrilix.walk.databinding.LayoutWithdrawTopBindingImpl;
import com.garrilix.walk.databinding.DialogRedAdResultBindingImpl;
import com.garrilix.walk.databinding.DialogRedAdWithdrawResultBindingImpl;
import com.garrilix.walk.databinding.FragmentRedEnvelopRainBindingImpl;
import com.garrilix.walk.databinding.FragmentRedEnvelopRainSignBindingImpl;
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallingBindingImpl;
import com.garrilix.walk.databinding.FragmentScanRecordBindingImpl;
import com.garrilix.walk.databinding.FragmentTakeWelfareBindingImpl;
import com.garrilix.walk.databinding.LayoutWelfareTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The walk module's binding mapper: the layouts of com.garrilix.walk that have a binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids come in blocks of hundreds (1–6, 101–105, 201–205, 301–303). They only need to be
   * positive and distinct, because 0 means not found in the lookup below and the switch matches
   * these exact values.
   */
  private static final int LAYOUT_DIALOGHOMEFREEUSE = 1;

  private static final int LAYOUT_DIALOGHOMEFREEUSETIP = 2;

  private static final int LAYOUT_DIALOGUSERCENTER = 3;

  private static final int LAYOUT_ACTIVITYHOME = 4;

  private static final int LAYOUT_DIALOGNEWERDOUBLEREDPACKET = 5;

  private static final int LAYOUT_FRAGMENTHOME = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 101;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 102;

  private static final int LAYOUT_LAYOUTWITHDRAWEXTRA = 103;

  private static final int LAYOUT_LAYOUTWITHDRAWTASK = 104;

  private static final int LAYOUT_LAYOUTWITHDRAWTOP = 105;

  private static final int LAYOUT_DIALOGREDADRESULT = 201;

  private static final int LAYOUT_DIALOGREDADWITHDRAWRESULT = 202;

  private static final int LAYOUT_FRAGMENTREDENVELOPRAIN = 203;

  private static final int LAYOUT_FRAGMENTREDENVELOPRAINSIGN = 204;

  private static final int LAYOUT_FRAGMENTREDENVELOPRAINFALLING = 205;

  private static final int LAYOUT_FRAGMENTSCANRECORD = 301;

  private static final int LAYOUT_FRAGMENTTAKEWELFARE = 302;

  private static final int LAYOUT_LAYOUTWELFARETOP = 303;

  /**
   * Maps R.layout ids to the internal ids above; SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as a layout that belongs elsewhere.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Adding a layout takes four matching edits: a constant, a put here, a switch case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_free_use, LAYOUT_DIALOGHOMEFREEUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_free_use_tip, LAYOUT_DIALOGHOMEFREEUSETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_center, LAYOUT_DIALOGUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_double_red_packet, LAYOUT_DIALOGNEWERDOUBLEREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_extra, LAYOUT_LAYOUTWITHDRAWEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_task, LAYOUT_LAYOUTWITHDRAWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_top, LAYOUT_LAYOUTWITHDRAWTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_ad_result, LAYOUT_DIALOGREDADRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_ad_withdraw_result, LAYOUT_DIALOGREDADWITHDRAWRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_envelop_rain, LAYOUT_FRAGMENTREDENVELOPRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_envelop_rain_sign, LAYOUT_FRAGMENTREDENVELOPRAINSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_envelop_rain_falling, LAYOUT_FRAGMENTREDENVELOPRAINFALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_record, LAYOUT_FRAGMENTSCANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_welfare, LAYOUT_FRAGMENTTAKEWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_welfare_top, LAYOUT_LAYOUTWELFARETOP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_login looks up 101, so the view's tag must equal
    // "layout/activity_login_0" for ActivityLoginBindingImpl to be built.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts of other modules skip straight to the null at the end, leaving them to another
    // mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every case compares this tag, so a root with no tag fails here with a RuntimeException
      // instead of reaching a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Anything else, such as the tag of a different
      // layout, throws IllegalArgumentException quoting the tag received.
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
        // ActivityHomeBinding.bind arrives here through DataBindingUtil with
        // R.layout.activity_home.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWERDOUBLEREDPACKET: {
          if ("layout/dialog_newer_double_red_packet_0".equals(tag)) {
            return new DialogNewerDoubleRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_double_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWITHDRAWEXTRA: {
          if ("layout/layout_withdraw_extra_0".equals(tag)) {
            return new LayoutWithdrawExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_withdraw_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWITHDRAWTASK: {
          if ("layout/layout_withdraw_task_0".equals(tag)) {
            return new LayoutWithdrawTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_withdraw_task is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWITHDRAWTOP: {
          if ("layout/layout_withdraw_top_0".equals(tag)) {
            return new LayoutWithdrawTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_withdraw_top is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDADRESULT: {
          if ("layout/dialog_red_ad_result_0".equals(tag)) {
            return new DialogRedAdResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_ad_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDADWITHDRAWRESULT: {
          if ("layout/dialog_red_ad_withdraw_result_0".equals(tag)) {
            return new DialogRedAdWithdrawResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_ad_withdraw_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDENVELOPRAIN: {
          if ("layout/fragment_red_envelop_rain_0".equals(tag)) {
            return new FragmentRedEnvelopRainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_envelop_rain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDENVELOPRAINSIGN: {
          if ("layout/fragment_red_envelop_rain_sign_0".equals(tag)) {
            return new FragmentRedEnvelopRainSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_envelop_rain_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDENVELOPRAINFALLING: {
          if ("layout/fragment_red_envelop_rain_falling_0".equals(tag)) {
            return new FragmentRedEnvelopRainFallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_envelop_rain_falling is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANRECORD: {
          if ("layout/fragment_scan_record_0".equals(tag)) {
            return new FragmentScanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKEWELFARE: {
          if ("layout/fragment_take_welfare_0".equals(tag)) {
            return new FragmentTakeWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_take_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWELFARETOP: {
          if ("layout/layout_welfare_top_0".equals(tag)) {
            return new LayoutWelfareTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_welfare_top is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unknown layout id, because every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so after the tag check every layout of this module also ends at null
      // here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // null and unknown tags both give 0, the same not-found value the forward lookup uses.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup is what builds its map, through Java's lazy class
    // initialisation; for example, "layout/fragment_home_0" gives R.layout.fragment_home.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 here instead of a NullPointerException during
    // unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 9 gives "viewModel"; any id outside 0–10 gives null, because SparseArray.get
    // returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call; the framework consults these four mappers for the base
    // adapters library and the other modules this one depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys 0–10 equal the BR constants, so renumbering or renaming a BR field needs the same change
   * here.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // _all at 0 is the id that means every property changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "userState");
      sKeys.put(3, "actions");
      sKeys.put(4, "rewardCount");
      sKeys.put(5, "adapterClick");
      sKeys.put(6, "state");
      sKeys.put(7, "pageState");
      sKeys.put(8, "fragment");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "controller");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: its keys are exactly the tag strings the switch
   * accepts, and they map to the real R.layout ids, not the internal ones.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/dialog_home_free_use_0", R.layout.dialog_home_free_use);
      sKeys.put("layout/dialog_home_free_use_tip_0", R.layout.dialog_home_free_use_tip);
      sKeys.put("layout/dialog_user_center_0", R.layout.dialog_user_center);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/dialog_newer_double_red_packet_0", R.layout.dialog_newer_double_red_packet);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/layout_withdraw_extra_0", R.layout.layout_withdraw_extra);
      sKeys.put("layout/layout_withdraw_task_0", R.layout.layout_withdraw_task);
      sKeys.put("layout/layout_withdraw_top_0", R.layout.layout_withdraw_top);
      sKeys.put("layout/dialog_red_ad_result_0", R.layout.dialog_red_ad_result);
      sKeys.put("layout/dialog_red_ad_withdraw_result_0", R.layout.dialog_red_ad_withdraw_result);
      sKeys.put("layout/fragment_red_envelop_rain_0", R.layout.fragment_red_envelop_rain);
      sKeys.put("layout/fragment_red_envelop_rain_sign_0", R.layout.fragment_red_envelop_rain_sign);
      sKeys.put("layout/fragment_red_envelop_rain_falling_0", R.layout.fragment_red_envelop_rain_falling);
      sKeys.put("layout/fragment_scan_record_0", R.layout.fragment_scan_record);
      sKeys.put("layout/fragment_take_welfare_0", R.layout.fragment_take_welfare);
      sKeys.put("layout/layout_welfare_top_0", R.layout.layout_welfare_top);
    }
  }
}

/*
 * Maps the answer module's six data-bound layouts to their binding classes for the data binding
 * runtime. A layout resource id is first turned into a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag is then checked before the matching
 * BindingImpl is built. Tags map back to resource ids through InnerLayoutIdLookup, and binding
 * variable ids map to names through InnerBrLookup. Layouts this module does not know yield null or
 * 0, so the runtime can ask the mappers that collectDependencies lists instead.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerIdiomThousandBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerWinHomeBindingImpl;
import com.garrilix.answer.databinding.ItemWithdrawInfoBindingImpl;
import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.DialogFinalPassFailBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer module's binding mapper: the layouts of com.garrilix.answer that have a binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands
   * for a layout of some other module.
   */
  private static final int LAYOUT_FRAGMENTUSERWALLET = 1;

  private static final int LAYOUT_FRAGMENTANSWERIDIOMTHOUSAND = 2;

  private static final int LAYOUT_FRAMENTANSWERWINHOME = 3;

  private static final int LAYOUT_ITEMWITHDRAWINFO = 4;

  private static final int LAYOUT_DIALOGGAMETASK = 5;

  private static final int LAYOUT_DIALOGFINALPASSFAIL = 6;

  /**
   * Sized for the six layouts. Adding a layout needs a constant, an entry here, a case in
   * getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_idiom_thousand, LAYOUT_FRAGMENTANSWERIDIOMTHOUSAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_answer_win_home, LAYOUT_FRAMENTANSWERWINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_info, LAYOUT_ITEMWITHDRAWINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_final_pass_fail, LAYOUT_DIALOGFINALPASSFAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a resource id from another module is absent, gives 0, skips the whole block and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // A missing tag on the root is an error rather than a null result, because the tag is what
      // ties the view to its layout.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag. A view whose tag belongs to a different layout than
      // layoutId throws IllegalArgumentException, naming the tag it received.
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTUSERWALLET: {
          if ("layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTANSWERIDIOMTHOUSAND: {
          if ("layout/fragment_answer_idiom_thousand_0".equals(tag)) {
            return new FragmentAnswerIdiomThousandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_idiom_thousand is invalid. Received: " + tag);
        }
        case LAYOUT_FRAMENTANSWERWINHOME: {
          if ("layout/frament_answer_win_home_0".equals(tag)) {
            return new FramentAnswerWinHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_answer_win_home is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMWITHDRAWINFO: {
          if ("layout/item_withdraw_info_0".equals(tag)) {
            return new ItemWithdrawInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_info is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGGAMETASK: {
          if ("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGFINALPASSFAIL: {
          if ("layout/dialog_final_pass_fail_0".equals(tag)) {
            return new DialogFinalPassFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_final_pass_fail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for any layout id, because this mapper builds bindings only from a single root
    // view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag not in InnerLayoutIdLookup both give 0. For example,
    // "layout/dialog_game_task_0" gives R.layout.dialog_game_task.
    if (tag == null) {
      return 0;
    }
    Integer id = InnerLayoutIdLookup.sKeys.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. For example, 5 gives "clickProxy",
    // matching BR.clickProxy.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the mappers of four other modules, so the runtime can also resolve layouts and
    // variable ids that this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * The indexes are the BR values, so changing a BR id without changing its entry here makes
   * convertBrIdToString return the wrong name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
      sKeys.put(3, "state");
      sKeys.put(4, "item");
      sKeys.put(5, "clickProxy");
      sKeys.put(6, "type");
      sKeys.put(7, "viewModel");
      sKeys.put(8, "tabSwitcher");
      sKeys.put(9, "pageState");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each key is exactly the tag that getDataBinder compares against, so the two must change
     * together.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_user_wallet_0", R.layout.fragment_user_wallet);
      sKeys.put("layout/fragment_answer_idiom_thousand_0", R.layout.fragment_answer_idiom_thousand);
      sKeys.put("layout/frament_answer_win_home_0", R.layout.frament_answer_win_home);
      sKeys.put("layout/item_withdraw_info_0", R.layout.item_withdraw_info);
      sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
      sKeys.put("layout/dialog_final_pass_fail_0", R.layout.dialog_final_pass_fail);
    }
  }
}

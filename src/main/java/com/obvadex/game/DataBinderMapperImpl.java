/*
 * Turns an inflated root view into the matching binding object for this module's eleven layouts.
 * It also answers reverse lookups from tag to layout id and from variable id to name.
 * getDataBinder first maps the resource id to a small local number, then checks the root view's
 * tag before building the Impl. An unknown layout yields null, so the caller can fall back to the
 * mappers from collectDependencies. The three tables, the switch cases and the tag strings must
 * list the same layouts, or one path would find a layout that another misses.
 */
package com.obvadex.game;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.game.databinding.GameActivityBindingImpl;
import com.obvadex.game.databinding.GameCashActivityBindingImpl;
import com.obvadex.game.databinding.GameCashItemLayoutBindingImpl;
import com.obvadex.game.databinding.GameCashWithdrawRecordActivityBindingImpl;
import com.obvadex.game.databinding.GameDialogCongratulationObtainBindingImpl;
import com.obvadex.game.databinding.GameDialogLuckyTreasureBindingImpl;
import com.obvadex.game.databinding.GameDialogPassFailBindingImpl;
import com.obvadex.game.databinding.GameDialogPassSuccessBindingImpl;
import com.obvadex.game.databinding.GameDialogSweetHintBindingImpl;
import com.obvadex.game.databinding.GameDialogWithdrawNotifyBindingImpl;
import com.obvadex.game.databinding.GameFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids to their binding classes. A layout it doesn't know returns null,
 * so the mappers from collectDependencies can be tried.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout from outside this module.
   */
  private static final int LAYOUT_GAMEACTIVITY = 1;

  private static final int LAYOUT_GAMECASHACTIVITY = 2;

  private static final int LAYOUT_GAMECASHITEMLAYOUT = 3;

  private static final int LAYOUT_GAMECASHWITHDRAWRECORDACTIVITY = 4;

  private static final int LAYOUT_GAMEDIALOGCONGRATULATIONOBTAIN = 5;

  private static final int LAYOUT_GAMEDIALOGLUCKYTREASURE = 6;

  private static final int LAYOUT_GAMEDIALOGPASSFAIL = 7;

  private static final int LAYOUT_GAMEDIALOGPASSSUCCESS = 8;

  private static final int LAYOUT_GAMEDIALOGSWEETHINT = 9;

  private static final int LAYOUT_GAMEDIALOGWITHDRAWNOTIFY = 10;

  private static final int LAYOUT_GAMEFRAGMENT = 11;

  /**
   * Keyed by R.layout id and valued by the local numbers above; sized for its eleven entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity, LAYOUT_GAMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_cash_activity, LAYOUT_GAMECASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_cash_item_layout, LAYOUT_GAMECASHITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_cash_withdraw_record_activity, LAYOUT_GAMECASHWITHDRAWRECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_congratulation_obtain, LAYOUT_GAMEDIALOGCONGRATULATIONOBTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_lucky_treasure, LAYOUT_GAMEDIALOGLUCKYTREASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_pass_fail, LAYOUT_GAMEDIALOGPASSFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_pass_success, LAYOUT_GAMEDIALOGPASSSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_sweet_hint, LAYOUT_GAMEDIALOGSWEETHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_dialog_withdraw_notify, LAYOUT_GAMEDIALOGWITHDRAWNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_fragment, LAYOUT_GAMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.game_dialog_pass_fail maps to 7, which selects the case that builds
    // GameDialogPassFailBindingImpl; an id from another module maps to 0 and skips straight to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root names the layout file and its variant, so a known layout whose root
      // carries no tag fails here with an exception rather than a null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its layout; a known layout id with any other tag
      // throws IllegalArgumentException, naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_GAMEACTIVITY: {
          if ("layout/game_activity_0".equals(tag)) {
            return new GameActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMECASHACTIVITY: {
          if ("layout/game_cash_activity_0".equals(tag)) {
            return new GameCashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_cash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMECASHITEMLAYOUT: {
          if ("layout/game_cash_item_layout_0".equals(tag)) {
            return new GameCashItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_cash_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMECASHWITHDRAWRECORDACTIVITY: {
          if ("layout/game_cash_withdraw_record_activity_0".equals(tag)) {
            return new GameCashWithdrawRecordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_cash_withdraw_record_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEDIALOGCONGRATULATIONOBTAIN: {
          if ("layout/game_dialog_congratulation_obtain_0".equals(tag)) {
            return new GameDialogCongratulationObtainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_dialog_congratulation_obtain is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEDIALOGLUCKYTREASURE: {
          if ("layout/game_dialog_lucky_treasure_0".equals(tag)) {
            return new GameDialogLuckyTreasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_dialog_lucky_treasure is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEDIALOGPASSFAIL: {
          if ("layout/game_dialog_pass_fail_0".equals(tag)) {
            return new GameDialogPassFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_dialog_pass_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEDIALOGPASSSUCCESS: {
          if ("layout/game_dialog_pass_success_0".equals(tag)) {
            return new GameDialogPassSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_dialog_pass_success is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEDIALOGSWEETHINT: {
          if ("layout/game_dialog_sweet_hint_0".equals(tag)) {
            return new GameDialogSweetHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_dialog_sweet_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEDIALOGWITHDRAWNOTIFY: {
          if ("layout/game_dialog_withdraw_notify_0".equals(tag)) {
            return new GameDialogWithdrawNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_dialog_withdraw_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEFRAGMENT: {
          if ("layout/game_fragment_0".equals(tag)) {
            return new GameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in this module, which are not treated as an error.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check: "layout/game_fragment_0" gives R.layout.game_fragment, and a null
    // or unknown tag gives 0, the same missing-key value used above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside the seven listed, for example 5.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The five mappers of the libraries and modules this one depends on, so their layouts and
    // variable ids can be resolved as well; the capacity matches the count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.sdk.DataBinderMapperImpl());
    result.add(new com.obvadex.base.DataBinderMapperImpl());
    result.add(new com.obvadex.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class, so under Java's rule that a class initializes on first use, the table
   * is only filled the first time convertBrIdToString touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Keys are the BR ids 0, 3, 8, 12, 13, 44 and 49, each mapped to its own field name, so this
      // table must change whenever BR does.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.bean, "bean");
      sKeys.put(BR.clickProxy, "clickProxy");
      sKeys.put(BR.gameBean, "gameBean");
      sKeys.put(BR.gameCash, "gameCash");
      sKeys.put(BR.userAccount, "userAccount");
      sKeys.put(BR.vm, "vm");
    }
  }

  /**
   * Also filled on first use, by getLayoutId; its tag strings must equal the ones getDataBinder
   * compares against, or a layout found here would be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/game_activity_0", R.layout.game_activity);
      sKeys.put("layout/game_cash_activity_0", R.layout.game_cash_activity);
      sKeys.put("layout/game_cash_item_layout_0", R.layout.game_cash_item_layout);
      sKeys.put("layout/game_cash_withdraw_record_activity_0", R.layout.game_cash_withdraw_record_activity);
      sKeys.put("layout/game_dialog_congratulation_obtain_0", R.layout.game_dialog_congratulation_obtain);
      sKeys.put("layout/game_dialog_lucky_treasure_0", R.layout.game_dialog_lucky_treasure);
      sKeys.put("layout/game_dialog_pass_fail_0", R.layout.game_dialog_pass_fail);
      sKeys.put("layout/game_dialog_pass_success_0", R.layout.game_dialog_pass_success);
      sKeys.put("layout/game_dialog_sweet_hint_0", R.layout.game_dialog_sweet_hint);
      sKeys.put("layout/game_dialog_withdraw_notify_0", R.layout.game_dialog_withdraw_notify);
      sKeys.put("layout/game_fragment_0", R.layout.game_fragment);
    }
  }
}

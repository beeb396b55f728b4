/*
 * Lists the user's cash withdrawal records: start launches the screen, initView styles the title
 * bar, and loadData then observes the record list from GameCashViewModel and shows it in the
 * recycler view.
 */
package com.obvadex.game.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.game.R;
import com.obvadex.game.adapter.GradeWithdrawRecordAdapter;
import com.obvadex.game.databinding.GameCashWithdrawRecordActivityBinding;
import com.obvadex.game.viewmodel.GameCashViewModel;
import com.gyf.immersionbar.ImmersionBar;

public class GameRecordActivity
    extends MvvmBaseLiveDataActivity<GameCashWithdrawRecordActivityBinding, GameCashViewModel> {

  public static void start(Context context) {
    // Adds no extras, because the screen needs nothing from its caller.
    context.startActivity(new Intent(context, GameRecordActivity.class));
  }

  @Override
  protected int getLayoutId() {
    ImmersionBar.with(this)
        .statusBarColor(R.color.game_cash_title_top)
        .navigationBarColor(R.color.white)
        .statusBarDarkFont(true).fitsSystemWindows(true).init();

    return R.layout.game_cash_withdraw_record_activity;
  }

  @Override
  public void initView() {
    mDataBinding.titleBar.setTitle("提现记录");
    mDataBinding.titleBar.getBackGroundView().setBackgroundColor(Color.parseColor("#FFFAC902"));
    mDataBinding.titleBar.getTitleView().setTextColor(Color.parseColor("#FFFFFF"));
    mDataBinding.titleBar.getTitleView().getPaint().setFakeBoldText(true);
    mDataBinding.titleBar.setBackImageView(R.mipmap.game_cash_back_img);
    loadData();
  }

  private void loadData() {
    //获取提现记录
    mViewModel.getCashRecord().observe(this, list -> {
      // A null list leaves the current adapter in place; each non-null emission replaces the
      // adapter.
      if (list != null) {
        mDataBinding.recycleView.setAdapter(new GradeWithdrawRecordAdapter(list));
      }
    });
  }
}

/*
 * Shows withdrawal options in a three-column grid and submits the chosen one. Cash info from the
 * view model fills the grid and preselects its first option. The adapter's selection LiveData then
 * updates gameBean, which the submit button checks against the user's progress before it asks the
 * view model to draw the cash. On success the activity sets result 102 and finishes.
 */
package com.obvadex.game.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.common.density.DensityHelper;
import com.obvadex.game.BR;
import com.obvadex.game.R;
import com.obvadex.game.adapter.GameCashAdapter;
import com.obvadex.game.bean.GameCashBean;
import com.obvadex.game.bean.GameCashInfo;
import com.obvadex.game.databinding.GameCashActivityBinding;
import com.obvadex.game.viewmodel.GameCashViewModel;
import com.obvadex.utilslibrary.analysis.AnalysisUtils;
import com.obvadex.utilslibrary.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

public class GameCashActivity extends MvvmBaseLiveDataActivity<GameCashActivityBinding, GameCashViewModel> {

  GameCashBean gameBean;
  private GameCashInfo gameInfo;

  @Override
  protected int getLayoutId() {
    DensityHelper.adapt(this, 375.0F);
    ImmersionBar.with(this)
        .statusBarColor(R.color.game_cash_title_top)
        .navigationBarColor(R.color.game_cash_title_bottom)
        .statusBarDarkFont(true).fitsSystemWindows(true).init();

    return R.layout.game_cash_activity;
  }

  @Override
  public void initView() {
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
    mDataBinding.recycleView.setLayoutManager(layoutManager);

    //返回
    mDataBinding.backIv.setOnClickListener(v -> finish());

    //提现记录
    mDataBinding.recordTv.setOnClickListener(v -> GameRecordActivity.start(this));

    //获取当前界面数据
    mViewModel.getCashInfo().observe(this, gameCashInfo -> {
      if (null == gameCashInfo) {
        return;
      }
      gameInfo = gameCashInfo;
      mDataBinding.setVariable(BR.gameCash, gameCashInfo);
      // Assumes getConfigList has at least one entry; get(0) throws on an empty list.
      gameCashInfo.getConfigList().get(0).setSelected(true);
      // Each emission of cash info builds a new adapter and adds another observer on its
      // selection.
      GameCashAdapter adapter = new GameCashAdapter(gameCashInfo.getConfigList());
      mDataBinding.recycleView.setAdapter(adapter);
      //观察适配器中选择金额
      adapter.selectedBean.observe(this, gameCashBean -> {
        mDataBinding.setVariable(BR.gameBean, gameCashBean);
        gameBean = gameCashBean;
      });
    });

    // 提现
    mDataBinding.cashSubmitImag.setOnClickListener(v -> {
      //未选择金额  不处理点击
      if (null == gameInfo || null == gameBean) {
        // gameBean stays null until the adapter's selectedBean emits, so a tap before that does
        // nothing.
        return;
      }
      //判断够不够被提
      int keepNum = 0;
      // Type 0 options count watched videos, and any other type counts the player's level; for
      // example, condition 3 with nowLookCount 2 gives keepNum 2, which fails and shows the toast.
      if (gameBean.getType() == 0) {
        //看视频
        keepNum = gameBean.getNowLookCount();
      } else {
        // 等级
        keepNum = gameInfo.getNowLevel();
      }
      //不满足条件 给出提示
      if (keepNum <= 0 || keepNum < gameBean.getCondition()) {
        // keepNum must also be positive, so a condition of 0 still blocks a user with no progress.
        ToastUtil.with(this).setMessage("提现条件不满足,请做任务！").show();
        return;
      }

      // Each tap that passes the check starts a new draw request with its own observer.
      mViewModel.getCashDraw(gameBean.getRewardId()).observe(this,
          new Observer() {
            @Override
            public void onChanged(Object o) {
              handleResult((Boolean) o);
            }

            public void handleResult(Boolean isSuccess) {
              // A false result does nothing here; no message is shown.
              if (!isSuccess) {
                return;
              }
              if (gameBean.getRewardId() == 4251) {
                AnalysisUtils.onEvent(GameCashActivity.this, "desktopdisplay", "desktopdisplay");
              }
              setResult(102);
              finish();
            }
          });
    });
  }

}

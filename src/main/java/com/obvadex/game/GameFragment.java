/*
 * Shows the level map in a RecyclerView and opens GameActivity when play is tapped. When the
 * fragment first becomes visible, it sets an adapter over levels, posts level loading 500 ms later
 * and wires stPlay. Level data arrives through two chained LiveData observations on the view
 * model, after which levels is refilled in place and the list is scrolled. Play runs the cloud
 * animation, then clears and shows flUnity3d before starting the activity.
 */
package com.obvadex.game;

import android.animation.Animator;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.base.base.DataBindingVars;
import com.obvadex.base.fragment.MvvmLazyLiveDataFragment;
import com.obvadex.game.adapter.GameLevelAdapter;
import com.obvadex.game.bean.LevelBean;
import com.obvadex.game.databinding.GameFragmentBinding;
import com.obvadex.game.util.ViewAnimator;
import com.obvadex.game.viewmodel.GameViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图
 *
 */
public class GameFragment extends MvvmLazyLiveDataFragment<GameFragmentBinding, GameViewModel> {
    //地图数据
    List<List<LevelBean.LevelData>> levels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.game_fragment;
    }

    @Override
    public DataBindingVars getDataBindingVars() {
        return new DataBindingVars().addBindingParam(BR.vm, mViewModel);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        //设置地图适配器
        GameLevelAdapter gameLevelAdapter = new GameLevelAdapter(levels);
        // The adapter is built over levels, which prepareLevels later clears and refills rather
        // than replacing.
        mDataBinding.recycleView.setAdapter(gameLevelAdapter);
        mDataBinding.recycleView.postDelayed(this::loadLevelsDelayed, 500);
        //开始游戏事件
        mDataBinding.stPlay.setOnClickListener(this::onPlayClicked);
    }

    private void loadLevelsDelayed() {
        prepareLevels();
    }

    /**
     * Pages the server's levels into the map and scrolls to the current level's page. Pages run
     * last first, so the current page counts back from the end.
     */
    private void prepareLevels() {
        // Each level bean emitted starts a new getLevelList observation whose pages replace the
        // whole list.
        mViewModel.getLevelData().observe(this, levelBean ->
                mViewModel.getLevelList(levelBean.levelDataList).observe(this, pages -> {
                    levels.clear();
                    levels.addAll(pages);
                    ((GameLevelAdapter) mDataBinding.recycleView.getAdapter()).setCurrentLevel(levelBean.currentLevel);
                    mDataBinding.recycleView.getAdapter().notifyDataSetChanged();
                    // Example: with 5 pages and getCurrentLevelPosition returning 2, this scrolls
                    // to index 3.
                    mDataBinding.recycleView.scrollToPosition(levels.size() - mViewModel.getCurrentLevelPosition(levelBean));
                }));
    }

    private void onPlayClicked(View v) {
        hideClouds();
    }

    private void hideClouds() {
        ViewAnimator.playEnterAnimation(mDataBinding.ivCloud1, mDataBinding.ivCloud2, mDataBinding.ivCloud3, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The clouds are removed only once the animation ends, and the activity is started
                // right after.
                mDataBinding.ivCloud1.setVisibility(View.GONE);
                mDataBinding.ivCloud2.setVisibility(View.GONE);
                mDataBinding.ivCloud3.setVisibility(View.GONE);

                showUnityView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    public void showUnityView() {
        FragmentActivity activity = getActivity();
        // getActivity() is null once the fragment is detached, so nothing is done then.
        if (activity != null) {
            mDataBinding.flUnity3d.removeAllViews();
            mDataBinding.flUnity3d.setVisibility(View.VISIBLE);
            GameActivity.start(activity);
        }
    }
}

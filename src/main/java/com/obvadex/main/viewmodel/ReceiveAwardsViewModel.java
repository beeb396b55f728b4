/*
 * Drives the newcomer award screen: initModel stores the activity, setDataBinding wires the close
 * button, and bonus fetches the amount and writes it into tvBonus. Call initModel before the
 * button can be clicked, and call both setters before bonus's response arrives, because the
 * callbacks read these fields.
 */
package com.obvadex.main.viewmodel;

import android.app.Activity;

import com.obvadex.base.viewmodel.BaseViewModel;
import com.obvadex.dialog.BuildConfig;
import com.obvadex.main.R;
import com.obvadex.main.databinding.MainActivityReceiveAwardsBinding;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.SimpleCallBack;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.LogUtils;

/**
 * 新人福利: asks the server for the newcomer bonus and shows it on the award screen, whose button
 * closes it.
 */
public class ReceiveAwardsViewModel extends BaseViewModel {

    private Activity activity;

    private MainActivityReceiveAwardsBinding dataBinding;

    public void initModel(Activity activity) {
        this.activity = activity;
    }

    public void setDataBinding(MainActivityReceiveAwardsBinding dataBinding) {
        this.dataBinding = dataBinding;
        // The listener reads activity when the click happens, not when the listener is set.
        dataBinding.openFinishView.setOnClickListener(v -> activity.finish());
    }

    public void bonus() {
        // A failure is only logged here; the request's default handling also shows its message as
        // a toast.
        EasyHttp.get(BuildConfig.HTTP_AWARD + "newcomer")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<BonusBean>() {
                    @Override
                    public void onSuccess(BonusBean bean) {
                        // Runs on the main thread, so the view may be written directly; money is
                        // passed as the string's format argument.
                        dataBinding.tvBonus.setText(activity.getString(R.string.main_bonus, bean.money));
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.log(e.getCode() + e.getMessage());
                    }
                });
    }

    /** The newcomer bonus, in yuan. */
    public static class BonusBean {
        public double money;
    }
}

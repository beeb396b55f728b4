/*
 * Backs the settings screen: reading and clearing the cache size, a sign-in reminder toggle that
 * is sent to the server and mirrored in the device calendar, and static helpers for the update
 * check and APK download. Results reach observers through the AsyncModel post methods.
 * toggleRemind depends on the SignBean stored by a successful dispatchComplete and fails without
 * it. cancel disposes the latest remind request along with the base cancellation.
 */
package com.obvadex.mine.viewmodel;

import android.content.Context;

import com.dn.drouter.ARouteHelper;
import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.common.download.DownloadListener;
import com.obvadex.common.download.DownloadManager;
import com.obvadex.mine.bean.CacheBean;
import com.obvadex.mine.bean.SignBean;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.SimpleCallBack;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.CacheCleanUtils;
import com.obvadex.utilslibrary.utils.CalendarReminderUtils;
import com.obvadex.utilslibrary.utils.LogUtils;
import com.obvadex.utilslibrary.utils.StatusBarUtils;

import com.obvadex.base.model.AsyncModel;

import io.reactivex.disposables.Disposable;

public class MineSettingViewModel extends AsyncModel {
    /**
     * 监听网络请求
     */
    private Disposable signDisposable;
    /**
     * A single instance is reused, so refreshCache and saveCache change it in place, and observers
     * receive the same object each time.
     */
    private final CacheBean cacheBean = new CacheBean();
    private SignBean signBean;


    /**
     * A local copy of the reminder state. It is set from the server's remind value and flipped on
     * each toggle, and it decides whether calendar events are created or deleted.
     */
    private boolean remindOn = false;

    private Context context;

    /**
     * Clears the cache and re-reads its size but posts nothing. Observers see the new value only
     * after the next saveCache.
     */
    public void refreshCache(Context context) {
        CacheCleanUtils.clearAllCache(context);
        cacheBean.setCacheValue(readCacheValue(context));
    }


    public void saveCache(Context context) {
        cacheBean.setCacheValue(readCacheValue(context));
        cacheBean.setVersionName(StatusBarUtils.getVersionName());
        postLoadFinish(cacheBean);
    }

    /**
     * Falls back to an empty string when computing the size throws, so the exception never reaches
     * the caller.
     */
    public String readCacheValue(Context context) {
        String cacheValue = "";
        try {
            cacheValue = CacheCleanUtils.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheValue;
    }

    /**
     * 获取签到任务状态
     */
    public void dispatchComplete() {
        // On success, the bean is stored and remindOn is set from remind == 1 (1 gives on; 0 or
        // any other value gives off) before posting. Failures are posted by SignRequests itself
        // through postLoadFail.
        SignRequests.querySign(this, new SignQueryCallback() {
            @Override
            public void onSignLoaded(SignBean bean) {
                signBean = bean;
                remindOn = signBean.getSign_title().getRemind() == 1;
                postLoadFinish(signBean);
            }
        });
    }

    /**
     * 设置 提醒
     */
    public void toggleRemind(Context context) {
        this.context = context;
        if (signBean != null) {
            // 请求服务器，控制提醒的开启和关闭
            String strPostJson = SignRequests.buildRemindJson(!signBean.isSwitchs() ? 1 : 0);
            signDisposable = SignRequests.sendRemind(strPostJson, this);

            // 更新本地开关状态
            signBean.getSign_title().setRemind(!signBean.isSwitchs() ? 1 : 0);
            postLoadFinish(signBean);

            // 修改本地提醒状态
            remindOn = !remindOn;
            refreshReminders(context);
        } else {
            // With no SignBean yet, because dispatchComplete has not finished or has failed, the
            // toggle fails without sending any request.
            postLoadFail("");
        }
    }

    /**
     * 刷新或创建提醒
     */
    private void refreshReminders(Context context) {
        if (remindOn) {
            setWeeklyReminders(context);
        } else {
            clearReminders(context);
        }
    }

    /**
     * 先清除旧提醒，再为7天各创建两个提醒
     */
    private void setWeeklyReminders(Context context) {
        // Clearing first stops repeated toggles from stacking events. Each of the 7 iterations
        // passes i as the day index and adds two events, one spanning hours 8 to 10 and one
        // spanning hours 20 to 21, for 14 events in total.
        clearReminders(context);
        for (int i = 0; i < 7; i++) {
            int startHour = 8;
            int endHour = 10;
            CalendarReminderUtils.addCalendarEvent(context, "", "", CalendarReminderUtils.getRemindTime(i, startHour), CalendarReminderUtils.getRemindTime(i, endHour));
            startHour = 20;
            endHour = 21;
            CalendarReminderUtils.addCalendarEvent(context, "", "", CalendarReminderUtils.getRemindTime(i, startHour), CalendarReminderUtils.getRemindTime(i, endHour));
        }
    }

    /**
     * 清除提醒
     */
    private void clearReminders(Context context) {
        CalendarReminderUtils.deleteCalendarEvent(context, "");
        CalendarReminderUtils.deleteCalendarEvent(context, "");
    }


    /**
     * 读取版本检查
     *
     * @param model 需要执行 更新业务的对象。
     */
    public static Disposable queryUpdateInfo(AsyncModel model) {
        // With a model, the result or error is posted to it. With a null model, a successful
        // result is routed to HomeViewModel's updateLogic, and an error is only logged.
        return EasyHttp.get("https://api.example/xtasks/apk/info")
                .params("package_name", StatusBarUtils.getPackageName())
                .params("channel", StatusBarUtils.getChannel())
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<ApplyUpdataBean>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logError(e.getCode() + e.getMessage());
                        if (model != null) {
                            model.postLoadFail("" + e.getMessage());
                        }

                    }

                    @Override
                    public void onSuccess(ApplyUpdataBean bean) {
                        handleUpdate(bean);
                    }

                    private void handleUpdate(ApplyUpdataBean bean) {
                        if (model != null) {
                            model.postLoadFinish(bean);
                            return;
                        }
                        ARouteHelper.invoke("com.obvadex.home.viewModel.HomeViewModel", "updateLogic", bean);
                    }
                });
    }


    /**
     * 启动下载的操作。
     */
    public static void startDownload(Context context, final ApplyUpdataBean bean, final AsyncModel model) {
        // Each progress callback writes the value into the bean, and completion forces it to 100.
        // With a model, completion posts postComplete and an error posts postLoadFail. Without a
        // model, both outcomes route downLoadEnd to HomeViewModel.
        DownloadManager downloadManager = new DownloadManager(context, context.getPackageName(), bean.getApk_url(), new DownloadListener() {

            @Override
            public void updateProgress(int progress) {
                bean.setProgress(progress);
            }

            @Override
            public void downloadComplete(String pathName, String urlString) {
                bean.setProgress(100);
                if (model != null) {
                    model.postComplete();
                    return;
                }
                ARouteHelper.invoke("com.obvadex.home.viewModel.HomeViewModel", "downLoadEnd", "");
            }

            @Override
            public void downloadError(String errMsg) {
                if (model != null) {
                    model.postLoadFail("");
                    return;
                }
                ARouteHelper.invoke("com.obvadex.home.viewModel.HomeViewModel", "downLoadEnd", "");
            }
        });
        downloadManager.setImmInstall(true);
        downloadManager.start();
    }


    /**
     * 解绑网络请求.
     */
    @Override
    public void cancel() {
        // Disposes the stored remind request after the base cancellation. Only the latest
        // sendRemind call is tracked here.
        super.cancel();
        EasyHttp.cancelSubscription(signDisposable);
    }
}

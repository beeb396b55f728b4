package com.obvadex.common.updatedialog;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.common.download.DownloadListener;
import com.obvadex.common.download.DownloadManager;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.SimpleCallBack;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.LogUtils;
import com.obvadex.utilslibrary.utils.StatusBarUtils;
import com.obvadex.utilslibrary.utils.ToastUtil;

/**
 * Asks the server for the newest version of this app; a newer version code offers a dialog whose
 * OK downloads and installs it. With showTip, errors and "up to date" are shown as toasts.
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(Activity activity, boolean showTip) {
        EasyHttp.get("https://api.example/xtasks/apk/info")
                .params("package_name", StatusBarUtils.getPackageName())
                .params("channel", StatusBarUtils.getChannel())
                .cacheMode(CacheMode.NO_CACHE)
                .setDefaultHandling(showTip)
                .execute(new SimpleCallBack<ApplyUpdataBean>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logError(e.getCode() + e.getMessage());
                    }

                    @Override
                    public void onSuccess(ApplyUpdataBean bean) {
                        if (bean != null && bean.getVersion_code() > StatusBarUtils.getVersionCode()) {
                            if (!activity.isFinishing()) {
                                showUpdateDialog(activity, bean);
                            }
                        } else if (showTip) {
                            ToastUtil.show(activity, "已是最新版本");
                        }
                    }
                });
    }

    private void showUpdateDialog(Activity activity, ApplyUpdataBean bean) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否下载并安装新版本？")
                .setPositiveButton("确定", (dialog, which) -> download(activity, bean))
                .setNegativeButton("取消", null)
                .show();
    }

    private void download(Context context, ApplyUpdataBean bean) {
        DownloadManager downloadManager = new DownloadManager(context, context.getPackageName(), bean.getApk_url(), new DownloadListener() {
            @Override
            public void updateProgress(int progress) {
                bean.setProgress(progress);
            }

            @Override
            public void downloadComplete(String pathName, String urlString) {
                bean.setProgress(100);
                LogUtils.info("update downloaded: " + pathName);
            }

            @Override
            public void downloadError(String errMsg) {
                ToastUtil.show(context, errMsg);
            }
        });
        downloadManager.setImmInstall(true);
        downloadManager.start();
    }
}

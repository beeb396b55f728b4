/*
 * Builds a list of labels of installed non-system apps, but only when
 * PermissionUtils.hasAppListPermission allows it. The list is passed through EncodeUtils.encode,
 * saved under the "APPLIST" key through DeviceUtils, and also assigned to DeviceInfo.appList.
 * Without that permission, run does nothing and both stay unchanged.
 */
package com.dn.admediation.csj.mix.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

public final class AppListTask implements Runnable {
    public final Context context;
    public AppListTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (PermissionUtils.hasAppListPermission(context)) {
            try {
                StringBuilder appList = new StringBuilder();
                PackageManager packageManager = context.getPackageManager();
                // MATCH_UNINSTALLED_PACKAGES also returns packages that were removed but kept
                // their data, so their labels can appear in the list too.
                List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
                for (PackageInfo packageInfo : packageInfos) {
                    // Because each package has its own try, an exception from one entry skips only
                    // that entry.
                    try {
                        ApplicationInfo appinfo = packageInfo.applicationInfo;
                        if (com.dn.admediation.csj.mix.report.ReportUtils.isSystemApp(appinfo)) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(appinfo.loadLabel(packageManager))) {
                            appList.append(appinfo.loadLabel(packageManager).toString());
                            // Each label is followed by "~~~~", so labels A and B give
                            // "A~~~~B~~~~". Entries with an empty label add nothing.
                            appList.append("~~~~");
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                String prefsListStr = EncodeUtils.encode(appList.toString().getBytes());
                DeviceUtils.saveString(context, "APPLIST", prefsListStr);
                com.dn.admediation.csj.mix.info.DeviceInfo.appList = prefsListStr;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}

/*
 * Fills two DeviceInfo fields: freeMemory with the available system memory as text from
 * Formatter.formatFileSize, and udid from DeviceUtils.getUdid. Both steps share the outer try, so
 * if the udid step throws, freeMemory has already been set.
 */
package com.dn.admediation.csj.mix.device;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

public final class MemoryInfoTask implements Runnable {
    public final Context context;
    public MemoryInfoTask(Context context) {
        this.context = context;
    }
    @Override
    public void run() {
        try {
            StringBuilder sbFreeMemory = new StringBuilder();
            String freeMemory = "0";
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                freeMemory = Formatter.formatFileSize(context, memoryInfo.availMem);
            } catch (Throwable t) {
                // If the ActivityManager lookup or the memory query throws, freeMemory is reported
                // as "0".
                freeMemory = 0 + "";
            }
            sbFreeMemory.append(freeMemory).append("");
            com.dn.admediation.csj.mix.info.DeviceInfo.freeMemory = sbFreeMemory.toString();

            //udid
            StringBuilder udid = new StringBuilder();
            // Appending through a StringBuilder turns a null udid into the text "null" rather than
            // storing null.
            udid.append(DeviceUtils.getUdid(context)).append("");
            com.dn.admediation.csj.mix.info.DeviceInfo.udid = udid.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}

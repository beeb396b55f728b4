/*
 * Tests under Robolectric the device tasks that fill static DeviceInfo fields. setUp installs one
 * ordinary app and one system app through the shadow package manager. Without QUERY_ALL_PACKAGES,
 * AppListTask changes nothing. With that permission it stores a Base64 text of the non-system
 * labels both in DeviceInfo.appList and under APPLIST in the dn_mix_device preferences.
 * MemoryInfoTask fills free memory and a 32-character udid that stays the same on a second run.
 */
package com.dn.admediation.csj.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.dn.admediation.csj.mix.device.AppListTask;
import com.dn.admediation.csj.mix.device.MemoryInfoTask;
import com.dn.admediation.csj.mix.info.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTasksTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Labels are given as nonLocalizedLabel so the package manager returns them without
        // looking up resources.
        install("com.example.alpha", "Alpha", 0);
        install("com.example.system", "SystemThing", ApplicationInfo.FLAG_SYSTEM);
    }

    private void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private String savedAppList() {
        return app.getSharedPreferences("dn_mix_device", Context.MODE_PRIVATE).getString("APPLIST", null);
    }

    @Test
    public void appListKeepsEncodedNonSystemLabelsOnlyWithPermission() {
        // A known earlier value shows that the run without the permission leaves the field
        // untouched and writes no preference.
        DeviceInfo.appList = "earlier";
        new AppListTask(app).run();
        assertEquals("earlier", DeviceInfo.appList);
        assertEquals(null, savedAppList());

        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        new AppListTask(app).run();
        String labels = new String(Base64.decode(DeviceInfo.appList, Base64.NO_WRAP));
        // In the decoded text each label is followed by the separator "~~~~".
        assertTrue(labels.contains("Alpha~~~~"));
        assertFalse(labels.contains("SystemThing"));
        assertEquals(DeviceInfo.appList, savedAppList());
    }

    @Test
    public void memoryInfoFillsFreeMemoryAndAStableUdid() {
        // Blanked first because DeviceInfo's fields are static and shared across tests, so the
        // assertions see only what this run wrote.
        DeviceInfo.freeMemory = "";
        DeviceInfo.udid = "";
        new MemoryInfoTask(app).run();
        String udid = DeviceInfo.udid;
        assertFalse(DeviceInfo.freeMemory.isEmpty());
        assertEquals(32, udid.length());

        // A second task instance must reuse the stored udid instead of making a new one.
        new MemoryInfoTask(app).run();
        assertEquals(udid, DeviceInfo.udid);
    }
}

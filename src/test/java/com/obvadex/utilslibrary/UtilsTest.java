/*
 * Checks CacheCleanUtils' size report and clearing across both cache folders, and the common query
 * parameters that UrlUtils builds from app and account data.
 */
package com.obvadex.utilslibrary;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.CacheCleanUtils;
import com.obvadex.utilslibrary.utils.SPUtils;
import com.obvadex.utilslibrary.utils.StatusBarUtils;
import com.obvadex.utilslibrary.utils.UrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void cacheSizeCountsBothCacheFoldersAndClearingEmptiesThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getCacheDir(), "img");
        nested.mkdirs();
        // 1536 bytes in a subfolder of the internal cache plus 512 bytes in the external cache
        // make 2048 bytes, which is 2.00 KB, so the total both walks subfolders and adds both
        // folders.
        Files.write(new File(nested, "a.bin").toPath(), new byte[1536]);
        Files.write(new File(context.getExternalCacheDir(), "b.bin").toPath(), new byte[512]);
        assertEquals("2.00KB", CacheCleanUtils.getTotalCacheSize(context));

        // After clearing, both folders count zero and the size reads 0B.
        CacheCleanUtils.clearAllCache(context);
        assertEquals("0B", CacheCleanUtils.getTotalCacheSize(context));
    }

    @Test
    public void commonParamsIdentifyTheAppAndUser() {
        SPUtils.putString(AccountUtils.KEY_USER_ID, "u7");
        // The returned text is appended straight after the path, so it carries its own query
        // separator for Uri to parse.
        Uri uri = Uri.parse("https://x.example/p" + UrlUtils.buildCommonParams(false));
        assertEquals("com.obvadex.main", uri.getQueryParameter("package_name"));
        assertEquals("1.1.2", uri.getQueryParameter("version_name"));
        assertEquals("11020", uri.getQueryParameter("version_code"));
        assertEquals("u7", uri.getQueryParameter("user_id"));
        assertEquals(StatusBarUtils.getSuuid(), uri.getQueryParameter("suuid"));
        // The suuid is a 32-character value, and the parameter repeats it exactly.
        assertEquals(32, StatusBarUtils.getSuuid().length());
    }
}

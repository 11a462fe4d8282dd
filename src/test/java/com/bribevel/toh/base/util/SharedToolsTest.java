/*
 * Checks that SharedTools reads the "zhongshan" preferences file, and that copying a file into
 * db/xbusdb.db with FileUtil.copyToFile sets IsUpdateDB in that file back to false.
 */
package com.bribevel.toh.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bribevel.toh.utils.FileUtil;

@RunWith(RobolectricTestRunner.class)
public class SharedToolsTest {

    @Test
    public void copyingTheDownloadedDatabaseClearsTheFlagTheDownloadSetInZhongshan() throws Exception {
        // BusDBUpdataNotice sets the flag in the "zhongshan" file directly once the download is done.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("zhongshan", Context.MODE_PRIVATE);
        // commit writes before it returns, so SharedTools sees the value at once.
        sp.edit().putBoolean("IsUpdateDB", true).commit();
        // The default is false, so a true result shows SharedTools reads this same file.
        assertTrue(SharedTools.getValue("IsUpdateDB", false));

        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "db/xbusdb.db");
        FileUtil.copyToFile(new ByteArrayInputStream(new byte[] {1, 2, 3}), target.getPath());

        // All three bytes must reach the target file.
        assertTrue(target.length() == 3);
        // The default here is true, so the check passes only if false was actually stored, not if
        // the key was simply removed.
        assertFalse(sp.getBoolean("IsUpdateDB", true));
    }
}

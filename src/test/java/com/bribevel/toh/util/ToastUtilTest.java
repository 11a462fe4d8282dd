/*
 * Checks that ToastUtil.toastShort, given a string resource id, shows a toast whose text equals
 * the resolved string, read back through Robolectric's ShadowToast.
 */
package com.bribevel.toh.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bribevel.toh.R;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void toastsTheTextOfAStringResource() {
        ToastUtil.toastShort(RuntimeEnvironment.getApplication(), R.string.app_name);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }
}

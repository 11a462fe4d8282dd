/*
 * Stand-in for the Baidu panorama SDK's engine manager. No key can be checked here, so the
 * permission check always reports failure and the caller shows its message and goes on.
 */
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    /** The code the permission check reports: the key was not accepted. */
    public static final int PERMISSION_CHECK_FAILED = -1;

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        if (listener != null) {
            listener.onGetPermissionState(PERMISSION_CHECK_FAILED);
        }
        return true;
    }
}

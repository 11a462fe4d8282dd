/* Stand-in for ShareSDK's set-up call: accepted, the share sheet below needs no set-up. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}

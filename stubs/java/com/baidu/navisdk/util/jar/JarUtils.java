/*
 * Stand-in for the Baidu navigation SDK's resource helper. The SDK's resources are the app's own
 * here (com.baidu.navisdk.R comes from the app's res), taken from the context that inflates.
 */
package com.baidu.navisdk.util.jar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class JarUtils {

    private static Resources resources;

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        resources = context.getResources();
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public static Resources getResources() {
        return resources;
    }
}

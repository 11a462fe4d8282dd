/* Stand-in for the Baidu navigation SDK's pick-point confirm button handler (obfuscated name kept). */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

class w implements View.OnClickListener {

    private final u view;

    w(u view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        view.h();
    }
}

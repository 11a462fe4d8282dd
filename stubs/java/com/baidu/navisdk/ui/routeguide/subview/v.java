/* Stand-in for the Baidu navigation SDK's pick-point back button handler (obfuscated name kept). */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

class v implements View.OnClickListener {

    private final u view;

    v(u view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        view.f();
    }
}

/* Stand-in for the Baidu navigation SDK's guidance sub-view base (obfuscated name kept). */
package com.baidu.navisdk.ui.routeguide.subview;

abstract class h {

    /** The listener the sub-view reports to. */
    protected b a_3;

    /** Shows the sub-view; subclasses show their views. */
    protected void d() {
    }

    /** Hides the sub-view; subclasses hide their views. */
    protected void e() {
    }
}

/* Stand-in for the Baidu navigation SDK's guidance sub-view listener (obfuscated name kept). */
package com.baidu.navisdk.ui.routeguide.subview;

public interface b {
}

package com.bribevel.toh.base.app;

import android.app.Activity;

/** Activity 基类 */
public class BaseActivity extends Activity {
}

/*
 * Shows a titled screen whose WebView loads the operations guide page from a fixed remote address.
 */
package com.bribevel.toh;

import android.os.Bundle;
import android.webkit.WebView;

import com.bribevel.toh.base.widget.toolbar.BaseTitleActivity;

public class OperationsGuideActivity extends BaseTitleActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operations_guide);
        init();
    }

    /**
     * Must run after setContentView, since it looks up the WebView in that layout.
     */
    protected void init() {
        setTitle("操作指南");
        webView = (WebView) findViewById(R.id.OperationsGuide);
        webView.loadUrl("https://guide.example:10009//serviceProtocol.html");
    }
}

package com.daltalix.spellgroup.ui.common;

/**
 * Fixed pages such as the user agreement, opened with "url" and "title"; shown like any page of
 * BrowserActivity.
 */
public class WebViewActivity extends BrowserActivity {
}

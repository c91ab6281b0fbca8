package com.daltalix.spellgroup.ui.common;

/**
 * 网页：opens the "url" extra in the app as CommonWebViewActivity does, with the same H5 bridge
 * ("webview"). The title is the "title" extra when passed, else the page's own title. Back goes
 * back in the page history first.
 */
public class BrowserActivity extends CommonWebViewActivity {

    @Override
    public void setTitle(CharSequence title) {
        String given = getIntent().getStringExtra("title");
        super.setTitle(given != null ? given : title);
    }
}

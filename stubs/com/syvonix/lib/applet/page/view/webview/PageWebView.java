// Stand-in for the applet host runtime (not in this tree): the bridge of an applet page's web view,
// which knows the id of the page that called it.
package com.syvonix.lib.applet.page.view.webview;

import com.syvonix.lib.applet.interfaces.IBridge;

public abstract class PageWebView implements IBridge {

    public abstract int getCurrentPageWebViewId();
}

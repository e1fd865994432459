// Stand-in for the applet host runtime (not in this tree): one page of a running applet. It only
// remembers its path and whether its loading toast shows.
package com.syvonix.lib.applet.page;

public class AppPage {

    private final String pagePath;
    private boolean loading;

    public AppPage(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void showLoading(boolean show, String paramsJson) {
        loading = show;
    }

    public void hideLoading() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }
}

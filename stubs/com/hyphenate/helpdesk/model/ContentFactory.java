// Stand-in for Hyphenate kefu helpdesk SDK (not served by any registry): creates the VisitorInfo
// that IntentBuilder hands to the chat screen.
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    /** The argument is not used by this stand-in (callers pass null); returns an empty VisitorInfo. */
    public static VisitorInfo createVisitorInfo(Object ignored) { return new VisitorInfo(); }
}

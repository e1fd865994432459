// Stand-in for Kennyc BottomSheet 2.4.x (not served by any registry): the callbacks a BottomSheet
// sends when it appears, when an item is chosen, and when it goes away.
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {
    void onSheetShown(BottomSheet bottomSheet, Object object);

    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item, Object object);

    /** dismissEvent is one of the BottomSheet.DISMISS_EVENT_* constants. */
    void onSheetDismissed(BottomSheet bottomSheet, Object object, int dismissEvent);
}

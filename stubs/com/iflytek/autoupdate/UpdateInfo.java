// Stand-in for iFlytek autoupdate (not served by any registry): the outcome of an update check,
// carrying its UpdateType.
package com.iflytek.autoupdate;

public class UpdateInfo {
    private final UpdateType updateType;

    public UpdateInfo(UpdateType updateType) { this.updateType = updateType; }

    public UpdateType getUpdateType() { return updateType; }
}

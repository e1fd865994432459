// Stand-in for iFlytek autoupdate (not served by any registry): kind of update found; only
// NoNeed (nothing to update) is ever produced here.
package com.iflytek.autoupdate;

public enum UpdateType {
    NoNeed
}

// Stand-in for rxlifecycle2's RxAppCompatActivity: the served one extends the support library, so
// only a base class here, with no lifecycle streams. Its two Kotlin subclasses use plain Activity
// members only.
package com.trello.rxlifecycle2.components.support;

public class RxAppCompatActivity extends android.app.Activity {
}

// Stand-in for rxlifecycle2 (not served by any registry): only a base class here, with no lifecycle
// streams. Its subclasses are Kotlin and use plain Activity members only; it extends Activity
// because the Kotlin build cannot resolve AppCompatActivity's supertypes from the 1.0 AARs.
package com.trello.rxlifecycle2.components.support;

public class RxAppCompatActivity extends android.app.Activity {
}

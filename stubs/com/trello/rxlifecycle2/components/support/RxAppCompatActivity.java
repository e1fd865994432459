// Stand-in for rxlifecycle2 (not served by any registry): only a base class here, a plain
// AppCompatActivity with no lifecycle streams.
package com.trello.rxlifecycle2.components.support;

public class RxAppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}

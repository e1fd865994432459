package com.jallerex.plan.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity基类，应用里的界面都继承它。
 * Each screen sets its own layout, title bar, status bar and EventBus registration and declares
 * its own initView()/onClick(), so the base adds nothing to AppCompatActivity: it gives the
 * screens one common super class (fragment manager, compat theme Theme.AppCompat.Light.NoActionBar).
 */
public abstract class BaseActivity extends AppCompatActivity {
}

/*
 * Tracks whether the app is in the foreground by watching activity lifecycle callbacks, and tells
 * registered listeners about each change between foreground and background. register has to run
 * first: it creates the main-thread handler and installs LifecycleCallbacks, and both the pause
 * and the resume callbacks use that handler. A resume marks the app foreground at once and cancels
 * any pending background dispatch. A pause schedules BackgroundDispatchTask 500 ms later, so
 * moving from one activity to another inside that delay never reports background. Weak references
 * to created activities let finishActivities close matching ones without keeping them alive.
 */
package com.syvonix.lib.applet.device

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import org.jetbrains.anko.runOnUiThread
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object ForegroundMonitor {
    /**
     * Copy-on-write, so a listener added during a notification loop does not disturb the loop,
     * which iterates over a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<ForegroundListener>()
    private var isForeground = false
    /**
     * Entries are added on create and removed on destroy; the weak references let an activity be
     * collected even while it is listed.
     */
    private val activities = ArrayList<WeakReference<Activity>>()
    /**
     * isForeground is true while the app counts as foreground. isPaused is true from a pause until
     * the next resume. Starting with isForeground false makes the first resume report foreground.
     */
    private var isPaused: Boolean = true

    /**
     * Holds the pending background dispatch so that a resume or a later pause can cancel it with
     * removeCallbacks.
     */
    private var backgroundTask: Runnable? = null
    private lateinit var handler: Handler
    /**
     * Handler() binds to the looper of the thread that runs it, which is why this runs through
     * runOnUiThread rather than directly in register.
     */
    private object HandlerInitializer : (Context) -> Unit {
        override fun invoke(context: Context) {
            handler = Handler()
        }
    }

    fun register(application: Application) {
        // The handler has to be created on the main thread
        application.runOnUiThread(HandlerInitializer)
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    fun addListener(listener: ForegroundListener) {
        listeners.add(listener)
    }

    /**
     * References whose activity was already collected give null from get(), so the comparison with
     * true skips them.
     */
    fun finishActivities(filter: (Activity) -> Boolean) {
        activities.forEach {
            if (it.get()?.let(filter) == true) {
                it.get()?.finish()
            }
        }
    }

    private fun trackActivity(activity: WeakReference<Activity>) {
    }

    interface ForegroundListener {
        fun onForeground()

        fun onBackground()
    }

    private class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(WeakReference(activity))
        }

        override fun onActivityStarted(activity: Activity?) {
        }

        override fun onActivityResumed(activity: Activity) {
            trackActivity(WeakReference(activity))
            isPaused = false
            // Captured before the flag is set, so only a change from background fires
            // onForeground; a resume while already foreground notifies no one.
            val wasInBackground = !isForeground
            isForeground = true

            // Cancels the dispatch queued by the previous pause. For example, activity A pauses at
            // 0 ms and B resumes at 200 ms, so the task due at 500 ms is dropped.
            if (backgroundTask != null) {
                handler.removeCallbacks(backgroundTask)
            }

            if (wasInBackground) {
                for (listener: ForegroundListener in listeners) {
                    // A listener that throws is logged and skipped, so the listeners after it are
                    // still notified.
                    try {
                        listener.onForeground()
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                    }

                }
            }
        }

        override fun onActivityPaused(activity: Activity?) {
            isPaused = true
            if (backgroundTask != null) {
                handler.removeCallbacks(backgroundTask)
            }
            // Report background only if no activity resumes within the delay
            backgroundTask = BackgroundDispatchTask
            handler.postDelayed(backgroundTask, 500L)
        }

        override fun onActivityStopped(activity: Activity?) {
        }

        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity?) {
            activities.removeAll {
                it.get() == activity
            }
        }

        /**
         * One shared instance, so removeCallbacks with it cancels whatever an earlier pause
         * posted.
         */
        object BackgroundDispatchTask : Runnable {
            override fun run() {
                // Fires only if no resume came within the delay. Clearing isForeground lets the next
                // resume report foreground.
                if (isForeground && isPaused) {
                    isForeground = false
                    for (listener: ForegroundListener in listeners) {
                        try {
                            listener.onBackground()
                        } catch (exc: Exception) {
                        }
                    }
                }
            }
        }
    }
}

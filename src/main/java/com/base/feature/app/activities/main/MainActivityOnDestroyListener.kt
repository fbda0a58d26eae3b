/*
 * Stops the web socket service when the main activity this observer is registered on is destroyed.
 */
package com.base.feature.app.activities.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.MainActivity

class MainActivityOnDestroyListener(val activity: MainActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Skips destroys where the activity is not finishing, such as recreation after a
            // configuration change.
            if (activity.isFinishing) {
                activity.stopWebSocketService()
            }
        }
    }
}

package com.base.feature.app.activities.main

import androidx.lifecycle.g
import androidx.lifecycle.j
import unnamed.LifecycleOwner
import unnamed.MainActivity

/**
 * Only a real finish stops the service, so a configuration-change recreate keeps it running.
 */
class MainActivityOnDestroyListener(val activity: MainActivity) : j {
    override fun onStateChanged(source: LifecycleOwner, event: g.a) {
        if (event == g.a.ON_DESTROY) {
            if (activity.isFinishing) {
                activity.stopWebSocketService()
            }
        }
    }
}

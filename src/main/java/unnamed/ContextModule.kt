package unnamed

import android.content.Context

/**
 * Core-component module holding the application context, the one binding every other module
 * builds on. CoreComponent takes one instance, once per process.
 */
class ContextModule(val context: Context)

/*
 * Passes the context and preference provider straight to EventBusProvider, adding nothing.
 */
package unnamed

import android.content.Context

class ThemedContext(context: Context, defaults: PrefProvider) :
    EventBusProvider(context, defaults)

/*
 * Wraps an Android Context and exposes it unchanged as baseContext.
 */
package unnamed

import android.content.Context

class ContextHolder(base: Context) {
    val baseContext: Context = base
}

/*
 * Called with an optional Throwable, it removes the pre-draw listener from the stored observer if
 * that observer is still alive. Otherwise it removes it from the view's current ViewTreeObserver,
 * because a dead observer rejects calls.
 */
package unnamed

import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnPreDrawListener as PreDrawListener
import coil.size.ViewSizeResolver as ViewHolder2
import kotlin.jvm.internal.Lambda

class PreDrawListenerRemover(
    val observer: ViewTreeObserver,
    val listener: PreDrawListener,
    val viewHolder: ViewHolder2<*>
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        val isAlive = observer.isAlive

        if (isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            viewHolder.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}

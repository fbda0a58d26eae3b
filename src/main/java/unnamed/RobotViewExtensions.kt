package unnamed

import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.Toast
import androidx.annotation.StringRes
import kotlin.time.Duration

/** Shows the short notice [text] over the screen this view is in. */
fun View.showNeo(@StringRes text: Int) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

fun ViewPropertyAnimator.withDuration(duration: Duration): ViewPropertyAnimator =
    setDuration(duration.inWholeMilliseconds)

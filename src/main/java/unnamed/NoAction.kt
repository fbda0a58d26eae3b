package unnamed

import android.view.View

/** The click action that does nothing: the default for a highlighted text with no action. */
val NO_ACTION: (View) -> Unit = {}

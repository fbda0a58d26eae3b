/*
 * Styling for one highlighted substring; only the text and color are required, the rest default.
 */
package unnamed

import android.view.View

data class HighlightedText(
        val highlightingText: String,
        val colorRes: Int,
        val needToUnderlineText: Boolean = false,
        val typefaceStyle: Int? = null,
        val onClickAction: (View) -> Unit = NO_ACTION
)

package unnamed

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * A part container of the robot screen with the flow that says whether it is shown. A divider
 * gets its height in pixels, [dividerHeight]; [animateChanges] false shows the part without a fade.
 */
class PartVisibilityItem(
    val view: ViewGroup,
    val flow: Flow<Boolean>,
    dividerHeight: Int? = null,
    val animateChanges: Boolean = true,
) {
    init {
        if (dividerHeight != null) view.updateLayoutParams { height = dividerHeight }
    }
}

/** A part's visibility after its first reveal: only the changes, not the value already shown. */
class VisibleFlowWrapper(flow: Flow<Boolean>) : Flow<Boolean> by flow.distinctUntilChanged().drop(1)

/*
 * Carries the optional settings, defaulting to null or false, for an edit-text alert dialog as a
 * DialogConfig; the hint may be plain text or a string resource.
 */
package unnamed

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.Flow

data class AlertDialogWithEditTextParams(
    val hintText: String? = null,
    @StringRes val hintRes: Int? = null,
    @StringRes val disclaimerTextRes: Int? = null,
    val actionButtonShouldShowProgressProgressFlow: Flow<Boolean>? = null,
    val shouldCloseOnActiveAction: Boolean = false,
    val activeActionEditText: Column<DialogEditText>? = null,
    val passiveActionEditText: Column<DialogEditText>? = null
) : DialogConfig()

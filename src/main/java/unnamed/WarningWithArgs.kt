/*
 * Describes a warning through string and drawable resource ids, optional format args, literal text
 * and callbacks. The action defaults to a no-op and is also handed to BaseWarning.
 */
package unnamed

data class WarningWithArgs(
    @androidx.annotation.StringRes
    val textId: Int,
    @androidx.annotation.StringRes
    val btnActionText: Int,
    @androidx.annotation.StringRes
    val descriptionId: Int? = null,
    @androidx.annotation.DrawableRes
    val icon: Int? = null,
    override val action: () -> Unit = {},
    val argsTitle: List<Any>? = null,
    val argsSubTitle: List<Any>? = null,
    val text: String? = null,
    val description: String? = null,
    val closeIconAction: (() -> Unit)? = null,
) : BaseWarning(action)

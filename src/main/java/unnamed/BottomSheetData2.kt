package unnamed

import androidx.annotation.StringRes

/**
 * A bottom sheet's pages, one item a page, and its button: its text (a resource or a string) and
 * what it does (without an action the button is hidden).
 */
data class BottomSheetData2(
    val items: List<BottomSheetItem>,
    @StringRes val buttonTextRes: Int? = null,
    val buttonText: String? = null,
    val onActionButtonClicked: (() -> Unit)? = null,
)

/** One page of a bottom sheet: its title and text, a picture where it has one, and the parts of its text to stress. */
data class BottomSheetItem(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    val imageUrl: String? = null,
    val highlightedKeys: List<String> = emptyList(),
)

/** Builds a bottom sheet's content. */
interface BottomSheetBuilder {
    fun setTutorialItems(value: BottomSheetData2)
}

/** Makes the tutorial bottom sheet, letting [DialogProvider.createDialog]'s caller fill it before it is shown. */
interface DialogProvider {
    fun createDialog(context: android.content.Context, builderAction: TutorialBottomSheetFragment.() -> Unit): TutorialBottomSheetFragment
}

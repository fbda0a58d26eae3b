package unnamed

import androidx.annotation.StringRes

/** A bottom sheet's pages, one item a page. */
class BottomSheetData2(val items: List<BottomSheetItem>)

/** One page of a bottom sheet: its title and text, and a picture where it has one. */
data class BottomSheetItem(
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    val imageUrl: String? = null,
)

/** Builds a bottom sheet's content. */
interface BottomSheetBuilder {
    fun setTutorialItems(value: BottomSheetData2)
}

/** Makes the tutorial bottom sheet, letting [DialogProvider.createDialog]'s caller fill it before it is shown. */
interface DialogProvider {
    fun createDialog(context: android.content.Context, builderAction: TutorialBottomSheetFragment.() -> Unit): TutorialBottomSheetFragment
}

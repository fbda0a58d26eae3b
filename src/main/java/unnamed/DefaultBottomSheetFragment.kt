/*
 * Binds bottom sheet data into a pager-based dialog: the data feeds a pager adapter, a dots
 * indicator follows that pager, and an optional action button is configured. With one page or
 * fewer the indicator is hidden and the pager's inner list shows no overscroll effect; a button
 * without an action is hidden.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DefaultBottomSheetFragment(
    defaultBottomSheetDataProvider: ViewPagerBottomSheetDataProvider,
    defaultDialogCallbacks: ItemCallbacks,
) :
    SimpleBottomSheetWithDataFragment<DialogDefaultBinding, BottomSheetData2>(
        defaultBottomSheetDataProvider,
        defaultDialogCallbacks
    ) {

    override val inflateBinding: Inflate<DialogDefaultBinding> = DialogDefaultBinding::inflate

    override fun bindData(data: BottomSheetData2): Unit = with(requireBinding) {
        with(data) {
            viewPager.adapter = DefaultBottomSheetPagerAdapter(this)
            dotsIndicator.setViewPager2(viewPager)

            viewPager.adapter?.itemCount?.also { itemCount ->
                if (itemCount <= 1) {
                    dotsIndicator.gone()
                    // Child 0 of the pager is taken as its RecyclerView so overscroll feedback can
                    // be switched off when there is only one page.
                    viewPager.getChildAt(INITIAL_VALUE)
                        .let { recyclerView ->
                            (recyclerView as RecyclerView)
                                .apply {
                                    overScrollMode = View.OVER_SCROLL_NEVER
                                }
                        }
                }
            }

            button.apply {
                buttonTextRes?.let(::setText)
                // When both buttonTextRes and buttonText are set, buttonText wins because it is
                // applied second.
                buttonText?.let(::setText)
                onActionButtonClicked?.let { action ->
                    setOnClickListener {
                        action()
                        dismiss()
                    }
                }
                // Without an action no listener was attached above, so the button is hidden.
                if (!button.hasOnClickListeners()) {
                    gone()
                }
            }
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}

/*
 * Binds a bottom sheet that shows one of two layouts for an indicators offer, chosen by the data's
 * showIndicatorsSummary flag. The simple layout gets an image, title and description, while the
 * summary layout fills a nested summary view and moves the button below it. Both modes share one
 * button whose click runs the data's own action.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible

class UnlockIndicatorsViewHolder(
    provider: ItemProvider,
    callbacks: ItemCallbacks,
) : SimpleBottomSheetWithDataFragment<BottomSheetBinding, Any>(provider, callbacks) {

    override val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetBinding
        get() = BottomSheetBinding::inflate

    /**
     * Callers must pass an UnlockIndicatorsSheetData; any other type throws ClassCastException here, before
     * any view is touched.
     */
    override fun bindData(data: Any) {
        val data = data as UnlockIndicatorsSheetData

        val binding = binding as BottomSheetBinding

        // These two assignments keep exactly one layout visible: with showIndicatorsSummary true
        // the simple group is gone and the summary scroll view shows, and false gives the reverse.
        binding.simpleLayoutGroup.isGone = data.showIndicatorsSummary

        binding.indicatorsSummaryScrollView.isGone = !data.showIndicatorsSummary

        val imageUrl: String = data.imageUrl

        val descriptionResId: Int = data.descriptionResId
        val titleResId: Int = data.titleResId

        if (!data.showIndicatorsSummary) {

            val binding = binding as BottomSheetBinding

            binding.image.loadImageWithPlaceholder(
                imageUrl,
                DrawableIds2.big_picture_placeholder,
            )

            val title = getString(titleResId)
            binding.title.text = title

            val description = getString(descriptionResId)
            binding.description.text = description
        } else {

            // Inside this branch, binding names the nested summary view, not the sheet's own
            // binding.
            val binding = binding.indicatorSummaryView

            binding.indicatorDetailsTitle.text = getString(titleResId)

            binding.indicatorDetailsIcon.loadImageDefault(
                "https://app-assets.example/images/indicators/signal_true.png",
            )

            binding.indicatorDetailsPageIllustration.loadWithFadeIn(
                imageUrl,
                DrawableIds2.ic_indicators_summary_details_placeholder,
            )

            // The lock icon is hidden on every summary bind.
            binding.indicatorDetailsLockIcon.isVisible = false

            binding.indicatorDetailsContainer.run {
                // Clearing first means the container holds one caption after each bind, instead of
                // a new caption per rebind.
                removeAllViews()
                val summary = this
                SummaryCaptionBinding.inflate(LayoutInflater.from(summary.context), this).apply {
                    caption.text = getString(StringResourceIds.indicators_summary_caption)
                    summary.addView(this.root)
                }
            }

            binding.indicatorDetailsDescription.text = getString(descriptionResId)

            // The sheet's root comes from this.binding because the local binding here is the
            // summary view.
            val self = (this.binding as BottomSheetBinding).root

            // Re-anchors the button below the summary while it is shown
            ConstraintSet().apply {
                // Cloning copies the root's current constraints, so applyTo changes only the
                // button's top link.
                clone(self)
                connect(
                    ViewIds4.button,
                    ConstraintSet.TOP,
                    ViewIds4.indicators_summary_scroll_view,
                    ConstraintSet.BOTTOM,
                )
                applyTo(self)
            }
        }

        // Set after both branches, so either mode gets it, and each bind replaces the listener
        // with one capturing the latest data.
        binding.button.setOnClickListener { onPremiumIndicatorClicked(data) }
    }

    /** The sheet's button runs the data's action (the view model's: the investment is completed). */
    private fun onPremiumIndicatorClicked(data: UnlockIndicatorsSheetData) = data.button()
}

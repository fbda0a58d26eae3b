package unnamed

import androidx.core.view.isVisible

/**
 * Shows the issue categories' shimmer while [isLoading] (its animation running) and the list
 * otherwise, as IssueCategoriesFragment's setLoading does; IssueCategoriesFlowCollector posts it.
 */
class ShimmerVisibilityRunnable(
    private val part: ScreenFragmentBase,
    private val isLoading: Boolean,
) : Runnable {
    override fun run() {
        with(part.requireBinding() as SupportIssueCategoriesBinding) {
            categoriesListShimmer.isVisible = isLoading
            categoriesListShimmer.run { if (isLoading) startShimmer() else stopShimmer() }
            issueCategoriesRecycler.isVisible = isLoading.not()
        }
    }
}

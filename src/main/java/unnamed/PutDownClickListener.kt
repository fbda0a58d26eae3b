package unnamed

import android.view.View

class PutDownClickListener(val fragment: PostOnboardingChartFragment) : View.OnClickListener {
    /**
     * viewModel must be non-null and a PostOnboardingChartViewModel, or the click throws.
     */
    override fun onClick(v: View?) {
        (fragment.viewModel!! as PostOnboardingChartViewModel).run {
            (PostOnboardingChartState.BetInProcess(TradeDirection.PUT_DOWN)).also {
                (fragment.viewModel!! as PostOnboardingChartViewModel).onArrowClicked(it)
                updateState(it)
            }
        }
    }
}

/*
 * On click, builds one put-down bet state, reports it to the fragment's view model, then makes it
 * the current state.
 */
package unnamed

import android.view.View

class PutDownClickListener(val fragment: PostOnboardingChartFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.run {
            (PostOnboardingChartState.BetInProcess(TradeDirection.PUT_DOWN)).also {
                fragment.viewModel.onArrowClicked(it)
                updateState(it)
            }
        }
    }
}

package unnamed

import android.content.Context

/** Turns the stub game's result into the results screen's texts and image: a win when the profit is positive. */
class StubResultsDataProvider(private val context: Context) {

    fun map(data: StubResultData?): StubResultsUiModel =
        if (data != null && data.profit > 0) {
            StubResultsUiModel(
                image = R.drawable.stub_results_win,
                title = context.getString(R.string.stub_results_win_title, data.profit.toInt().toString()),
                message = context.getString(R.string.stub_results_message),
            )
        } else {
            StubResultsUiModel(
                image = R.drawable.stub_results_lose,
                title = context.getString(R.string.stub_results_lose_title),
                message = context.getString(R.string.stub_results_message),
            )
        }
}

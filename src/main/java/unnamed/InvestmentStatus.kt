package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The AI screens' verdict from the net vote (buy votes less sell votes) and the resources it is
 * drawn with. AiFragmentBase.setProgressForState places each on its own third of the 0..420 scale:
 * VOTES_COLLECTED (sell) the lower, VOTES_PROCESSED (neutral) the middle, VOTES_EXPIRED (buy) the upper.
 */
enum class InvestmentStatus(
    @DrawableRes val backgroundRes: Int,
    @StringRes val textRes: Int,
    @ColorRes val colorRes: Int,
    @DrawableRes val thumbRes: Int,
) {
    VOTES_COLLECTED(R.drawable.bg_sentiment_sell, R.string.indic_sell_text, R.color.sentiment_sell, R.drawable.progress_thumb_sell),
    VOTES_PROCESSED(R.drawable.bg_sentiment_neutral, R.string.indic_neutral_text, R.color.sentiment_neutral, R.drawable.progress_thumb_neutral),
    VOTES_EXPIRED(R.drawable.bg_sentiment_buy, R.string.indic_buy_text, R.color.sentiment_buy, R.drawable.progress_thumb_buy);

    companion object {
        /** More sell votes give VOTES_COLLECTED, more buy votes VOTES_EXPIRED, a tie VOTES_PROCESSED. */
        fun from(netVotes: Int): InvestmentStatus = when {
            netVotes < 0 -> VOTES_COLLECTED
            netVotes > 0 -> VOTES_EXPIRED
            else -> VOTES_PROCESSED
        }
    }
}

/** The verdict under the name the AI fragments read it by. */
typealias Sentiment = InvestmentStatus

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The support FAQ's items. */
interface FaqItemsProvider {
    fun getItems(): Flow<List<FaqItem>>
}

/**
 * The app's FAQ: account (activation, verification, which platform account), deposit and
 * withdrawal, the robots' bet duration, and trading's; questions and answers are the app's
 * strings, the activation answer naming the platform.
 */
class AppFaqItems : FaqItemsProvider {
    override fun getItems(): Flow<List<FaqItem>> = flowOf(
        listOf(
            FaqItemUI(FaqItemType.SURFERS, R.string.how_to_activate_my_acc_title, R.string.how_to_activate_my_acc_text, R.drawable.ic_information),
            FaqItemUI(FaqItemType.SURFERS, R.string.how_to_verify_my_acc_title, R.string.how_to_verify_my_acc_text, R.drawable.ic_information),
            FaqItemUI(FaqItemType.SURFERS, R.string.which_platform_account_title, R.string.which_platform_account_text, R.drawable.ic_information),
            FaqItemUI(FaqItemType.PSSH, R.string.how_to_make_deposit_title, R.string.how_to_make_deposit_text, R.drawable.ic_information),
            FaqItemUI(FaqItemType.HARDWARE, R.string.how_to_choose_duration_title, R.string.how_to_choose_duration_text, R.drawable.ic_information),
            FaqItemUI(FaqItemType.GENERAL, R.string.learn_how_to_trade_title, R.string.learn_how_to_trade_text, R.drawable.ic_information),
        )
    )
}

/*
 * Supplies the account-activation banner steps for the feed, along with the images those steps
 * need. It builds two fixed step lists once from the context: a three-step path that starts with
 * re-registration, and a deposit-only path. The local re-registration experiment picks which list
 * becomes visibleItems when the provider is created. bannerSource wraps the repository's non-null
 * placeholder states in AccountActivationStepsFlow, with this provider as its step source.
 * getBanners reports the image of each visible step, and the provider always ranks at low feed
 * priority.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.filterNotNull
import unnamed.CommonUtils.formatMinutes

class ActivationBannerProvider(
    context: Context,
    val depositValuesProvider: DepositValuesProvider,
    val disableNotOurAccountExperiment: DisableNotOurAccountExperiment,
    reRegistrationRemovedLocalExperiment: ReRegistrationRemovedLocalExperiment,
    appDataRepository: AppDataRepository
) : FeedItemProvider {

    /**
     * Progress follows the step position: step 1 of 3 maps to 33 and step 2 of 3 maps to 67, each
     * as a percent value.
     */
    private val allItems = listOf(
        MainInfoState(
            title = StringResourceIds.create_an_account_platform_tittle,
            titleArgs = listOf(AppStringIds.app_name),
            progressTitle = "1/3",
            progress = 33.toPercentValue(),
            duration = formatMinutes(180, context),
            bannerImage = "https://cdn.example/images/activate_account.png",
            button = StringResourceIds.create_new_account_button,
            type = BannerItemType.ReRegistration
        ),
        MainInfoState(
            title = StringResourceIds.activation_banner_make_deposit_title,
            progressTitle = "2/3",
            progress = 67.toPercentValue(),
            duration = formatMinutes(120, context),
            bannerImage = "https://cdn.example/images/deposit.png",
            button = StringResourceIds.Top_up_your_account,
            type = BannerItemType.Deposit
        )
    )

    /**
     * When only the deposit step is shown, the same step reads 1/2 at 50 percent.
     */
    private val depositItems = listOf(
        MainInfoState(
            title = StringResourceIds.activation_banner_make_deposit_title,
            progressTitle = "1/2",
            progress = 50.toPercentValue(),
            duration = formatMinutes(120, context),
            bannerImage = "https://cdn.example/images/deposit.png",
            button = StringResourceIds.Top_up_your_account,
            type = BannerItemType.Deposit
        )
    )

    /**
     * The experiment is read once, at construction, so a later change only affects a newly created
     * provider.
     */
    val visibleItems = if (!reRegistrationRemovedLocalExperiment.isEnabled()) {
        depositItems //show only deposit item
    } else {
        allItems //show all items
    }

    /**
     * Properties initialise in declaration order, so visibleItems is already set when this
     * provider is handed to the flow.
     */
    val bannerSource = AccountActivationStepsFlow(
        upstream = appDataRepository.placeholderState.filterNotNull(),
        stepsProvider = this
    )

    override fun getBanners(): ImagesReferencesEntity {
        // One image reference per visible step, kept in step order.
        return ImagesReferencesEntity(visibleItems.map(MainInfoState::bannerImage))
    }

    override fun getPriority(): FeedPriority = FeedPriority.LOW
}

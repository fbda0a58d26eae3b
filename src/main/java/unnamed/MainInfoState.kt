package unnamed

/**
 * One activation step as the account's main-info part shows it (ActivationBannerProvider's
 * steps): its title with its arguments, the step counter ("1/3"), the progress in percent, the
 * time it takes, its image, its button and its kind. [values] are the deposit amounts that
 * AccountActivationStepsFlow fetches for a deposit step.
 */
data class MainInfoState(
    val title: Int,
    val titleArgs: List<Int> = emptyList(),
    val progressTitle: String,
    val progress: Int,
    val duration: String,
    val bannerImage: String,
    val button: Int,
    val type: BannerItemType,
    val values: List<String> = emptyList(),
)

/** The kinds of activation step: a new account (re-registration) and the first deposit. */
enum class BannerItemType { ReRegistration, Deposit }

/** A step's progress in percent, kept within 0..100. */
fun Int.toPercentValue(): Int = coerceIn(0, 100)

/** The main-info part's view (AccountMainInfoFragment), as MainInfoPartStateCollector names it. */
typealias AccountMainInfoPartBase = AccountMainInfoFragment

/** A provider of the account feed's banners: their images and its place in the feed. */
interface FeedItemProvider {
    fun getBanners(): ImagesReferencesEntity

    fun getPriority(): FeedPriority
}

/** A feed provider's place among the others. */
enum class FeedPriority { LOW }

/** The deposit amounts an activation step shows: the recommended deposit with its sign. */
suspend fun DepositValuesProvider.fetchValues(): Array<String> = arrayOf(getRecommendedDepositWithSign())

/** The smallest deposit the deposit step asks for: the recommended deposit with its sign. */
suspend fun DepositValuesProvider.minDeposit(): String = getRecommendedDepositWithSign()

package unnamed

import kotlinx.coroutines.flow.Flow

/** The activation's deposit step, rebuilt as the account's state and the deposit values change. */
interface DepositStepProviderApi {
    fun steps(): Flow<DepositStep>
}

/** The deposit step: its image, title, the amounts it lists and its description with arguments. */
data class DepositStep(
    val img: String,
    val titleResId: Int,
    val details: List<String>,
    val descrResId: Int,
    val descrResArgs: List<Any>,
)

/** Loads the activation steps' images ahead of showing them. */
interface ImagesUrlProvider {
    suspend fun preload()
}

package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Whether the user picks the traded asset by hand; when false the robot trades the best asset.
 */
fun interface ManualAssetSelectionEnabledUseCase {
    fun observe(): Flow<Boolean>
}

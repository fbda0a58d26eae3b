package unnamed

import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import com.api.core.backend.repositories.assets.models.TimeAvailability

/** A platform asset as the backend sends it; AssetsUpdater copies it with a new [winPercent]. */
data class PlatformAsset(
    override val code: String,
    override val name: String,
    override val assetGroup: AssetGroup,
    override val isEnabled: Boolean,
    override val turboAvailability: TimeAvailability,
    override val binaryAvailability: TimeAvailability,
    val winPercent: Int,
) : PlatformAssetApi()

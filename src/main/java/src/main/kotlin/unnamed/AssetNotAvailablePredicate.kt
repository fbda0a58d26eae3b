/*
 * Returns true for assets whose isEnabled flag is false.
 */
package unnamed

import com.api.core.backend.repositories.assets.models.PlatformAssetApi

object AssetNotAvailablePredicate : (PlatformAssetApi) -> Boolean {
    override fun invoke(asset: PlatformAssetApi): Boolean = !asset.isEnabled
}

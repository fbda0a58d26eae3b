package unnamed

class UpdateSelectedAssetContinuation(
    private val provider: TradingAssetsProvider,
    private val assetSelection: TradingAsset
){
    suspend operator fun invoke(){
        // The lambda goes to fetchFresh, which decides when assetSelection.source is read.
        provider.preferenceRepository.fetchFresh {
            assetSelection.source.get()
        }
    }
}

package unnamed

class UpdateSelectedAssetContinuation(
    private val provider: TradingAssetsProvider,
    private val assetSelection: TradingAsset
){
    suspend operator fun invoke(){
        // The lambda goes to fetchFresh, which decides when the asset's name is read.
        provider.assetUseCase.fetchFresh {
            assetSelection.api.name
        }
    }
}

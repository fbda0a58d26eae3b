/*
 * Loads VPN names from CommonApi and turns each one into a VpnItem. The item's texts come from
 * ResourceProvider lists indexed by the same position.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.okValueOrNull

class VpnListProvider1 : VpnItemsSource {
    private val resourceProvider:       ResourceProvider
    private val appDataRepository:      CommonApi

    constructor(resourceProvider: ResourceProvider, appDataRepository: CommonApi) {
        this.resourceProvider = resourceProvider
        this.appDataRepository = appDataRepository
    }

    override suspend fun loadItems(): List<VpnItem> {
        val vpnList = appDataRepository.getVpnList().okValueOrNull()
        // A failed request or a null result gives an empty list.
        val list: List<String> = vpnList?.result ?: emptyList()

        // Ids are one-based, so the first name gets id 1. The description fills the index-th
        // getVpnItemString template with the same string used as linkGroup. That string is empty
        // when getVpnItem1Strings has no entry at that index.
        return list.mapIndexed { index, value ->
            VpnItem(
                description = resourceProvider.getVpnItemString()[index].format(
                    resourceProvider.getVpnItem1Strings().getOrElse(index) { "" }
                ),
                id = index + 1,
                name = value,
                linkGroup = resourceProvider.getVpnItem1Strings().getOrElse(index) { "" },
            )
        }
    }
}

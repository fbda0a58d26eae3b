/*
 * Exposes the flow of descriptions from the given provider, obtained once when the holder is
 * built.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class DescriptionHolder (
    descriptionProviderApi: DescriptionProviderApi
) : BaseViewModel() {

    val descriptions: Flow<Description> = descriptionProviderApi.observeDescriptions()
}

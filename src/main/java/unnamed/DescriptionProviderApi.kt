package unnamed

import kotlinx.coroutines.flow.Flow

/** Gives the descriptions DescriptionHolder shows, as they change. */
interface DescriptionProviderApi {
    fun observeDescriptions(): Flow<Description>
}

/** One description from [DescriptionProviderApi] (no first-commit file reads its contents). */
class Description

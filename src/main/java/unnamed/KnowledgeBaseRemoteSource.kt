/*
 * Fetches knowledge base values for an account type by passing the type straight to the user API
 * and returning that response unchanged.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.KnowledgeBaseValuesResponse

class KnowledgeBaseRemoteSource(
    @JvmField val ourSideHttpService: UserApi
) : KnowledgeBaseDataSource {
    override suspend fun fetchKnowledgeBaseValues(accountType: String): KnowledgeBaseValuesResponse {
        return ourSideHttpService.getKnowledgeBaseValues(accountType = accountType)
    }
}

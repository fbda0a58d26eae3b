/*
 * Fetches knowledge-base values for a tag from the support data source, with the call wrapped by
 * the safe-request helper that this class delegates to. A successful raw response is mapped to
 * CommonKnowledgeBaseValues before it is returned, so callers get domain values or the original
 * error.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.support.models.common.CommonKnowledgeBaseValues

class SupportRepository(
    private val supportDataSourceApi: SupportDataSourceApi,
    private val safeRequestsApi: SafeRequestsApi
) : SupportRepositoryApi, SafeRequestsApi by safeRequestsApi {

    override suspend fun getKnowledgeBaseValues(tag: String): CommonResult<CommonKnowledgeBaseValues> {
        // tryOrNullWithErrorDefault comes from the delegated safeRequestsApi and yields either ResultError or
        // ResultOk.
        val knowledgeBaseApiSource = tryOrNullWithErrorDefault {
            supportDataSourceApi.fetchKnowledgeBaseValues(tag)
        }
        // This is an exhaustive when with no else branch: an error is returned unchanged, and only
        // ResultOk has its result converted and rewrapped.
        return when (knowledgeBaseApiSource) {
            is ResultError -> knowledgeBaseApiSource
            is ResultOk -> {
                val commonKnowledgeBaseValues = knowledgeBaseApiSource.result.toCommonKnowledgeBaseValues()
                ResultOk(commonKnowledgeBaseValues)
            }
        }
    }
}

package unnamed

import com.api.core.backend.domain.models.responseModels.KnowledgeBaseValuesResponse

/** Where the support knowledge base comes from (KnowledgeBaseRemoteSource: the user API). */
interface KnowledgeBaseDataSource {
    /** The knowledge base for a user tag (the account type the API takes). */
    suspend fun fetchKnowledgeBaseValues(accountType: String): KnowledgeBaseValuesResponse
}

/** The same data source under the name the support repository takes it by. */
typealias SupportDataSourceApi = KnowledgeBaseDataSource

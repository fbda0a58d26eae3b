package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.support.models.common.CommonKnowledgeBaseValues
import com.api.core.backend.repositories.support.models.common.CommonQuestionCategoryItem

/** The support data: the knowledge base (categories and popular questions) for a user tag. */
interface SupportRepositoryApi {
    suspend fun getKnowledgeBaseValues(tag: String): CommonResult<CommonKnowledgeBaseValues>
}

/** A knowledge-base category, as the knowledge base values carry it. */
typealias CommonKnowledgeBaseCategory = CommonQuestionCategoryItem

/*
 * Converts a knowledge base reply holding popular questions and question categories into
 * CommonKnowledgeBaseValues. Each entry maps one to one and keeps its text or name, its slug and
 * its SupportQuestionType.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.domain.models.resultModels.HttpResponse
import com.api.core.backend.repositories.support.models.common.CommonKnowledgeBaseValues
import com.api.core.backend.repositories.support.models.common.CommonPopularQuestionItem
import com.api.core.backend.repositories.support.models.common.CommonQuestionCategoryItem

data class KnowledgeBaseValuesResponse(
        private var result: Result? = null
) : HttpResponse<KnowledgeBaseValuesResponse.Result>() {

    data class Result(
            var questions: List<QuestionResponse>,
            var categories: List<CategoryResponse>
    )

    data class QuestionResponse(
            var text: String,
            var type: SupportQuestionType,
            var slug: String
    )

    data class CategoryResponse(
            var name: String,
            var slug: String,
            var type: SupportQuestionType
    )

    /**
     * Categories and questions are mapped separately, and a null result gives two empty lists.
     * Categories are passed first to the constructor, unlike the field order in Result.
     */
    fun toCommonKnowledgeBaseValues(): CommonKnowledgeBaseValues {

        val categories = result
                ?.categories
                ?.map {
                    CommonQuestionCategoryItem(it.name, it.slug, it.type)
                }
                ?: emptyList()

        val questions = result
                ?.questions
                ?.map {
                    // Question text takes the position that a category name takes in the category
                    // item.
                    CommonPopularQuestionItem(it.text, it.slug, it.type)
                }
                ?: emptyList()

        return CommonKnowledgeBaseValues(categories, questions)
    }
}

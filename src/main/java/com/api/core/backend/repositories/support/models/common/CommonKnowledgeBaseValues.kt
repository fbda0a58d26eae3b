/*
 * Bundles support question categories with popular questions as one knowledge-base result.
 */
package com.api.core.backend.repositories.support.models.common

data class CommonKnowledgeBaseValues(
    val categories: List<CommonQuestionCategoryItem>,
    val questions: List<CommonPopularQuestionItem>
)

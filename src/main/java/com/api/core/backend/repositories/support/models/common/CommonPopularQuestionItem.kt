/*
 * Holds one popular support question: its text, its link and its SupportQuestionType.
 */
package com.api.core.backend.repositories.support.models.common

import com.api.core.backend.domain.models.responseModels.SupportQuestionType

data class CommonPopularQuestionItem(
    val questionText: String,
    val questionUrl: String,
    val type: SupportQuestionType
)

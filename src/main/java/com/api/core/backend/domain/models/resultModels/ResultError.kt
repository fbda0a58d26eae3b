/*
 * Failure branch of CommonResult; as CommonResult<Nothing>, it fits any result type.
 */
package com.api.core.backend.domain.models.resultModels

class ResultError(
    val error: CommonError
) : CommonResult<Nothing>()

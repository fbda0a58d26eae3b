/*
 * Success branch of CommonResult, holding a non-null value of type T.
 */
package com.api.core.backend.domain.models.resultModels

class ResultOk<T : Any>(
    val result: T
) : CommonResult<T>()

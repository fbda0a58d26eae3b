package com.api.core.backend.domain.models.requestModels

/**
 * Marks the common and the WebSocket form of the same request.
 */
interface GetCandlesFromTimestampRequestApi

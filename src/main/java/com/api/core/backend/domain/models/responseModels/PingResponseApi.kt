package com.api.core.backend.domain.models.responseModels

/**
 * Marks the reply to a ping.
 */
interface PingResponseApi

/*
 * Declares the ping reply as a WebSocket response with payload type Any, exposed as
 * PingResponseApi.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.PingResponseApi
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl

class PingResponseImpl : WebSocketResponseImpl<Any>(), PingResponseApi

/*
 * Abstract base for bet responses, adding nothing to WebSocketResponseAbstractImpl.
 */
package com.welmefen.core.backend.modelsResponse

import com.welmefen.core.backend.abstractModels.WebSocketResponseAbstractImpl

abstract class BetResponseImpl: WebSocketResponseAbstractImpl()

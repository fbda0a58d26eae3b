/*
 * Names a separate response type with no members beyond its base class.
 */
package com.welmefen.core.backend.modelsResponse

import com.welmefen.core.backend.abstractModels.WebSocketResponseAbstractImpl

class ErrorResponseList : WebSocketResponseAbstractImpl()

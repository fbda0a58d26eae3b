package com.welmefen.core.backend.modelsRequest

import com.welmefen.core.backend.abstractModels.WebSocketRequestImpl

/** The ping request (code 90): it carries no payload; PingRequestHandler names it. */
class PingRequestImpl : WebSocketRequestImpl<Any>()

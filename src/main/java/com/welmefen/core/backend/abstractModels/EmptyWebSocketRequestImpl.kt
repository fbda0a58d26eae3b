package com.welmefen.core.backend.abstractModels

/** A request with no payload: only its code ("e") is sent. */
class EmptyWebSocketRequestImpl : WebSocketRequestImpl<Any>()

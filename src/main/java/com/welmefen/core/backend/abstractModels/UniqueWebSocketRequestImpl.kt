/*
 * Generic web socket request subtype that adds no fields or behaviour.
 */
package com.welmefen.core.backend.abstractModels

abstract class UniqueWebSocketRequestImpl<T> : WebSocketRequestImpl<T>()

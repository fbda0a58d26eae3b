/*
 * Web socket request whose payload is a nullable list of nullable items.
 */
package com.welmefen.core.backend.abstractModels

abstract class WebSocketListRequestImpl<T> : WebSocketRequestImpl<List<T?>?>()

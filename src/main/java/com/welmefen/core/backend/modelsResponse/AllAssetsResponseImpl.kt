/*
 * Types a WebSocket response whose messages are AssetResponseImpl entries.
 */
package com.welmefen.core.backend.modelsResponse

import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl

class AllAssetsResponseImpl : WebSocketResponseImpl<AssetResponseImpl>()

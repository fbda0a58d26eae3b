package com.base.feature.app.services

import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendState
import stub.backend.StubBackend
import unnamed.ComponentHolder
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import unnamed.NetworkState
import com.api.core.backend.repositories.user.models.common.CommonToken

/**
 * The trading service: created by Android, it fills its fields from the process's graph, runs in the
 * foreground with its notification, and its request handler connects to the config's WebSocket server
 * (the stand-in backend here), and connects again after the server drops the connection.
 */
@RunWith(RobolectricTestRunner::class)
class WebSocketServiceTest {
    private val backend = StubBackend(state = BackendState { System.currentTimeMillis() }).start()

    /** Open, and connected once a frame has come in. */
    private val connected = setOf(NetworkState.OPEN, NetworkState.CONNECT)

    @After
    fun stop() = backend.stop()

    @Test
    fun serviceRunsInTheForegroundAndKeepsItsConnection() = runBlocking<Unit> {
        val service = Robolectric.buildService(WebSocketService::class.java).create().get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val core = ComponentHolder.getOrCreate(service)
        assertSame(core.requestHandlerProvider.get(), service.socketClient)

        val appData = core.appDataRepositoryProvider.get()
        appData.commonConfig.value = Gson().fromJson(
            """{"result":{"servers_list":[{"address":"ws://127.0.0.1:${backend.wsPort}"}]}}""", ConfigResponse::class.java
        ).toCommonConfig()
        appData.isDataLoaded.first { it } // its stored token (none) is read first: a token set before would be overwritten
        appData.tokenState.value = CommonToken("guest")
        assertTrue(service.socketClient.execute {})
        withTimeout(30_000) { appData.closeStateFlow.first { it in connected } }
        backend.dropConnections()
        withTimeout(30_000) { appData.closeStateFlow.first { it !in connected } }
        withTimeout(60_000) { appData.closeStateFlow.first { it in connected } }
    }
}

package unnamed

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deep links wait for the first screen, then reach the handlers; a logout clears state and can ask for the auth screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkAndLogoutTest {

    @Test
    fun linksBeforeTheFirstScreenWaitAndLaterOnesPassAtOnce() = runBlocking {
        val manager = DeeplinkManager()
        val links = async { manager.deeplinks.take(3).toList() }
        yield()

        val branchParams = JSONObject().put("type", "one_action").put("action", "navigate_to_deposit")
        BranchDeepLinkTask(manager, branchParams).invoke(this)
        // Branch params without a type are not deep links.
        BranchDeepLinkTask(manager, JSONObject().put("action", "x")).invoke(this)
        val notification = Intent().putExtra("deeplink_data", """{"type":"one_action","action":"navigate_to_support_chat"}""")
        IntentDeepLinkTask(manager, notification).invoke(this)

        assertTrue(manager.resolvePending())
        val uri = Intent(Intent.ACTION_VIEW, Uri.parse("app://open?type=one_action&action=navigate_to_robot"))
        IntentDeepLinkTask(manager, uri).invoke(this)

        assertEquals(
            listOf("navigate_to_deposit", "navigate_to_support_chat", "navigate_to_robot"),
            links.await().map { it.getString("action") },
        )
        assertFalse(manager.resolvePending())
    }

    @Test
    fun logoutByTheUserClearsStateRunsCallbacksAndAsksForTheAuthScreen() = runBlocking {
        val steps = mutableListOf<String>()
        val events = kotlinx.coroutines.flow.MutableSharedFlow<Unit>(replay = 1)
        val handler = object : LogoutHandler {
            override suspend fun logout() =
                com.api.core.backend.domain.models.resultModels.ResultOk(Unit).also { steps += "handler" }
        }
        val manager = LogoutManager(setOf(handler), events)
        manager.addOnLogout { steps += "callback" }

        manager.logout()
        assertEquals(0, events.replayCache.size)
        manager.logout(true)
        events.first()
        assertEquals(listOf("handler", "callback", "handler", "callback"), steps)
    }
}

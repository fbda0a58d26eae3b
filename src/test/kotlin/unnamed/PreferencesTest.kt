package unnamed

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun repository(name: String) = PreferencesRepository(PreferencesRepository.dataStore(context, name))

    @Test
    fun firstStartFlagReadsTrueUntilCleared() = runBlocking {
        val firstStart = LaunchFirstStartPref(repository("first_start_test"))
        assertTrue(firstStart.observe().first())

        assertEquals(OperationResult.Initial, firstStart.update { false })
        assertFalse(firstStart.observe().first())
        // A second repository over the same file sees the stored value.
        assertFalse(LaunchFirstStartPref(repository("first_start_test")).observe().first())
    }

    @Test
    fun oneDataStorePerFile() {
        assertSame(PreferencesRepository.dataStore(context), PreferencesRepository.dataStore(context))
    }

    private val unusedReporter = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(com.api.feature.analytics.reporters.ReporterApi::class.java)
    ) { _, _, _ -> null } as com.api.feature.analytics.reporters.ReporterApi

    @Test
    fun pushTagIsSentOnce() = runBlocking {
        val sent = mutableListOf<Pair<String, String>>()
        val handlers = mapOf<OneSignalTagType, PushHandler>(
            OneSignalTagType.NO_RETENTION_FIRST_DAY to NoRetentionFirstDayPolicy(repository("tags_test"))
        )
        val useCase = OneSignalTagsForPushesUseCase(handlers, unusedReporter, ExperimentsProvider()) { k, v -> sent += k to v }

        useCase.sendTag(OneSignalTagType.NO_RETENTION_FIRST_DAY)
        useCase.sendTag(OneSignalTagType.NO_RETENTION_FIRST_DAY)
        useCase.sendTag(OneSignalTagType.FTD)

        assertEquals(listOf("no_retention_first_day" to "1"), sent)
    }
}

package unnamed

import android.graphics.Typeface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider

/** The language screen: pick a language from the list, save it; and the account tab's parts. */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageScreenTest {

    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.Theme_App)
    }.setup().get().also {
        it.setContentView(FragmentContainerView(it).apply { id = R.id.container })
    }

    private fun idleUntil(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(20)
        }
    }

    /** The backend's language requests, by locale tag. */
    private val requests = CopyOnWriteArrayList<String>()

    private val api = Proxy.newProxyInstance(CommonApi::class.java.classLoader, arrayOf(CommonApi::class.java)) { _, method, args ->
        if (method.name == "sendRequest") requests += args[0] as String
        null
    } as CommonApi

    @Test
    fun theCurrentLanguageComesFirstATapPicksAnotherAndSaveSetsItInTheAppAndTheBackend() {
        val events = EventsFlowsProvider()
        val viewModel = ChangeLanguageViewModelBase(LocaleResolver(), events, api)
        val screen = ChangeLanguageFragment(ViewModelFactory(mapOf(ChangeLanguageViewModelBase::class.java to Provider { viewModel })))
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, screen).commitNow()

        val rows = screen.binding.recycler
        fun names() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.language_name)!! }
        idleUntil { screen.binding.toolbar.title == "Language" && names().isNotEmpty() }
        assertEquals("English", names().first().text)
        assertEquals(13, rows.adapter!!.itemCount)
        assertEquals(listOf("English"), runBlocking { viewModel.languageList.first() }.filter { it.selected }.map { it.languageName })
        assertEquals(listOf("English"), names().filter { it.typeface?.style == Typeface.BOLD }.map { it.text.toString() })
        assertEquals("Language", screen.binding.toolbar.title)
        assertEquals("Please choose your language", screen.binding.toolbar.subtitle)
        assertEquals("Save changes", screen.binding.saveButton.text.toString())

        names().first { it.text == "Español" }.let { (it.parent as android.view.View).performClick() }
        idleUntil { screen.binding.toolbar.title == "Idioma" }
        assertEquals("Por favor elige tu idioma", screen.binding.toolbar.subtitle)
        assertEquals("Guardar cambios", screen.binding.saveButton.text.toString())

        val changed = CopyOnWriteArrayList<Unit>()
        AppScope.launch { changed += events.languageChangedEvents.first() }
        Thread.sleep(100)
        screen.binding.saveButton.performClick()
        idleUntil { requests.isNotEmpty() && changed.isNotEmpty() }
        assertEquals(listOf("es_LA"), requests)
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun theLanguagesSortByNameAndTheCurrentOneIsTheDeviceLanguageElseTheLastListed() = runBlocking {
        val languages = LocaleResolver()
        val sorted = languages.supportedLanguages.sortedWith(LanguageComparator()).map { it.languageName }
        assertEquals(sorted.sortedBy { it.lowercase() }, sorted)
        val viewModel = ChangeLanguageViewModelBase(languages, EventsFlowsProvider(), api)
        assertSame(languages.englishLanguage, CurrentLanguageSuspend(languages.supportedLanguages, viewModel)())
        assertSame(languages.thaiLanguage, CurrentLanguageSuspend(listOf(languages.thaiLanguage), viewModel)())
    }

    @Test
    fun theAccountTabsPlaceholdersGetTheirPartsAndClearingGoesBackToTheAccountSection() = runBlocking {
        val parts = mapOf(
            "main" to Part(), "balance" to Part(), "settings" to Part(), "logout" to Part(),
        )
        val provider = Proxy.newProxyInstance(ViewModelProviderBase::class.java.classLoader, arrayOf(ViewModelProviderBase::class.java)) { _, method, _ ->
            when (method.name) {
                "getMainInfoPart" -> parts["main"]
                "getBalancePart" -> parts["balance"]
                "getSettingsPart" -> parts["settings"]
                "getLogoutPart" -> parts["logout"]
                else -> { sections += method.name; null }
            }
        } as ViewModelProviderBase
        val attached = mutableListOf<Pair<Fragment, Int>>()
        val manager = activity.supportFragmentManager
        val controller = AccountPartsController(provider, FragmentPartManager())
        listOf(R.id.account_main_info_part_placeholder, R.id.account_balance_part_placeholder,
            R.id.account_settings_placeholder, R.id.account_logout_part_placeholder, R.id.container).forEach { id ->
            activity.setContentView(android.widget.FrameLayout(activity).apply { this.id = id })
            controller.attachPart(id, manager)
            manager.findFragmentById(id)?.let { attached += it to id }
        }
        assertEquals(listOf(parts["main"], parts["balance"], parts["settings"], parts["logout"]), attached.map { it.first })
        controller.clearSection()
        assertEquals(listOf("setSection"), sections)
    }

    private val sections = mutableListOf<String>()

    class Part : BaseFragment()
}

package unnamed

import android.content.ClipboardManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account tab's jobs, run from the launcher against the stand-in: logged in, the account tab, then the job. */
class AccountJobsTest : LauncherTest() {

    private lateinit var run: LauncherRun

    /**
     * Launches with the stand-in's start screen (no platform page), logs in there as a user does,
     * then taps the account tab in the bottom bar.
     */
    private fun accountTab(): List<String> {
        System.setProperty("stub.is_show", "false")
        run = launch()
        run.backend.state.register("user@user.test", "secret1", "usd", "US")
        run.skipTutorial()
        run.settle("start") { a -> a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 } }
        // The device's network comes up, as the connectivity callback reports it on a device.
        val manager = run.app.getSystemService(android.net.ConnectivityManager::class.java)!!
        org.robolectric.Shadows.shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        run.type(R.id.emailEditText, "user@user.test")
        run.type(R.id.passwordEditText, "secret1")
        run.idle(200)
        run.tap(R.id.loginButton)
        // Signed in, the app opens with its bottom bar: the account tab is a tap away.
        run.settle("signed-in") { run.appData.userState.value != null && run.texts().contains("Account") }
        touch("Account")
        return run.settle("account") { run.texts().contains("Log out") && run.appData.cachedState.value != null }
    }

    /** Taps [text] as a finger does: the touch goes to the nearest clickable view holding it. */
    private fun touch(text: String) {
        var view: android.view.View? = null
        run.scenario.onActivity { a ->
            // A dialog over the screen takes the touch first.
            val dialogs = a.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
            view = (dialogs + a.window.decorView).firstNotNullOfOrNull { root -> findText(root, text) }
        }
        while (view != null && !view!!.isClickable) view = view!!.parent as? android.view.View
        assertTrue("No \"$text\" to touch: ${run.texts()}", view != null)
        run.scenario.onActivity { view!!.performClick() }
    }

    private fun findText(root: android.view.View, text: String): android.view.View? = when {
        !root.isShown -> null
        root is android.widget.TextView && root.text.toString().equals(text, ignoreCase = true) -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    private fun dialogShown(): Boolean {
        var shown = false
        run.scenario.onActivity { a -> shown = a.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment && it.dialog?.isShowing == true } }
        return shown
    }

    private val user get() = run.backend.state.userByEmail("user@user.test")!!

    private fun <T : androidx.fragment.app.Fragment> shown(type: Class<T>): Boolean {
        var found = false
        run.scenario.onActivity { a -> found = a.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed } }
        return found
    }

    @Test
    fun theTabShowsTheUserAndTheRealBalanceAndCopiesTheId() {
        val texts = accountTab()
        // The activation step that fits a user without a deposit (ActivationBannerProvider's deposit step).
        assertTrue(texts.toString(), texts.containsAll(listOf(user.id.toString(), "\u202a$0.00", "Make your first deposit", "1/2", "2 min")))
        assertEquals(user.real.id, run.appData.userState.value!!.realBalanceId)
        assertEquals(10_000.0, run.appData.userState.value!!.demoBalance, 0.0)
        run.tap(user.id.toString())
        run.scenario.onActivity { assertEquals(user.id.toString(), it.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text) }
    }

    @Test
    fun theProfileRefusesAShortNicknameAndSavesAGoodOne() {
        accountTab()
        run.tap(R.id.account_main_info_header_clickable_area)
        run.settle("profile") { shown(ProfileFragment::class.java) }
        // The id row's copy button puts the user's id on the clipboard (ProfileUserIdEmitter).
        run.tap(R.id.profile_id_info_button_icon)
        run.settle("profile-copied") { a -> a.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text == user.id.toString() }
        fun typeDone(text: String) = run.scenario.onActivity {
            it.findViewById<EditText>(R.id.profile_nickname_input_edit_text)!!.apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        }
        typeDone("")
        run.settle("profile-refused") { run.find<EditText> { v -> v is EditText && v.error != null } != null }
        assertEquals("user", run.backend.state.appUsers.values.single()["nickname"])
        typeDone("trader7")
        run.settle("profile-saved") { run.backend.state.appUsers.values.single()["nickname"] == "trader7" }
        run.settle("profile-state") { run.appData.shortUserState.value!!.nickname == "trader7" }
    }

    @Test
    fun settingsOpenTheLanguageWhichTheAppApplies() {
        accountTab()
        touch("Settings")
        run.settle("settings") { shown(SettingsFragment::class.java) }
        touch("English")
        run.settleOn("language", "Español")
        touch("Español")
        run.settleOn("language-es", "Guardar cambios")
        touch("Guardar cambios")
        run.settle("language-saved") { user.locale == "es_LA" }
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    /** Settings, One-click deals on: the choice is stored and the switch is still on when Settings opens again. */
    @Test
    fun oneClickDealsStayOnWhenSettingsOpenAgain() {
        accountTab()
        touch("Settings")
        run.settle("settings") { shown(SettingsFragment::class.java) }
        touch("One-click deals")
        val stored = OneClickDealsPreference(run.core.preferencesStorageProvider.get())
        // The switch's tap is stored (a DataStore write): waited for, as the next screen reads it.
        val until = System.currentTimeMillis() + 20_000
        while (!offMain { stored.flow.first() } && System.currentTimeMillis() < until) run.idle(100)
        run.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        run.settle("settings-back") { shown(AccountFragment::class.java) }
        touch("Settings")
        run.settle("settings-again") { shown(SettingsFragment::class.java) }
        run.idle(500)
        assertTrue(run.find<android.view.View> { it.id == R.id.one_click_deals_view }!!.findViewById<android.widget.CompoundButton>(R.id.title_switch)!!.isChecked)
    }

    @Test
    fun backFromSettingsShowsTheAccountTabWithItsBar() {
        accountTab()
        touch("Settings")
        run.settle("settings") { shown(SettingsFragment::class.java) }
        // The system back goes through the router: the tab under the screen comes back with its bar.
        run.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        run.settle("settings-back") { a -> shown(AccountFragment::class.java) && a.getBinding().bottomNavigation.isShown }
        touch("Support")
        run.settle("support-tab") { shown(SupportFragment::class.java) }
    }

    @Test
    fun rateUsSendsALowRatingToTheChatAndAHighOneToTheStore() {
        accountTab()
        val rating = AppRatingProvider(run.core.preferencesStorageProvider.get())
        fun rate(stars: Int) {
            touch("Rate us")
            run.settle("rate") { dialogShown() }
            var dialog: RateDialog? = null
            run.scenario.onActivity { a -> dialog = a.supportFragmentManager.fragments.filterIsInstance<RateDialog>().single() }
            // The button waits for a star.
            assertEquals(5, dialog!!.binding.ratingBar.childCount)
            assertTrue(!dialog!!.binding.activeBtn.isEnabled)
            run.scenario.onActivity { dialog!!.binding.ratingBar.getChildAt(stars - 1).performClick() }
            assertTrue(dialog!!.binding.activeBtn.isEnabled)
            touch("Continue")
        }
        rate(2)
        // Fewer than four stars open the support chat; the rating is not kept.
        run.settle("rate-low") { !dialogShown() && shown(SupportFragment::class.java) }
        assertEquals(0, offMain { rating.flow.first() })
        touch("Account")
        run.settleOn("account-again", "Rate us")
        rate(5)
        run.settle("rate-high") { !dialogShown() }
        val store = org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=${run.app.packageName}", store.dataString)
        val until = System.currentTimeMillis() + 60_000
        while (offMain { rating.flow.first() } != 5 && System.currentTimeMillis() < until) run.idle(100)
        assertEquals(5, offMain { rating.flow.first() })
    }

    @Test
    fun depositForAUserNotActivatedOpensTheActivationSteps() {
        accountTab()
        touch("Deposit")
        val texts = run.settle("activation") { shown(ActivationFragment::class.java) && run.texts().contains("Top up your account") }
        assertTrue(texts.toString(), texts.containsAll(listOf("Registration", "Account created", "First deposit")))
        // The next step's button opens the deposit.
        touch("Top up your account")
        run.settle("activation-deposit") { shown(DepositFragmentImpl::class.java) }
        // The amount its page's insertRecommendedDeposit gets: the user's currency's minimum deposit, which
        // DepositValuesUpdater (an app-data updater) put in the app's one DepositValuesProvider.
        val deposits = run.core.depositValuesProviderProvider.get()
        run.settle("deposit-values") { deposits.depositMap.value.isNotEmpty() }
        assertEquals("\u202a$10", offMain { deposits.getRecommendedDepositWithSign() })
    }

    @Test
    fun verificationOpensTheConfigsPageWithTheSessionAndAsksForTheCamera() {
        accountTab()
        run.tap(R.id.account_main_info_header_clickable_area)
        run.settle("profile") { shown(ProfileFragment::class.java) }
        touch("Account verification")
        run.settle("verification") { shown(AccountVerificationFragment::class.java) }
        val url = AppUrlsProvider(run.appData).subtitle
        run.scenario.onActivity { a ->
            val screen = a.supportFragmentManager.fragments.filterIsInstance<AccountVerificationFragment>().single()
            val web = screen.bindingProvider.getBinding().webView
            assertEquals(url, org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
            // The stand-in serves the page to the session those cookies carry.
            val cookies = android.webkit.CookieManager.getInstance().getCookie(url)
            assertTrue(url, url.startsWith(run.backend.baseUrl))
            val page = java.net.URL(url).openConnection().apply { setRequestProperty("Cookie", cookies) }
            assertTrue(page.getInputStream().reader().readText().contains("user@user.test"))
            // The page's photo field opens the file chooser: the camera permission is asked for.
            screen.accountVerificationWebChromeClientApi.onShowFileChooser(web, { }, null)
        }
        run.settle("verification-camera") { org.robolectric.Shadows.shadowOf(it).lastRequestedPermission?.requestedPermissions?.contains(android.Manifest.permission.CAMERA) == true }
    }

    @Test
    fun logOutAsksFirstAndDropsTheSession() {
        accountTab()
        touch("Log out")
        run.settle("logout-asked") { dialogShown() }
        touch("Cancel")
        run.settle("logout-cancelled") { !dialogShown() }
        assertTrue(run.appData.tokenState.value != null)
        touch("Log out")
        run.settle("logout-asked-again") { dialogShown() }
        touch("Log out")
        // The session is dropped and the app goes back to its start screen.
        run.settle("logged-out") { a -> run.appData.tokenState.value == null && a.supportFragmentManager.fragments.any { it is SocialAuthFragment2 && it.isResumed } }
        assertEquals(null, run.app.getSharedPreferences("access_token", 0).getString("ACCESS_TOKEN", null))
        assertEquals(null, run.appData.userState.value)
    }
}

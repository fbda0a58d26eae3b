/*
 * Hosts the platform web page in a WebView and links it both ways with native UI and view-model
 * state. onViewCreated wires the floating bonus window's touch and click handling and routes
 * WebView client callbacks and JavaScript bridge events to view-model launch calls. initLiveData
 * then starts six lifecycle-bound collectors. They push setup, balance and indicator state into
 * the page as JavaScript calls and drive the floating window's text, dialog and show/hide
 * animations.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.api.core.backend.domain.models.other.Coupon
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The base class receives every dependency it needs, and this class keeps its own references to
 * the ones it overrides or uses directly.
 */
class PlatformFragment : PlatformFragmentBase<PlatformViewModel> {

    /**
     * Read once when the fragment is constructed; it may be null, and backgroundColorRes
     * returns it as is.
     */
    private val platformId: Int? = Platforms.platform
    private val urlsProvider: LocalizedTexts
    private val viewModelFactory: ViewModelFactory
    override val bindingProvider: PlatformFragmentView
    override val platformCallbacks: PlatformCallbacks
    private val webChromeClient: WebChromeClientBase
    private val webViewClient: WebViewClientBase
    override val reporter: ReporterApi

    /**
     * The same instances go to super and to this class's fields, so bindingProvider,
     * platformCallbacks and reporter resolve to the objects the base class was built with;
     * webChromeClient reaches the base as customWebChromeClient.
     */
    constructor(
        urlsProvider: LocalizedTexts,
        viewModelFactory: ViewModelFactory,
        bindingProvider: PlatformFragmentView,
        platformCallbacks: PlatformCallbacks,
        resourceProvider: ResourceProvider,
        webChromeClient: WebChromeClientBase,
        webViewClient: WebViewClientBase,
        reporter: ReporterApi,
        webViewCustomizer: WebViewCustomizer
    ) : super(
        platformCallbacks = platformCallbacks,
        bindingProvider = bindingProvider,
        resourceProvider = resourceProvider,
        webViewCustomizer = webViewCustomizer,
        customWebChromeClient = webChromeClient,
        webViewClient = webViewClient,
        reporter = reporter
    ) {
        this.urlsProvider = urlsProvider
        this.viewModelFactory = viewModelFactory
        this.bindingProvider = bindingProvider
        this.platformCallbacks = platformCallbacks
        this.webChromeClient = webChromeClient
        this.webViewClient = webViewClient
        this.reporter = reporter
    }

    /**
     * The view model is scoped to this fragment and is always built through the injected
     * viewModelFactory.
     */
    override fun viewModelLazy() =
        viewModels<PlatformViewModel>(
            factoryProducer = { viewModelFactory }
        )


    /**
     * Lint's ClickableViewAccessibility check is suppressed because a custom touch listener is set
     * on floatingLayout alongside its click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingProvider.run {

            // настраиваем обработку касаний бонусного окна
            val touchListener = object : FloatingViewTouchListener(platformWebView, floatingLayout) {}
            floatingLayout.setOnTouchListener(touchListener)
            // Clipping to the outline keeps the window's children inside its shaped bounds while
            // it scales.
            floatingLayout.setClipToOutline(true)
            // A tap on the bonus window opens the coupon's dialog.
            floatingLayout.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch(block = defaultClickCoroutine(this@PlatformFragment)) }

            // подключаем коллбэки клиента WebView
            val client = webViewClient as PlatformWebViewClientImpl
            client.eventsProvider = {
                showCouponDialogAsync()
            }
            client.onLogout = {
                onLogoutAsync()
            }
            // Any interface already registered under the name Android is removed before the new
            // bridge is installed.
            platformWebView.removeJavascriptInterface("Android")
            // Page events are mapped as follows: onDepositClick runs onLogoutAsync,
            // onWithdrawClick runs onVerificationAsync, and onDocumentReady hides crypto assets
            // through the chrome client.
            platformWebView.installBridge(
                WebViewJsBridge(
                    onDepositClick = {
                        onLogoutAsync()
                    },
                    onWithdrawClick = {
                        onVerificationAsync()
                    },
                    onDocumentReady = {
                        onPlatformChromeAsync()
                    }
                )
            )
        }
    }

    /**
     * These helpers only forward to the view model and start its work without waiting for a
     * result.
     */
    private fun showCouponDialogAsync() {
        viewModel.launchCoupon()
    }

    private fun onLogoutAsync() {
        viewModel.launchLogout()
    }

    private fun onVerificationAsync() {
        viewModel.launchVerification()
    }

    /**
     * This requires the injected chrome client to be a PlatformWebChromeClientImpl, or the cast
     * throws.
     */
    private fun onPlatformChromeAsync() {
        (webChromeClient as PlatformWebChromeClientImpl).launchHideCryptoAssets()
    }

    /**
     * Each flow gets its own coroutine in the view lifecycle scope; repeatOnLifecycle cancels
     * collection when the view drops below the given state and restarts it on return, so
     * collectors never outlive the view.
     */
    override fun initLiveData() {
        super.initLiveData()
        viewModel.run {
            val setupFlow = setupState
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        setupFlow.collect {
                            // Each setup value runs sequentially: show_bet, then the balance
                            // switch, then the indicator, with 200 ms pauses, so the next value
                            // waits at least 600 ms. An indicator with bonusCount 3 and visible
                            // true sends setIndicator("3", true);.
                            evaluateSetup(it.platformId)

                            delay(200)
                            syncBalanceSwitch()

                            delay(200)

                            // обновляем индикатор бонусов
                            it.indicator?.let { indicator ->
                                bindingProvider.platformWebView.evaluate(
                                    "setIndicator(\"" + indicator.bonusCount + "\", " + indicator.indicatorVisible + ");"
                                )
                            }

                            delay(200)
                        }
                    }
                }
            }

            val balanceFlow = balanceChanges
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        balanceFlow.collect {
                            // Every balance change repeats the full sync, including another
                            // launchBalance call.
                            syncBalanceSwitch()
                        }
                    }
                }
            }

            val updateFlow = updateEvents
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    // Update and discount events are handled only while the view is at least
                    // STARTED; the other collectors run from CREATED.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        updateFlow.collect {
                            notifyUpdated(true)
                        }
                    }
                }
            }

            val couponVisibleFlow = couponsCase.couponVisible
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        // true opens the promo dialog, which hides the window itself; false only
                        // hides the window.
                        couponVisibleFlow.collect { showCouponOrHide(it) }
                    }
                }
            }

            val couponFlow = couponsCase.coupon
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        couponFlow.collect { applyCoupon(it) }
                    }
                }
            }

            val discountFlow = discountShowAction
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        discountFlow.collect { animateIn() }
                    }
                }
            }
        }
    }

    /**
     * Any account mode other than REAL is sent as "demo". With REAL and demoAllowed false, the
     * page receives balance_switch("real", false);.
     */
    private suspend fun syncBalanceSwitch() {
        viewModel.launchBalance()
        bindingProvider.platformWebView.evaluate(
            viewModel.run {
                "balance_switch(\"" +
                    (if (balanceCase.accountMode.value == AccountMode.REAL) "real" else "demo") +
                    "\", " + demoAllowed + ");"
            }

        )
    }

    /**
     * The id is placed between quotes as given: "abc" becomes show_bet("abc");.
     */
    private suspend fun evaluateSetup(platformId: String) = bindingProvider.platformWebView.evaluate(
        "show_bet(\"" + platformId + "\");"
    )

    /**
     * показать диалог промокода или скрыть бонусное окно
     * */
    private suspend fun showCouponOrHide(it: Boolean) =
        if (it) showCouponDialog() else hideFloatingWindow()

    /**
     * VISIBLE is set when the animation starts so the scale-up can be seen, while
     * hideFloatingWindow sets GONE only after its shrink ends.
     */
    private fun animateIn() {
        bindingProvider.floatingLayout.animate()
            .scaleY(1f)
            .scaleX(1f)
            .alpha(1f)
            .withStartAction { bindingProvider.floatingLayout.visibility = View.VISIBLE }
            .start()
    }

    /**
     * binding must be non-null here, so this may run only while the view is bound; otherwise it
     * throws.
     */
    private fun applyCoupon(coupon: Coupon) {
        bindingProvider.binding!!.time.text = formatDuration(coupon.calcTime(), requireContext())
        bindingProvider.binding!!.floatingTitle.text = getString(R.string.bonus_label, coupon.bonus)
    }

    /**
     * The window hides first. title and percents come from the current coupon, and first()
     * suspends until one exists. The timer stays a live flow that reformats each new coupon's
     * remaining time for the dialog.
     */
    internal suspend fun showCouponDialog() {
        hideFloatingWindow()
        with(viewModel) {
            val activeBtnCallback = ActiveButtonCallback(this@PlatformFragment)
            val timer = couponsCase.coupon
                .map { coupon -> formatDuration(coupon.calcTime(), requireContext()) }
            val title = couponsCase.coupon.first().discount
            val percents = couponsCase.coupon.first().bonus
            showPromocodeDialog(activeBtnCallback, title, percents, timer)
        }
    }

    /**
     * GONE is set only after the shrink to scale 0 and alpha 0 ends, so the collapse stays
     * visible; animateIn reverses it.
     */
    fun hideFloatingWindow() {
        bindingProvider.floatingLayout.animate()
            .scaleY(0f)
            .scaleX(0f)
            .alpha(0f)
            .withEndAction { bindingProvider.floatingLayout.visibility = View.GONE }
            .start()
    }

    /**
     * The WebView is made visible before the base toggles the content views.
     */
    fun showContent() {
        bindingProvider.platformWebView.visibility = View.VISIBLE
        toggleContentViewVisibility(true)
    }

    fun reloadCurrentUrl() {
        // Reloading goes through a javascript: URL, so the page's current location is reloaded
        // without the fragment knowing the URL.
        bindingProvider.platformWebView.loadUrl("javascript:window.location.reload( true )")
    }

    override fun getWebViewClient(): WebViewClientBase {
        return webViewClient
    }

    override val backgroundColorRes get() = platformId

    /**
     * The page URL comes from getSummary and the fallback URL from getStatusText.
     */
    override fun getPageUrl() = urlsProvider.getSummary()

    override fun getDefaultUrl() = urlsProvider.getStatusText()

    companion object;
}

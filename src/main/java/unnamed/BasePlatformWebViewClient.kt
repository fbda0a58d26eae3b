package unnamed

import com.api.feature.analytics.reporters.ReporterApi

/**
 * The platform screen's web view client base: a [WebViewClientBase] (page-ready listener,
 * preloading, error reports through [reporter]) that subclasses may set up further in [configure].
 */
abstract class BasePlatformWebViewClient(reporter: ReporterApi) : WebViewClientBase(reporter) {

    /** Applies [block] to this client. */
    abstract fun configure(block: Block)
}

/** A set-up step applied to a platform web view client. */
typealias Block = BasePlatformWebViewClient.() -> Unit

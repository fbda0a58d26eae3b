package unnamed

/** The web client that reports verification pages, under the name the deposit client extends. */
typealias ReportingWebViewClient = VerificationWebViewClient2

/** The same client under the names the verification client and its redirect take it by. */
typealias BaseWebViewClient = VerificationWebViewClient2
typealias CommonNavigateToVerificationWebViewClientApi = VerificationWebViewClient2

package unnamed

/** The web client that reports verification pages, under the name the deposit client extends. */
typealias ReportingWebViewClient = VerificationWebViewClient2

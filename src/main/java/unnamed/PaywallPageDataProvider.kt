package unnamed

/** The paywall's pages: one for each [PageChange], in declaration order. */
class PaywallPageDataProvider {
    val data: List<PaywallPageData> = PageChange.values().map { PaywallPageData(it) }
}

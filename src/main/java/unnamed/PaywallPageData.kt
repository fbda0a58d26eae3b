/*
 * Wraps a single PageChange state as an immutable data class.
 */
package unnamed

data class PaywallPageData(val state: PageChange)

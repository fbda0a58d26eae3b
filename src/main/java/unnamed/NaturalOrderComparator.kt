/*
 * Orders values by their own compareTo, and its reversed form delegates to the standard reverse
 * natural order.
 */
package unnamed

import java.util.Comparator

public object NaturalOrderComparator :
    Comparator<Comparable<Any>> {
    override fun compare(a: kotlin.Comparable<kotlin.Any>, b: kotlin.Comparable<kotlin.Any>): kotlin.Int = a.compareTo(b)

    override fun reversed(): kotlin.Comparator<kotlin.Comparable<kotlin.Any>> = reverseOrder()
}

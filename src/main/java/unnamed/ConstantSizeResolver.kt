/*
 * Answers every shouldScaleTo call with the allowInexact flag given at construction.
 */
package unnamed

import coil.size.Size

class ConstantSizeResolver(private val allowInexact: Boolean) : SizeResolver() {
    override fun shouldScaleTo(size: Size, dimension: Dimension?) = allowInexact
}

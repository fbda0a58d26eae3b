/*
 * Applies a configuration block to a builder, then copies its settings into new options.
 */
package unnamed

import unnamed.DialogConfig as Options

fun buildOptions(receiver: Options.Builder.() -> Unit): Options {
    val builder = Options.Builder().apply(receiver)
    return Options().also { with(builder) { it.copyInto() } }
}

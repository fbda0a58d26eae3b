/*
 * Adapts a ViewModelBase into a one-argument function that hands each AbstractTradeSpec to
 * process.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ForwardingFunction(private val viewModel: ViewModelBase) : Lambda<Any?>(1), Function1<AbstractTradeSpec, Any?> {
    override fun invoke(p1: AbstractTradeSpec) = viewModel.process(p1)
}

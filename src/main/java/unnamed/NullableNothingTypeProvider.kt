/*
 * Resolves to the module's built-in Nothing type made nullable, reporting and throwing
 * NullPointerException when that gives null.
 */
package unnamed

public class NullableNothingTypeProvider : ValueHolder2<Void?>(null) {
    override fun resolve(module: ModuleDescriptor): AbstractTradeSpec {
        return module.builtIns.nothingType.makeNullableAsSpecified(true) ?: run {
            NullParameterReporter.report(49)
            throw NullPointerException()
        }
    }
}

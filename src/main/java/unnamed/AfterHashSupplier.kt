package unnamed

import kotlin.jvm.internal.Lambda

class AfterHashSupplier(
    private val source: ParsedUrl
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Text after the first '#' in urlString; empty when there is no fragment.
        return if (source.fragment.isEmpty()) ""
        else source.urlString.substring(source.urlString.indexOf('#') + 1)
    }
}

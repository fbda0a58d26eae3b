package unnamed

import io.ktor.http.Url as ParsedUrl
import kotlin.jvm.internal.Lambda

class AfterHashSupplier(
    private val source: ParsedUrl
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Text after the first '#' in the url's text (ktor's Url.toString() is its urlString); empty when there is no fragment.
        return if (source.fragment.isEmpty()) ""
        else source.toString().substring(source.toString().indexOf('#') + 1)
    }
}

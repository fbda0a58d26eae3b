package unnamed

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher

internal class PatternContentMatcher(private val contentType: ContentType) : ContentTypeMatcher {
    /**
     * The argument is matched against the stored type, not the stored type against the argument.
     */
    override fun contains(contentType: ContentType): Boolean = contentType.match(this.contentType)
}

package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Stateless singleton; each call just forwards to SourceNodeMapper.map.
 */
object NsMapperFunction : Lambda<Any?>(1), (SourceNode) -> Any? {
    override fun invoke(result: SourceNode) = SourceNodeMapper.map(result)
}

package unnamed

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.utils.DFS

/**
 * Renamed kotlin-reflect names that the copies use and that no import can give (function types,
 * classes with their type arguments).
 */
typealias ClassSourceLookup = (ClassId) -> SourceElement

typealias ReflectiveMember = KProperty<*>

typealias AbstractCollector = DFS.AbstractNodeHandler<Any, Unit>

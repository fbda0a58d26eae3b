package unnamed

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * Renamed kotlin-reflect names that the copies use and that no import can give (function types,
 * a class with its type argument).
 */
typealias ClassSourceLookup = (ClassId) -> SourceElement

typealias ReflectiveMember = KProperty<*>

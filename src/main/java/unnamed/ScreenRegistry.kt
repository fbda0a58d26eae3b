/*
 * Keeps the given map of Int keys to ScreenInfo, in its insertion order, behind a Map property.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers as ScreenInfo

class ScreenRegistry(
    map: LinkedHashMap<Int, ScreenInfo>
) {
    val screenInfoMap: Map<Int, ScreenInfo> = map
}

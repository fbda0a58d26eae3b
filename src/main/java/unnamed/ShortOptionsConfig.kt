package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope

/**
 * setWithDefinedIn(false) runs first, then the modifiers are emptied.
 */
internal val ShortOptionsConfig: RenderOptionsScope.() -> Unit = {
	setWithDefinedIn(false)
	setModifiers(emptySet())
}

package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope

/**
 * setWithDefinedIn(false) comes first so the later settings override its defaults.
 */
internal val FullOptionsConfig: RenderOptionsScope.() -> Unit = {
	setWithDefinedIn(false)
	setModifiers(emptySet())
	setWithoutSuperTypes(true)
}

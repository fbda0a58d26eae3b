package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope

/**
 * Only setWithDefinedIn(false) is applied, with no further options.
 */
internal val MinimalOptionsConfig: RenderOptionsScope.() -> Unit = {
	setWithDefinedIn(false)
}

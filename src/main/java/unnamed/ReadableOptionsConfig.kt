package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope

/**
 * Changes only the modifiers, to ALL.
 */
internal val ReadableOptionsConfig: RenderOptionsScope.() -> Unit = {
	setModifiers(DescriptorRendererModifier.ALL)
}

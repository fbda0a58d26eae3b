package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope

/**
 * Changes only the modifiers, to ALL_EXCEPT_ANNOTATIONS.
 */
internal val ShortNamesOptionsConfig: RenderOptionsScope.() -> Unit = {
	setModifiers(DescriptorRendererModifier.ALL_EXCEPT_ANNOTATIONS)
}

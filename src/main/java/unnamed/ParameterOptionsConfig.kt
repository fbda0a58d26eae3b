package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy as ParameterNameRendering

/**
 * Without setWithDefinedIn(false), these three settings are all that change.
 */
internal val ParameterOptionsConfig: RenderOptionsScope.() -> Unit = {
	setModifiers(emptySet())
	setClassifierNamePolicy(ClassifierNamePolicy.SHORT.INSTANCE)
	setParameterNameRenderingPolicy(ParameterNameRendering.ONLY_NON_SYNTHESIZED)
}

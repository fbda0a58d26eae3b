package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy as ParameterNameRendering

/**
 * Sets the classifier name policy and parameter names, leaving the modifiers unchanged.
 */
internal val ParameterTypesOptionsConfig: RenderOptionsScope.() -> Unit = {
	setClassifierNamePolicy(ClassifierNamePolicy.SHORT.INSTANCE)
	setParameterNameRenderingPolicy(ParameterNameRendering.ONLY_NON_SYNTHESIZED)
}

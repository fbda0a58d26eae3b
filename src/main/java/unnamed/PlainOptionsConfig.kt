package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope

/**
 * setDebugMode(true) runs before the classifier name policy and modifiers.
 */
internal val PlainOptionsConfig: RenderOptionsScope.() -> Unit = {
	setDebugMode(true)
	setClassifierNamePolicy(ClassifierNamePolicy.FULLY_QUALIFIED.INSTANCE)
	setModifiers(DescriptorRendererModifier.ALL)
}

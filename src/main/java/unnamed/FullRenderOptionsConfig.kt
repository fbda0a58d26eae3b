package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy as ParameterNameRendering

/**
 * setWithDefinedIn(false) runs first; every setting after it adds to that.
 */
internal val FullRenderOptionsConfig: RenderOptionsScope.() -> Unit = {
	setWithDefinedIn(false)
	setModifiers(emptySet())
	setClassifierNamePolicy(ClassifierNamePolicy.SHORT.INSTANCE)
	setWithoutTypeParameters(true)
	setParameterNameRenderingPolicy(ParameterNameRendering.NONE)
	setReceiverAfterName(true)
	setRenderCompanionObjectName(true)
	setWithoutSuperTypes(true)
	setStartFromName(true)
}

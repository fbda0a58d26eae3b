package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat as TextFormat

/**
 * setTextFormat(plainFormat) is applied before the modifiers are set to ALL.
 */
internal val PlainTextOptionsConfig: RenderOptionsScope.() -> Unit = {
	val plainFormat = TextFormat.PLAIN
	setTextFormat(plainFormat)
	setModifiers(DescriptorRendererModifier.ALL)
}

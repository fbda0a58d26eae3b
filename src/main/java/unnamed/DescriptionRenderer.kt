/*
 * Declares an abstract renderer for class ids, functions, type parameters, aliases, erased types
 * and projections, backed by the reflection library's descriptor renderer. RendererFactory applies
 * an option lambda to a fresh options builder, locks it and wraps it in a DescriptorRendererImpl.
 * Loading the companion creates one renderer per option set and keeps three of them as fields.
 * ValueParametersFormatter splits parameter-list output into opening, parameter, separator and
 * closing steps.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as ValueParameterList
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as TypeParameterRef
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor as ValueParameter
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationUseSiteTarget as ContextInfo
import kotlin.reflect.jvm.internal.impl.name.Name as TypeAliasRef
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl as DescriptionRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as RenderOptionsScope
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl as RenderOptionsBuilder
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

abstract class DescriptionRenderer {
	abstract fun renderClass(classId: ClassIdentifier, contextInfo: ContextInfo?): String
	abstract fun renderFunction(name: String, owner: String, parameters: ValueParameterList): String
	abstract fun renderTypeParameter(typeParameter: TypeParameterRef): String
	abstract fun renderTypeAlias(alias: TypeAliasRef, withDefaults: Boolean): String
	abstract fun renderErasedType(type: SimpleType): String
	abstract fun renderTypeProjection(projection: TypeProjection): String

	object RendererFactory {
		/**
		 * changeOptions runs before lock(), so the callback works on an unlocked builder.
		 */
		fun create(changeOptions: (RenderOptionsScope) -> Unit): DescriptionRendererImpl {
			return RenderOptionsBuilder().apply {
				changeOptions(this)
				// The options are marked locked before the renderer receives them, so every option
				// change has to happen inside changeOptions.
				lock()
			}.let {
				DescriptionRendererImpl(it)
			}
		}
	}

	interface ValueParametersFormatter {
		fun appendSeparator(parameter: ValueParameter, index: Int, count: Int, builder: StringBuilder)
		fun appendOpening(builder: StringBuilder)
		fun appendClosing(builder: StringBuilder)
		fun appendParameter(parameter: ValueParameter, builder: StringBuilder)

		object DefaultParametersFormatter: ValueParametersFormatter {
			override fun appendSeparator(parameter: ValueParameter, index: Int, count: Int, builder: StringBuilder) {
				// A separator follows every parameter but the last: with count 3, indices 0 and 1
				// get ", " and index 2 gets nothing.
				if (index != count - 1) {
					builder.append(", ")
				}
			}

			override fun appendOpening(builder: StringBuilder) {
				builder.append("(")
			}

			override fun appendClosing(builder: StringBuilder) {
				builder.append(")")
			}

			override fun appendParameter(parameter: ValueParameter, builder: StringBuilder) {
			}
		}
	}

	companion object {
		// These renderers are built but not kept
		init {
			// Companion initializers run top to bottom, so the renderers are created in
			// declaration order, including those assigned to fields.
			RendererFactory.create(MinimalOptionsConfig)
			RendererFactory.create(ShortOptionsConfig)
			RendererFactory.create(FullOptionsConfig)
			RendererFactory.create(ParameterOptionsConfig)
			RendererFactory.create(FullRenderOptionsConfig)
		}

		/**
		 * This renderer keeps every modifier except annotations and leaves all other options
		 * unchanged.
		 */
		@JvmField
		val shortNames = RendererFactory.create(ShortNamesOptionsConfig)

		init {
			RendererFactory.create(ReadableOptionsConfig)
		}

		/**
		 * Uses short classifier names and renders only non-synthesized parameter names.
		 */
		@JvmField
		val parameterTypes = RendererFactory.create(ParameterTypesOptionsConfig)
		/**
		 * Combines debug mode, fully qualified classifier names and all modifiers.
		 */
		@JvmField
		val plain = RendererFactory.create(PlainOptionsConfig)

		init {
			RendererFactory.create(PlainTextOptionsConfig)
		}

		// Renders a class without context information
		@JvmStatic
		fun DescriptionRenderer.renderClassId(classId: ClassIdentifier): String = renderClass(classId, null)
	}
}

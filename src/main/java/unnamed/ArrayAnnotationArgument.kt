/*
 * Wraps an array-valued annotation argument and converts each raw element into a typed argument
 * object, recursing through nested arrays.
 */
package unnamed

import java.lang.annotation.Annotation

class ArrayAnnotationArgument(name: PropertyName?, val values: Array<out Any>) : AnnotationArgument(name), ArrayArgument {
    override fun convertValues(): ArrayList<AnnotationArgument> {
        fun convert(value: Any): AnnotationArgument =
            when {
                // Enums are checked first; anything matching none of the four checks, such as a
                // string or number, becomes a literal argument.
                ReflectClassUtils.isEnumClass(value::class.java) -> EnumValueAnnotationArgument(
                    null,
                    value as Enum<*>,
                )

                value is Annotation -> AnnotationWrapper(null, value)
                value is Array<*> -> ArrayAnnotationArgument(null, value as Array<out Any>)
                value is Class<*> -> ReflectJavaClass(null, value)
                else -> LiteralAnnotationArgument(value, null)
            }

        // Presized to the element count, so an empty array yields an empty list.
        val values = ArrayList<AnnotationArgument>(values.size)
        for (value in this.values) {
            values.add(convert(value))
        }
        return values
    }
}

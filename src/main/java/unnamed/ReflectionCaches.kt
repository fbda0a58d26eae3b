/*
 * Builds one holder per factory object through ClassValues.createClassValue and exposes the kept
 * ones as static fields. getOrCreateKotlinClass reads kClassCache for the given class and casts
 * the result to KClassImpl without a check.
 */
package unnamed

internal object ReflectionCaches {

    @JvmField
    val kClassCache = ClassValues.createClassValue(KClassFactory)
    @JvmField
    val javaClassCache = ClassValues.createClassValue(JavaClassFactory)
    @JvmField
    val nonNullTypeCache = ClassValues.createClassValue(NonNullTypeFactory)

    init {
        // Кэш создаётся, но результат не сохраняется
        ClassValues.createClassValue(NullableTypeFactory)
    }

    @JvmField
    val classValueCache = ClassValues.createClassValue(ConcurrentMapFactory)

    @JvmStatic
    fun <T : Any> getOrCreateKotlinClass(jClass: Class<T>): KClassImpl<T> =
        kClassCache.get(jClass) as KClassImpl<T>
}

/*
 * Holds a kx9 copy-and-build helper and a type-expansion routine. build fills a fresh kx9 through
 * copyFrom and calls build() on that copy rather than on builder. expandType follows
 * type-parameter upper bounds and inline-class underlying types through
 * SimpleClassicTypeSystemContext. It shares one visited set across the whole recursion, so
 * reaching a constructor a second time ends the walk with null.
 */
package unnamed

import io.ktor.http.URLBuilder as kx9
import io.ktor.http.Url as y2a
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as wq4
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker as hl8
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker as ot9

/** Builds a [y2a] from a fresh copy of [builder]. */
fun build(builder: kx9): y2a {
    val copy = kx9()
    copy.copyFrom(builder)
    return copy.build()
}

/**
 * Recursively resolves [type]; returns null when its constructor was already in [visited]
 * or when no resolved type can be found.
 */
fun expandType(type: wq4, visited: HashSet<ot9>): wq4? {
    val context = SimpleClassicTypeSystemContext.INSTANCE
    val constructor = context.typeConstructor(type)
    // A false result from add means this path already passed through the constructor, so the walk
    // stops here instead of recursing without end.
    if (!visited.add(constructor)) {
        return null
    }
    val typeParameter = context.getTypeParameterClassifier(constructor)
    if (typeParameter != null) {
        val upperBound = context.getRepresentativeUpperBound(typeParameter)
        val expanded = expandType(upperBound, visited) ?: return null
        val boundNullable = context.isInlineClass(context.typeConstructor(upperBound)) ||
            (upperBound is hl8 && context.isPrimitiveType(upperBound))
        if (expanded is hl8 && context.isPrimitiveType(expanded) && context.isNullableType(type) && boundNullable) {
            return context.makeNullable(upperBound)
        }
        // A use that is marked nullable keeps that mark even when its bound expands to a
        // non-nullable type.
        if (!context.isNullableType(expanded) && context.isMarkedNullable(type)) {
            return context.makeNullable(expanded)
        }
        return expanded
    }
    // A type that is neither a type parameter nor an inline class is returned unchanged.
    if (!context.isInlineClass(constructor)) {
        return type
    }
    val underlying = context.getUnsubstitutedUnderlyingType(type) ?: return null
    val expanded = expandType(underlying, visited) ?: return null
    // A nullable inline type is kept as is when its expansion is already nullable or primitive;
    // otherwise the expansion is made nullable.
    if (context.isNullableType(type)) {
        if (context.isNullableType(expanded) || expanded is hl8 && context.isPrimitiveType(expanded)) {
            return type
        }
        return context.makeNullable(expanded)
    }
    return expanded
}

/** Copies every part of [url] into this builder. */
fun kx9.copyFrom(url: kx9) {
    protocol = url.protocol
    host = url.host
    port = url.port
    encodedPathSegments = url.encodedPathSegments
    encodedUser = url.encodedUser
    encodedPassword = url.encodedPassword
    // Setting encodedParameters also rebuilds parameters from it.
    encodedParameters = url.encodedParameters
    encodedFragment = url.encodedFragment
    trailingQuery = url.trailingQuery
}

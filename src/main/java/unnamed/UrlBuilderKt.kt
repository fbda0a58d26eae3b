package unnamed

/** Builds a [y2a] from a fresh copy of [builder]. */
fun build(builder: kx9): y2a {
    // Working on a copy leaves builder's own fields unchanged.
    val copy = kx9(0)
    copy.copyFrom(builder)
    return copy.b()
}

/**
 * Recursively resolves [type]; returns null when its constructor was already in [visited]
 * or when no resolved type can be found.
 */
fun expandType(type: wq4, visited: HashSet<ot9>): wq4? {
    val context = ok8.a_4
    val constructor = context.X(type)
    // A constructor seen before returns null, which ends recursion on cyclic types.
    if (!visited.add(constructor)) {
        return null
    }
    val typeParameter = r31.a.w(constructor)
    if (typeParameter != null) {
        val upperBound = r31.a.t(typeParameter)
        // A null result for the upper bound makes the whole expansion null.
        val expanded = expandType(upperBound, visited) ?: return null
        val boundNullable = r31.a.J(context.X(upperBound)) ||
            (upperBound is hl8 && r31.a.P(upperBound))
        if (expanded is hl8 && r31.a.P(expanded) && r31.a.O(type) && boundNullable) {
            return context.n0(upperBound)
        }
        if (!r31.a.O(expanded) && context.m0(type)) {
            return context.n0(expanded)
        }
        return expanded
    }
    if (!r31.a.J(constructor)) {
        return type
    }
    // A type with no underlying type cannot be expanded and yields null.
    val underlying = r31.a.x(type) ?: return null
    val expanded = expandType(underlying, visited) ?: return null
    if (r31.a.O(type)) {
        if (r31.a.O(expanded) || expanded is hl8 && r31.a.P(expanded)) {
            return type
        }
        return context.n0(expanded)
    }
    return expanded
}

/** Copies every part of [url] into this builder. */
fun kx9.copyFrom(url: kx9) {
    a = url.a
    b = url.b
    c = url.c
    h = url.h
    e = url.e
    f = url.f
    // Setting i also rebuilds j from it.
    i = url.i
    g = url.g
    d = url.d
}

package unnamed

// The Gson classes that the Gson copies here name under other names.

/** A Gson type token, as TypeResolver holds it (its type is read). */
typealias TypeHold = com.google.gson.reflect.TypeToken<*>

/** Gson's type helpers (canonicalize), as TypeResolver names them. */
typealias TypeCanonicalizer = com.google.gson.internal.`$Gson$Types`

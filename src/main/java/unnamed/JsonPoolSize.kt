package unnamed

/** Size of the JSON buffer pool used by kotlinx.serialization, overridable by a system property */
internal val POOL_SIZE: Int = runCatching {
  // An unset property, a non-number or a thrown exception all fall back to the default.
  System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
}.getOrNull() ?: POOL_SIZE_DEFAULT

/**
 * 2048 * 1024 = 2,097,152; const, so it is inlined above its declaration.
 */
internal const val POOL_SIZE_DEFAULT = 2048 * 1024

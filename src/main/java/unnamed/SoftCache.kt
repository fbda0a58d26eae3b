package unnamed

import java.lang.ref.SoftReference

/**
 * Cache that keeps its instance behind a [SoftReference], so the garbage collector may drop it when memory runs low.
 *
 * @param T type of the instance to be kept inside the cache.
 */
class SoftCache<T> {
  /**
   * Reference to the instance kept in the cache; it holds null until the instance is created or after it was garbage collected.
   */
  @Volatile
  private var ref: SoftReference<T?> = SoftReference<T?>(null)

  /**
   * Obtains the cached instance or creates a new one if the instance need to be instantiated.
   *
   * @param factory instance factory to be used if the cache is empty.
   * @return instance kept inside the cache.
   */
  @Synchronized
  fun getOrCreate(factory: () -> T): T {
    // ref is read once into a local, so a collection between the check and the return cannot turn
    // the result into null.
    val instance: T? = ref.get()

    return if (instance != null) {
      instance
    } else {
      // The factory runs under the lock, so concurrent callers never create two instances.
      val newInstance = factory()

      ref = SoftReference(newInstance)
      newInstance
    }
  }
}

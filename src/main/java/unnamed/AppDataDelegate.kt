/*
 * Holds an AppDataRepository behind AppDataContract; onInitialize does nothing, and subclasses
 * cannot override it.
 */
package unnamed

open class AppDataDelegate(val appData: AppDataRepository) : AppDataContract {
    final override fun onInitialize() {
    }
}

/*
 * Applies data migrations in order to one payload, each seeing the previous result, and queues
 * each applied migration's cleanUp in the caller's list.
 */
package unnamed

import androidx.datastore.core.DataMigration

class MigrationRunnerBlock(
    private val migrations: List<DataMigration<Any?>>,
    private val cleanUps: MutableList<suspend () -> Unit>,
) {
    suspend operator fun invoke(payload: Any?): Any? {
        var current = payload
        for (migration in migrations) {
            if (migration.shouldMigrate(current)) {
                // Queued before migrate runs, so the cleanup stays registered even if migrate
                // throws.
                cleanUps.add(Closure(migration))
                current = migration.migrate(current)
            }
        }
        return current
    }

    private fun Closure(migration: DataMigration<Any?>): suspend () -> Unit =
        suspend { migration.cleanUp() }
}

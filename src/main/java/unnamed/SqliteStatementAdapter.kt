/*
 * Passes update/delete and insert calls straight to an Android SQLiteStatement, returning its
 * affected-row count or inserted row ID.
 */
package unnamed

import android.database.sqlite.SQLiteStatement

internal class SqliteStatementAdapter internal constructor(
    private val delegate: SQLiteStatement,
): sc3(delegate), ha9 {

    override fun executeUpdateDelete(): Int {
        return delegate.executeUpdateDelete()
    }

    override fun executeInsert(): Long {
        return delegate.executeInsert()
    }
}

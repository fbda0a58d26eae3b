/*
 * Holds small database and network helpers: a cursor query with no cancellation signal, removal of
 * Room FTS sync triggers, and a socket timeout exception whose message names the URL and the
 * configured timeout.
 */
package unnamed

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDb
import androidx.sqlite.db.SupportSQLiteDatabase as SupportDatabase
import androidx.sqlite.db.SupportSQLiteQuery as SupportSqlQuery
import io.ktor.client.network.sockets.SocketTimeoutException as RequestTimeoutException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestData as Request

object DatabaseUtils {

    @JvmStatic
    fun query(db: SupportDb, sqLiteQuery: SupportSqlQuery): Cursor {
        return db.query(sqLiteQuery, null)
    }

    @JvmStatic
    fun dropFtsSyncTriggers(db: SupportDatabase) {
        val existingTriggers = mutableListOf<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                existingTriggers.add(cursor.getString(0))
            }
        }

        // Names are gathered and the cursor closed before any DROP runs, so sqlite_master is not
        // changed while it is being read.
        for (triggerName in existingTriggers.toList()) {
            if (triggerName.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    @JvmStatic
    fun socketTimeoutException(request: Request, t: Throwable?): RequestTimeoutException {
        // Falls back to "unknown" when HttpTimeout is not installed on the request or sets no
        // socket timeout.
        val timeout = request.getCapabilityOrNull(HttpTimeout)?.socketTimeoutMillis ?: "unknown"
        return RequestTimeoutException(
            "Socket timeout has expired [url=${request.url}, socket_timeout=${timeout}] ms",
            t
        )
    }
}

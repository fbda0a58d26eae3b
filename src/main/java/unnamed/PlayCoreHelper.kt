package unnamed

import android.database.Cursor
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import java.util.concurrent.ExecutionException

class PlayCoreHelper : BinderInterfaceFactory<IAssetModuleService>, IntMapper {

  companion object {
    /**
     * PlayCoreHelper has no fields, so both instances behave identically.
     */
    val fallbackInstance = PlayCoreHelper();
    val instance = PlayCoreHelper();

    /**
     * Returns [kt] with its annotations attribute replaced by one holding [newAnnotations].
     */
    fun addAnnotations(kt: ScopeRegistry, newAnnotations: TypeAnnotations): ScopeRegistry {
      // Reference check: the very same annotations object means there is nothing to replace.
      if (kt.annotations === newAnnotations) return kt

      var result = kt

      val oldAnnotationAttributes = result.annotationsAttribute
      if (oldAnnotationAttributes != null) {
        result = if (result.isEmpty()) {
          result
        } else {
          // A new registry is built only if the old annotations attribute was actually removed.
          val remaining = result.arrayMap.filter { it != oldAnnotationAttributes }
          if (remaining.size != result.arrayMap.size) ScopeRegistry.create(remaining) else result
        }
      }

      // With no new annotations, the result keeps only the removal of the old attribute.
      if (!newAnnotations.iterator().hasNext() && newAnnotations.isEmpty()) {
        return result
      }

      val attribute = AnnotatedTypeAttribute(newAnnotations)
      val id = ScopeRegistry.getId(attribute.key.qualifiedName!!)
      // Adds the attribute only when no entry with the same key id is present.
      if (result.arrayMap[id] == null) {
        result = if (result.isEmpty()) {
          ScopeRegistry(listOf(attribute))
        } else {
          ScopeRegistry.create(result.toList() + attribute)
        }
      }

      return result
    }

    /**
     * Blocks until [task] completes and returns its result.
     *
     * @param task
     * @return blocking result
     * @throws ExecutionException
     * @throws InterruptedException
     */
    @Throws(ExecutionException::class, InterruptedException::class)
    fun awaitTask(task: PlayTask<*>?): Any? {
      // Fails fast with a clear message instead of a null dereference below.
      if (task == null) {
        throw NullPointerException("Task must not be null")
      }

      // Completion is read under the task's own lock so the flag is seen consistently.
      val synced = synchronized(task.lock) {
        task.complete
      }
      return if (synced) {
        if (!task.isSuccessful()) {
          throw ExecutionException(task.getException())
        }
        task.getResult()
      } else {
        val listener = AwaitListener()
        val executor = PlayTaskExecutors.executor
        task.addOnSuccessListener(executor, listener)
        task.addOnFailureListener(executor, listener)
        // Blocks the calling thread with no timeout until a listener releases the latch.
        listener.latch.await()
        if (!task.isSuccessful()) {
          throw ExecutionException(task.getException())
        }
        task.getResult()
      }
    }


    /**
     * Find the column of `name` in the [Cursor].
     *
     * @param c the target [Cursor].
     * @param name the column name
     * @return the column index for the column named [name]
     */
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
      var index: Int = c.getColumnIndex(name)
      // Order: plain name, then backticked name, then on API 25 and lower a table-prefixed match.
      if (index < 0) {
        // Check for quoted column names `columnName`.
        index = c.getColumnIndex("`$name`")
        if (index < 0) {
          if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
            // Match a column whose name carries a table prefix.
            val suffix = ".$name"
            val backtickSuffix = StringConcat.concat(".", name, '`')
            for ((i, s) in c.columnNames.withIndex()) {
              // A prefixed name needs at least a one-character table and a dot, e.g. "id" needs
              // "t.id", length 4.
              if (s.length < name.length + 2) continue
              // Matches "t.name" or "`t.name`"; the backtick form must also start with a backtick.
              if (s.endsWith(suffix) || s[0] == '`' && s.endsWith(backtickSuffix)) {
                index = i
                break
              }
            }
          }
        }
      }
      if (index >= 0) return index
      var availableColumns = "unknown"
      // Listing columns is best effort; any failure leaves "unknown" in the message.
      try {
        // Try to extract column names.
        availableColumns = c.columnNames.joinToString()
      } catch (e: Exception) {
        // Just treat it as unknown.
      }
      throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
    }

    /**
     * Throws an [IllegalArgumentException] if [i] is negative.
     */
    fun checkNonNegative(i: Int, s: String) {
      if (i < 0) {
        throw IllegalArgumentException("$s cannot be negative but was: $i")
      }
    }


    /**
     * Converts [wp1] into a [ScopeRegistry] holding them, or the empty registry if there are none.
     */
    fun createAnnotations(wp1: TypeAnnotations): ScopeRegistry {
      // Empty annotations map to the shared empty registry rather than a new one.
      return if (wp1.isEmpty()) {
        ScopeRegistry.empty
      } else {
        ScopeRegistry.create(listOf(AnnotatedTypeAttribute(wp1)))
      }
    }
  }

  override fun identity(asInterface: Int): Int {
    return asInterface
  }

  override fun asInterface(binder: IBinder?): IAssetModuleService? {
    return if (binder == null) {
      null
    } else {
      // In the same process the local implementation is returned directly; otherwise calls go
      // through a proxy.
      val iInterface: IInterface? =
        binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService")
      if (iInterface is IAssetModuleService) {
        iInterface
      } else {
        IAssetModuleServiceProxy(binder)
      }
    }
  }


}

/*
 * Static helpers for ASCII case changes, null checks, list trimming and a compact chained hash
 * table, plus OpenHelper factory and component registrar hooks. newHashArray picks the narrowest
 * bucket array type, getTableEntry and setTableEntry read and write slots through that type, and
 * findEntry uses them to walk and unlink a bucket chain.
 */
package unnamed

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.util.AbstractCollection
import java.util.NoSuchElementException

object CollectionHelpers : OpenHelper.Factory, ComponentRegistrar {
  @JvmStatic
  fun capitalize(string: String): String {
    if (string.isEmpty()) {
      return string
    }
    val first = string[0]
    // Only ASCII a to z is raised, so "éclair" comes back unchanged.
    return if (first in 'a'..'z') {
      // replace first
      first.uppercaseChar().toString() + string.substring(1)
    } else {
      string
    }
  }

  @JvmStatic
  fun checkNonNullElements(size: Int, elements: Array<Any?>) {
    // Checks only the first size slots; a null in slot 3 throws with the message "at index 3".
    for (i in 0 until size) {
      if (elements[i] == null) throw NullPointerException(StringBuilder(20).append("at index ").append(i).toString())
    }
  }

  @JvmStatic
  fun newHashArray(tableSize: Int): Any {
    // Example: 48 fails because highestOneBit(48) is 32, while 1024 passes and gets a ShortArray.
    require(!(tableSize < 2 || tableSize > 1073741824 || Integer.highestOneBit(tableSize) != tableSize)) {
      StringBuilder(52).append("must be power of 2 between 2^1 and 2^30: ").append(tableSize).toString()
    }
    if (tableSize <= 256) {
      return ByteArray(tableSize)
    }
    return if (tableSize <= 65536) {
      ShortArray(tableSize)
    } else IntArray(tableSize)
  }

  @JvmStatic
  fun firstOrDefault(collection: AbstractCollection<*>, default: String): Any? {
    val iterator = collection.iterator()
    return if (iterator.hasNext()) iterator.next() else default
  }

  @JvmStatic
  fun last(iterable: Iterable<*>): Any? {
    // Lists are read by index; other iterables are walked to the end, and an empty one fails on
    // the first next().
    if (iterable is List) {
      if (iterable.isEmpty()) throw NoSuchElementException()
      return iterable[iterable.lastIndex]
    }
    val iterator = iterable.iterator()
    while (true) {
      val next = iterator.next()
      if (!iterator.hasNext()) return next
    }
  }

  @JvmStatic
  fun findEntry(
      key: Any?,
      value: Any?,
      tableMask: Int,
      hashTableObj: Any,
      nextTable: IntArray,
      keys: Array<Any?>,
      values: Array<Any?>?,
  ): Int {
    val smearedHash = Hashing.hash(key)
    var next = getTableEntry(smearedHash and tableMask, hashTableObj)
    if (next == 0) {
      return -1
    }
    // Bits inside tableMask hold the next link and bits above it hold the entry's hash prefix;
    // with mask 7 and smeared hash 0x2D, the bucket is 5 and the stored prefix is 0x28.
    val hashPrefix = tableMask.inv()
    val hash = smearedHash and hashPrefix
    var last = -1
    do {
      val entry = next - 1
      val entryRef = nextTable[entry]
      if (entryRef and hashPrefix == hash &&
          Equality.equal(key, keys[entry]) &&
          (values == null || Equality.equal(value, values[entry]))
      ) {
        // The matched entry's successor takes its place in the chain, so the entry drops out of
        // lookup before its index is returned.
        val newNext = entryRef and tableMask
        if (last == -1) {
          // we need to update the root link from smearedHash
          setTableEntry(smearedHash and tableMask, newNext, hashTableObj)
        } else {
          // we need to update the link from the chain
          nextTable[last] = newNext and tableMask or (nextTable[last] and hashPrefix)
        }
        return entry
      }
      last = entry
      next = entryRef and tableMask
    } while (next != 0)
    return -1
  }

  @JvmStatic
  fun removeIfRange(list: MutableList<Any?>, filter: ItemPredicate, fromIndex: Int, toIndex: Int) {
    // Walks backward so removals don't shift indices not yet visited: past toIndex only filter
    // matches go, toIndex itself stays, and fromIndex until toIndex all go. With size 6, from 1
    // and to 3, it tests 5 and 4, keeps 3, and drops 2 and 1.
    var index = list.size
    while (--index > toIndex) {
      if (filter.apply(list[index])) list.removeAt(index)
    }
    index = toIndex
    while (--index >= fromIndex) {
      list.removeAt(index)
    }
  }

  @JvmStatic
  fun getTableEntry(i: Int, tableObj: Any): Int {
    // Byte and short slots are masked so they read as 0 to 255 and 0 to 65535 rather than as
    // negative values.
    return when (tableObj) {
      is ByteArray -> (tableObj[i]).toInt() and 0xff
      is ShortArray -> (tableObj[i]).toInt() and 0xffff
      else -> (tableObj as IntArray)[i]
    }
  }

  @JvmStatic
  fun setTableEntry(i: Int, value: Int, tableObj: Any) {
    when (tableObj) {
      is ByteArray -> tableObj[i] = value.toByte()
      is ShortArray -> tableObj[i] = value.toShort()
      else -> (tableObj as IntArray)[i] = value
    }
  }

  @JvmStatic
  fun toLowerCaseAscii(string: String): String {
    val builder = StringBuilder(string.length)
    for (i in string.indices) {
      var char = string[i]
      if (isAsciiUpperAt(string, i)) char = char.lowercaseChar()
      builder.append(char)
    }
    return builder.toString()
  }

  override fun create(configuration: OpenHelper.Configuration): OpenHelper {
    return ComponentImpl(
        configuration.name,
        configuration.kind,
        configuration.factory,
        configuration.dependencies,
        configuration.flags
    )
  }

  @JvmStatic
  fun isAsciiUpperAt(string: String, index: Int): Boolean =
      string[index] in 'A'..'Z'

  override fun getComponents(container: ComponentContainer): Any? {
    return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
  }
}

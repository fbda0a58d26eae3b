/*
 * Min-heap kept in a growable array, where each node records its slot index and its owning heap so
 * it can be removed in place. push appends the node and sifts it up. removeAt moves the last
 * element into the hole and sifts it up or down. swap keeps every node's index equal to its slot.
 * The size is a volatile field written through an atomic updater; peek and remove lock the heap,
 * while push and removeAt do not.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Binary heap (priority queue).
 */
open class BinaryHeap<T> where T : HeapNode, T : Comparable<T> {
    @Volatile
    private var _size = 0

    @JvmField
    var heap: Array<T?>? = null

    fun push(node: TaskLoop.Task) {
        node.heap = this as TaskLoop.TaskHeap
        var a = heap
        // Capacity starts at 4 and doubles each time it is full, e.g. 4 → 8 → 16.
        if (a == null) {
            @Suppress("UNCHECKED_CAST")
            a = arrayOfNulls<HeapNode>(4) as Array<T?>
            heap = a
        } else if (size() >= a.size) {
            a = a.copyOf(size() * 2)
            heap = a
        }
        val pos = size()
        SIZE_UPDATER.set(this, pos + 1)
        @Suppress("UNCHECKED_CAST")
        a[pos] = node as T
        node.index = pos
        siftUp(pos)
    }

    fun size(): Int {
        return SIZE_UPDATER.get(this)
    }

    fun peek(): T? = synchronized(this) { heap?.let { it[0] } }

    fun remove(node: HeapNode) {
        synchronized(this) {
            if (node.heap != null) {
                removeAt(node.index)
            }
        }
    }

    fun removeAt(index: Int): T {
        val a = heap!!
        var i = index
        // The size shrinks first, so size() now names the last slot; with size 5, removing index 1
        // swaps slots 1 and 4.
        SIZE_UPDATER.set(this, size() - 1)
        if (i < size()) {
            swap(i, size())
            val parent = (i - 1) / 2
            // A moved element smaller than its parent can only go up. Otherwise it sinks toward
            // its smaller child until it is no greater than both children.
            if (i > 0 && a[i]!! < a[parent]!!) {
                swap(i, parent)
                siftUp(parent)
            } else {
                while (i * 2 + 1 < size()) {
                    var child = i * 2 + 1
                    if (child + 1 < size() && a[child + 1]!! < a[child]!!) child++
                    if (a[i]!! <= a[child]!!) break
                    swap(i, child)
                    i = child
                }
            }
        }
        // After the swap the removed node sits in the old last slot; it is detached with heap null
        // and index -1, and the slot is cleared.
        val node = a[size()]!!
        node.heap = null
        node.index = -1
        a[size()] = null
        return node
    }

    fun siftUp(i: Int) {
        var j = i
        while (j > 0) {
            val a = heap!!
            val p = (j - 1) / 2
            // The loop stops once the parent is no greater, so equal keys are never swapped.
            if (a[p]!! <= a[j]!!) break
            swap(j, p)
            j = p
        }
    }

    fun swap(
        i: Int,
        j: Int,
    ) {
        val a = heap!!
        val t = a[i]!!
        a[i] = a[j]
        a[j] = t
        a[i]!!.index = i
        a[j]!!.index = j
    }

    companion object {
        @JvmField
        val SIZE_UPDATER: AtomicIntegerFieldUpdater<BinaryHeap<*>> =
            AtomicIntegerFieldUpdater.newUpdater(BinaryHeap::class.java, "_size")
    }
}

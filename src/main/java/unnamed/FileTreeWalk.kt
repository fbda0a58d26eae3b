/*
 * Lazily walks a file tree depth-first as a Sequence, yielding the start file and everything
 * beneath it. FileIterator keeps a stack of nodes, one per directory it has entered, and each node
 * hands out its entries one at a time. A node returns null once it is exhausted, and it is then
 * popped. Bottom-up nodes give a directory's children before the directory itself, while top-down
 * nodes give the directory first. A start that is neither a directory nor a file yields nothing.
 */
package unnamed

import java.io.File
import java.util.ArrayDeque

class FileTreeWalk internal constructor(
    private val start: File,
    private val direction: TraversalDirection = TraversalDirection.BOTTOM_UP,
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    /**
     * Each call starts a fresh walk with its own stack, so the sequence can be iterated more than
     * once.
     */
    override fun iterator(): Iterator<File> = FileIterator()

    private abstract class Node(val root: File) {
        abstract fun next(): File?
    }

    private abstract class DirectoryNode(rootDir: File) : Node(rootDir)

    private inner class FileIterator : AbstractIterator<File>() {

        private val stack = ArrayDeque<Node>()

        init {
            if (start.isDirectory) {
                stack.push(createNode(start))
            } else if (start.isFile) {
                stack.push(FileNode(start))
            } else {
                done()
            }
        }

        private fun createNode(file: File): DirectoryNode {
            return when (direction) {
                TraversalDirection.TOP_DOWN -> TopDownNode(file)
                TraversalDirection.BOTTOM_UP -> BottomUpNode(file)
            }
        }

        override fun computeNext() {
            var next: File? = null
            while (true) {
                val top: Node = stack.peek() ?: break
                next = top.next()
                if (next == null) {
                    stack.pop()
                    continue
                }
                // A node also returns its own root; that one is reported instead of being entered again
                if (next == top.root || !next.isDirectory || stack.size >= maxDepth) break
                // Each entered directory pushes a node, so the stack size is the current depth:
                // with maxDepth 2, children of the start are entered, but their subdirectories are
                // only reported and never listed.
                stack.push(createNode(next))
            }

            if (next != null) {
                setNext(next)
            } else {
                done()
            }
        }

        private inner class TopDownNode(rootDir: File) : DirectoryNode(rootDir) {
            private var rootVisited = false
            private var children: Array<File>? = null
            private var childIndex = 0

            override fun next(): File? {
                if (!rootVisited) {
                    rootVisited = true
                    return root
                }

                if (children == null) {
                    // A failed listing ends this node, and its root has already been reported.
                    children = root.listFiles() ?: return null
                    if (children!!.isEmpty()) return null
                }

                if (childIndex < children!!.size) {
                    return children!![childIndex++]
                }

                return null
            }
        }

        private inner class BottomUpNode(rootDir: File) : DirectoryNode(rootDir) {
            private var rootVisited = false
            private var children: Array<File>? = null
            private var childIndex = 0
            private var listFailed = false

            override fun next(): File? {
                // listFailed keeps a null listing from being retried on every call, and the root
                // is still reported after it.
                if (!listFailed && children == null) {
                    children = root.listFiles()
                    if (children == null) listFailed = true
                }

                if (children?.let { childIndex < it.size } == true) {
                    return children!![childIndex++]
                }

                // Example: a directory A holding x and y yields x, y, then A.
                return if (!rootVisited) {
                    rootVisited = true
                    root
                } else {
                    null
                }
            }
        }

        private inner class FileNode(rootFile: File) : Node(rootFile) {
            private var visited = false
            override fun next(): File? {
                if (visited) return null
                visited = true
                return root
            }
        }
    }
}

/*
 * Runs the writer as a no-argument function after an unchecked cast.
 */
package unnamed

class WriteDemoValueReference(private val block: DemoValueWriter) : suspend () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        return (block as () -> Any?)()
    }
}

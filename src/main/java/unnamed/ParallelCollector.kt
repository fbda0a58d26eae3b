/*
 * Collects suspend blocks through a runner, then runs each one in turn. Every block runs even when
 * earlier ones throw.
 */
package unnamed

public class ParallelCollector<T>()  {
  public companion object  {
    // Runs every collected block; the first failure is rethrown with later ones suppressed.
    public suspend fun <T> runAll(list: List<T>, runner: BlockRunner): Unit {
      val list0 = ArrayList<suspend () -> Unit>()
      val migrationRunnerBlock = MigrationRunnerBlock<T>(list,list0)
      // list0 starts empty, so only blocks added to it while runBlock runs are executed below.
      runner.runBlock(migrationRunnerBlock)
      var failure: Throwable? = null
      val iterator = list0.iterator()
      while (true) {
        if (!iterator.hasNext()) {
          break
        }
        try {
          // Blocks run one at a time, in list order, on the caller's coroutine.
          iterator.next().invoke()
          continue
        } catch (throwable: Throwable) {
          if (failure == null) {
            failure = throwable
            continue
          }
          // Later failures are attached to the first one, so one exception carries them all.
          failure.addSuppressed(throwable)
        }
      }
      if (failure != null) {
        throw failure
      }
    }
  }
}

/*
 * Drives the upstream collection into a shared flow by start strategy. Eagerly collects at once,
 * Lazily waits for the first subscriber, and any other strategy turns subscriber counts into
 * commands.
 */
package unnamed

suspend fun sharingLaunchCoroutine(started: SharingStarted, upstream: Flow<Any?>, sharedFlow: MutableSharedFlow<Any?>, initialValue: Any?) {
    when {
        started === SharingStarted.Eagerly -> upstream.collect(sharedFlow)
        started === SharingStarted.Lazily -> {
            sharedFlow.subscriptionCount.first { it > 0 }
            upstream.collect(sharedFlow)
        }
        else -> {
            val commands = started.command(sharedFlow.subscriptionCount).distinctUntilChanged()
            // collectLatest cancels the running collection on each new command. Ordinal 0 restarts
            // collection, 1 only stops it, and 2 also resets the replay cache or emits the initial
            // value.
            commands.collectLatest { command ->
                when (command.ordinal) {
                    0 -> upstream.collect(sharedFlow)
                    2 -> {
                        if (initialValue === NullSurrogate.NO_VALUE) {
                            sharedFlow.resetReplayCache()
                        } else {
                            sharedFlow.tryEmit(initialValue)
                        }
                    }
                }
            }
        }
    }
}

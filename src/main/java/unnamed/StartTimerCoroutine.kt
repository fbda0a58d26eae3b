/*
 * Feeds a countdown into a producer channel. run() starts an Android CountDownTimer lasting the
 * given number of seconds and ticking each second. Each tick sends the remaining whole seconds,
 * and the end of the countdown sends -1. run() then suspends in awaitClose until the channel
 * closes or its collector cancels, which cancels the timer.
 */
package unnamed

import android.os.CountDownTimer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class StartTimerCoroutine(
    private val seconds: Int,
) {
    suspend fun run(
        producerScope: ProducerScope<(Int)>,
    ) {
        val timer = SecondsCountDownTimer(
            producerScope = producerScope,
            millis = (1000L * this.seconds)
        )
        timer.start()
        producerScope.awaitClose(
            block = CancelTimerAction(
                timer = timer
            )
        )
    }
    private class CancelTimerAction(
        private val timer: SecondsCountDownTimer,
    ): () -> Unit {
        override fun invoke() {
            this.timer.cancel()
        }
    }
    private class SecondsCountDownTimer(
        private val producerScope: ProducerScope<(Int)>,
        millis: Long,
    ): CountDownTimer(millis, 1000L) {
        /**
         * Nothing here closes the channel, so after -1 the flow stays open until the collector
         * cancels.
         */
        override fun onFinish() {
            try {
                this.producerScope.trySend(-1)
            } catch (e: CancellationException) {
                cancel()
            }
        }

        /**
         * Remaining time is truncated to whole seconds, so 2999 ms sends 2.
         */
        override fun onTick(millisUntilFinished: Long) {
            try {
                this.producerScope.trySend(
                    (millisUntilFinished / 1000L).toInt()
                )
            } catch (e: CancellationException) {
                cancel()
            }
        }
    }
}

/*
 * Background job that suspends for one minute on the IO dispatcher, then sets a boolean
 * preference, passed in through the constructor, to false and reports success; the nested Factory
 * builds workers from a context and parameters.
 */
package com.base.core.backend.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.PreferenceBooleanSetting
import unnamed.update

class SkipDepositWorker(
    context: Context,
    params: WorkerParameters,
    private val skipDepositEvent: PreferenceBooleanSetting
) : CoroutineWorker(context, params) {
    interface Factory {
        fun create(context: Context, params: WorkerParameters): SkipDepositWorker
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // The delay suspends without blocking a thread; if the work is cancelled during it, the
        // setting is left unchanged.
        delay(1.minutes)
        skipDepositEvent.update { false }
        Result.success()
    }
}

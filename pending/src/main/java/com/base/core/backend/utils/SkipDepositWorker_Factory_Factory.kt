package com.base.core.backend.utils

import android.content.Context
import androidx.work.WorkerParameters
import dagger.internal.Provider
import unnamed.PreferenceBooleanSetting

/**
 * SkipDepositWorker's factory: WorkManager supplies the context and parameters, the graph supplies
 * the skip-deposit flag the worker clears.
 */
class SkipDepositWorker_Factory_Factory(
    private val skipDepositEvent: Provider<PreferenceBooleanSetting>,
) : SkipDepositWorker.Factory {
    override fun create(context: Context, params: WorkerParameters): SkipDepositWorker =
        SkipDepositWorker(context, params, skipDepositEvent.get())
}

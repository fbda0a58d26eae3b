package com.base.core.backend.utils

import android.content.Context
import androidx.work.WorkerParameters
import dagger.internal.Provider
import unnamed.PreferenceBooleanSetting

/** SkipDepositWorker's assisted factory, as dagger generates it: the flag comes from the graph. */
class SkipDepositWorker_Factory_Factory(
    private val skipDepositEvent: Provider<PreferenceBooleanSetting>,
) : SkipDepositWorker.Factory {
    override fun create(context: Context, params: WorkerParameters) =
        SkipDepositWorker(context, params, skipDepositEvent.get())
}

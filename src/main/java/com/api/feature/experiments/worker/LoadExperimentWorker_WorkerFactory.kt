package com.api.feature.experiments.worker

import android.content.Context
import androidx.work.WorkerParameters
import dagger.internal.Provider
import unnamed.OneSignalTagsForPushesUseCase

/** LoadExperimentWorker's assisted factory, as dagger generates it: the use case comes from the graph. */
class LoadExperimentWorker_WorkerFactory(
    private val oneSignalTagsForPushesUseCase: Provider<OneSignalTagsForPushesUseCase>,
) : LoadExperimentWorker.WorkerFactory {
    override fun create(appContext: Context, params: WorkerParameters) =
        LoadExperimentWorker(appContext, params, oneSignalTagsForPushesUseCase.get())
}

package com.api.feature.experiments.worker

import android.content.Context
import androidx.work.WorkerParameters
import dagger.internal.Provider
import unnamed.OneSignalTagsForPushesUseCase

/**
 * The assisted factory of LoadExperimentWorker: WorkManager supplies the context and parameters,
 * the graph supplies the use case, read again for each worker.
 */
internal class LoadExperimentWorker_WorkerFactory(
    private val oneSignalTagsForPushesUseCase: Provider<OneSignalTagsForPushesUseCase>,
) : LoadExperimentWorker.WorkerFactory {
    override fun create(appContext: Context, params: WorkerParameters): LoadExperimentWorker =
        LoadExperimentWorker(appContext, params, oneSignalTagsForPushesUseCase.get())
}

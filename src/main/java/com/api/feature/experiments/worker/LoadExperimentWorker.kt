/*
 * Background WorkManager job that reads an experiment name from its input data and, when it
 * matches a OneSignalTagType, sends that tag through the injected use case. The assisted factory
 * supplies the context and parameters at creation, and Dagger injects the use case.
 */
package com.api.feature.experiments.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.OneSignalTagType
import unnamed.OneSignalTagsForPushesUseCase

class LoadExperimentWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val oneSignalTagsForPushesUseCase: OneSignalTagsForPushesUseCase
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val workExperimentName = inputData.getString("experiment_name_param_key")
        val oneSignalTagType = OneSignalTagType.entries.find { it.experimentName() == workExperimentName }

        oneSignalTagType?.let { type -> oneSignalTagsForPushesUseCase.sendTag(type) }
        // Succeeds even when the name was missing or no tag type matched.
        Result.success()
    }

    @AssistedFactory
    interface WorkerFactory {
        fun create(appContext: Context, params: WorkerParameters): LoadExperimentWorker
    }
}

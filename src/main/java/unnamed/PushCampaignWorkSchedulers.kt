package unnamed

import androidx.work.OneTimeWorkRequest
import com.api.feature.experiments.worker.LoadExperimentWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/** The experiment that decides a push tag, known to the provider by the tag's experiment name. */
fun OneSignalTagType.experiment(): Experiment = object : Experiment {
    override val name = experimentName()
}

/** Schedules the load of tag's experiment after delayMillis; pending work of it is kept. */
fun BaseWorkScheduler.scheduleLoad(tag: OneSignalTagType, delayMillis: Long) {
    val experiment = tag.experiment()
    OneTimeWorkRequest.Builder(LoadExperimentWorker::class.java)
        .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
        .addTag(experiment.workName)
        .setInputData(BaseWorkScheduler.experimentData(experiment))
        .build()
        .run { BaseWorkScheduler.enqueuePeriodic(this@scheduleLoad, experiment, this) }
}

/**
 * A push campaign for users who have not reached a goal: on the first start each tag's experiment
 * load is scheduled after the tag's delay; on a start after the goal's tag was sent, the loads
 * are cancelled. With no goal the loads are only scheduled.
 */
abstract class PushCampaignWorkScheduler(
    private val firstStartUseCase: FirstStartPreference,
    private val goal: PushHandler?,
) : BaseWorkScheduler() {
    /** Each tag's delay in milliseconds, counted from now. */
    protected abstract fun delays(): Map<OneSignalTagType, Long>

    override fun onInit() {
        AppScope.launch {
            if (goal?.isSent() == true) {
                delays().keys.forEach { cancel(it.experiment()) }
            } else if (firstStartUseCase.isFirstStartFlow().last()) {
                delays().forEach { (tag, delay) -> scheduleLoad(tag, delay) }
            }
        }
    }
}

/** No demo trade started: an hour after the first start and at the end of day zero. */
class NoStartDemoWorkScheduler(
    firstStartUseCase: FirstStartPreference,
    firstStartDemo: PushHandler,
) : PushCampaignWorkScheduler(firstStartUseCase, firstStartDemo) {
    override fun delays() = mapOf(
        OneSignalTagType.NO_START_DEMO_FIRST_HOUR to TimeUnit.HOURS.toMillis(1),
        OneSignalTagType.NO_START_DEMO_ZERO_DAY to millisUntilEndOfDay(null),
    )
}

/**
 * No demo trade won: an hour after the first start and at the end of day zero; after a demo loss,
 * at once on the next start while no demo win was sent.
 */
class NoWinDemoWorkScheduler(
    firstStartUseCase: FirstStartPreference,
    private val firstWinDemo: PushHandler,
    private val firstLoseDemo: PushHandler,
) : PushCampaignWorkScheduler(firstStartUseCase, firstWinDemo) {
    override fun delays() = mapOf(
        OneSignalTagType.NO_WIN_DEMO_FIRST_HOUR to TimeUnit.HOURS.toMillis(1),
        OneSignalTagType.NO_WIN_DEMO_ZERO_DAY to millisUntilEndOfDay(null),
    )

    override fun onInit() {
        super.onInit()
        AppScope.launch {
            if (firstLoseDemo.isSent() && !firstWinDemo.isSent()) {
                scheduleLoad(OneSignalTagType.NO_WIN_DEMO_AFTER_LOSE, 0L)
            }
        }
    }
}

/** No STD yet: at the end of day zero, day one and day three. */
class NoStdWorkScheduler(
    firstStartUseCase: FirstStartPreference,
) : PushCampaignWorkScheduler(firstStartUseCase, null) {
    override fun delays() = mapOf(
        OneSignalTagType.NO_STD_ZERO_DAY to millisUntilEndOfDay(null),
        OneSignalTagType.NO_STD_FIRST_DAY to millisUntilEndOfDay(1),
        OneSignalTagType.NO_STD_THIRD_DAY to millisUntilEndOfDay(3),
    )
}

/** No first deposit: at the end of day zero, day one and day three, until the FTD tag is sent. */
class NoFtdWorkScheduler(
    firstStartUseCase: FirstStartPreference,
    ftd: PushHandler,
) : PushCampaignWorkScheduler(firstStartUseCase, ftd) {
    override fun delays() = mapOf(
        OneSignalTagType.NO_FTD_ZERO_DAY to millisUntilEndOfDay(null),
        OneSignalTagType.NO_FTD_FIRST_DAY to millisUntilEndOfDay(1),
        OneSignalTagType.NO_FTD_THIRD_DAY to millisUntilEndOfDay(3),
    )
}

/** No return on the first day: at the end of day one after the first start. */
class NoRetentionWorkScheduler(
    firstStartUseCase: FirstStartPreference,
) : PushCampaignWorkScheduler(firstStartUseCase, null) {
    override fun delays() = mapOf(OneSignalTagType.NO_RETENTION_FIRST_DAY to millisUntilEndOfDay(1))
}

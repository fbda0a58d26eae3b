/*
 * Offers three bet durations and, when an asset is locked, enables each one from the asset's
 * disabled flags and may move the current duration to another slot. getTimeSelections reports the
 * flags from the last lockTime, and reset disables all three.
 */
package unnamed

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first

internal class TimeSelectionsProvider2(private val betDurationUseCase: BetDurationUseCase) :
    TimeSelectionsProviderBase(){

    var firstEnabled = false
    var secondEnabled = false
    var thirdEnabled = false

    override suspend fun getTimeSelections(): List<BetDurationSelection> {
        // The selected entry is the one whose duration equals the current value; if none match,
        // none is selected.
        val changeFax = betDurationUseCase.durationFlow.first()
        return listOf(
            BetDurationSelection(duration1, changeFax == duration1, firstEnabled),
            BetDurationSelection(duration2, changeFax == duration2, secondEnabled),
            BetDurationSelection(duration3, changeFax == duration3, thirdEnabled)
        )
    }

    override suspend fun lockTime(asset: TradingAsset) {
        val platformAsset = asset.api
        firstEnabled = !platformAsset.isBinaryDisabled
        secondEnabled = !platformAsset.isTurboDisabled
        thirdEnabled = !platformAsset.isTimeDisabled

        // The selection is set to zero before the current duration is read back.
        betDurationUseCase.updateSelection { 0.seconds }
        val currentDuration = betDurationUseCase.durationFlow.first()

        // A current duration is kept only when it matches an enabled slot and all three slots are
        // enabled. If its slot is enabled but another slot is off, it moves: for example,
        // duration2 with the first slot off gives duration1. A duration that matches no enabled
        // slot is kept.
        val duration = when {
            currentDuration == duration1 && firstEnabled -> {
                if (secondEnabled) {
                    if (thirdEnabled) {
                        currentDuration
                    } else {
                        duration3
                    }
                } else {
                    duration2
                }
            }
            currentDuration == duration2 && secondEnabled -> {
                if (firstEnabled) {
                    if (thirdEnabled) {
                        currentDuration
                    } else {
                        duration3
                    }
                } else {
                    duration1
                }
            }
            currentDuration == duration3 && thirdEnabled -> {
                if (firstEnabled) {
                    if (secondEnabled) {
                        currentDuration
                    } else {
                        duration2
                    }
                } else {
                    duration1
                }
            }

            else -> currentDuration
        }
        val changed = currentDuration != duration
        // The listener hears whether the duration moved, even when nothing is written.
        lockListener.onLockChanged(changed)
        if (!changed) return

        betDurationUseCase.updateSelection { duration }
    }

    override fun reset() {
        firstEnabled = false
        secondEnabled = false
        thirdEnabled = false
    }
}

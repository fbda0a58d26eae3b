/*
 * Reports whether the account transition event is available in the activity's current common
 * config, and returns false while the config or event is null.
 */
package unnamed

/**
 * Активность события "Личный кабинет".
 */
class IsAccountEventEnabled(private val activity: MainActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        val commonConfig = activity.appDataRepository.commonConfig.value
        val event = commonConfig?.accountTransitionEvent
        return event?.isAvailable ?: false
    }
}

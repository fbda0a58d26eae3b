package unnamed

import com.google.gson.annotations.SerializedName

/** Changes the robot's risk limits from what the user typed: the loss limit and the maximum profit of the account in use. */
interface RiskManagementChangeUseCaseApi {
    suspend fun checkLossLimit(inputValue: String, shouldReport: Boolean)

    suspend fun checkProfitLimit(inputValue: String)
}

/** Whether trading's analytics events (a loss limit set) are sent: off unless built on. */
class TradingAnalyticsEventsLocalExperiment @JvmOverloads constructor(val enabled: Boolean = false)

/** A loss limit the user set, as reported. */
data class LossLimitEvent(@SerializedName("amount") val amount: Long) : EventPayload()

/** The amount check under the name the risk limits take it by. */
typealias ValidateInputUseCaseApi = ValidateInput

/**
 * [ValidateInput.clampAmount] in the form the risk limits call it: a limit is bounded to what an
 * amount field accepts, not to the bet limits (the loss limit is capped at the balance apart).
 */
fun ValidateInputUseCaseApi.validate(value: Double): Double = clampAmount(value)

package unnamed

import kotlinx.coroutines.flow.Flow

/** A stream of values a view model hands to its screen. */
typealias DataStream<T> = Flow<T>

/** What the robot's stop warning sheet shows: its picture, title and subtitle, and the one-click stop switch. */
data class StopWarningState(
    val imageUrl: String?,
    val title: String,
    val subtitle: String,
    val oneClickTitle: String,
    val oneClickDescription: String,
    val oneClickChecked: Boolean,
)

/** The stop warning's state under the name its view model gives it. */
typealias StopConfirmationParams = StopWarningState

/** The stop warning's state as its view model builds it. */
interface CreateStopConfirmationParamsUseCaseApi {
    fun create(): DataStream<StopConfirmationParams>
}

/** The stop warning's view model under the name the one-click stop step takes it by. */
typealias StopConfirmBottomSheetViewModelBase = RobotStopViewModel

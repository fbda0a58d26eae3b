package unnamed

import com.api.feature.analytics.reporters.ReporterPlIdentity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Starts trading. If tryDemoAccount is set, a demo event is reported first. Then preClick and the
 * demo start use case run, and analytics are sent in the background. Last, the robot title is
 * shown and the loading flag is set.
 */
suspend fun RobotTrading.startTradingCoroutine() {
    val isTest = appDataRepository.tryDemoAccount.value != null
    if (isTest) {
        analytics.notify(ReporterPlaces.TRYDEMO_EVENT, ReporterPlIdentity.instance)
    }
    preClick()
    xLogDemoStartRobotUseCase()
    // launch returns at once, so the title and loading steps below do not wait for the analytics
    // call.
    xApplicationScope.launch {
        val startTime = dispatchers.timeSeconds.first()
        analyticsRequester.notifyAnalyticsAboutStartTrading(
            mode = accountRepository.accountMode().value,
            TakeProfit = takeProfit,
            StopLoss = stopLoss,
            amount = (appDataRepository.commonConfig.first()).let { currentBetAmount().toLong() * it.maxEarnDemo },
            timeSecond = startTime.toString()
        )
    }

    // The !! throws if robotState has no value yet.
    selectedPlaceHelper.state.value = ViewState.Data(robotState.value!!.robot.title())

    setStartRobotLoading(true)
}

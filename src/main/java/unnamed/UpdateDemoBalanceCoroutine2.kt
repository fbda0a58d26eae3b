package unnamed

import com.api.core.backend.repositories.user.models.common.CommonGetBalanceRequest
import com.api.core.backend.repositories.user.models.common.CommonUpdateDemoBalanceRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Tops up the demo balance for the current token, then requests the balance again
fun updateDemoBalanceCoroutine(robotTrading: RobotTrading): suspend CoroutineScope.() -> Unit = {
    val token = robotTrading.accountSession.tokenFlow.first().token
    robotTrading.userEndpoints.updateDemoBalance(CommonUpdateDemoBalanceRequest(token, 2))
    CommonGetBalanceRequest(token)
    robotTrading.userEndpoints.getBalance()
}

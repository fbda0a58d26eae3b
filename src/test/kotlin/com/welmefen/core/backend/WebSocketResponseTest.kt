package com.welmefen.core.backend

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse
import com.api.core.backend.repositories.trading.models.common.InsufficientFundsResponse
import com.google.gson.Gson
import com.welmefen.core.backend.modelsResponse.BalanceChangedResponseImpl
import com.welmefen.core.backend.modelsResponse.ErrorResponseImpl
import com.welmefen.core.backend.modelsResponse.OpenBetResponseImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebSocketResponseTest {

    private val gson = Gson()

    /** Turns a bet reply into the app's result the way its models read it. */
    private fun betResult(frame: String): CommonResult<CommonBetResponse> {
        val response = gson.fromJson(frame, OpenBetResponseImpl::class.java)
        val result = response.getResult() ?: return ResultError(CommonError.OurServerError())
        return ResultOk(result)
    }

    @Test
    fun openedBetFrameBecomesResultOk() {
        val result = betResult(
            """{"e":"22","d":[{"id":7,"time_open":1700.7,"time_close_default":1760.2,""" +
                """"amount":12.9,"pair":"EURUSD","curs_strike":1.0853}]}"""
        )

        val opened = (result as ResultOk).result as BetOpenedResponse
        assertEquals(BetOpenedResponse(7, 1700, 1760, 12, "EURUSD", 1.0853), opened)
    }

    @Test
    fun errorInBetFrameBecomesItsBetError() {
        val result = betResult(
            """{"e":"22","d":[],"err":[{"code":"insufficiently_funds_real","mess":"Not enough"}]}"""
        )

        val error = (result as ResultOk).result as InsufficientFundsResponse
        assertEquals("Not enough", error.message)
        assertEquals(CommonError.Codes.InsufficientFunds.value, error.errorCode)
        assertEquals("insufficiently_funds_real", error.status)
    }

    @Test
    fun emptyBetFrameIsAnError() {
        assertTrue(betResult("""{"e":"22","d":[]}""") is ResultError)
    }

    @Test
    fun errorFrameCodeBecomesResultError() {
        val frame = gson.fromJson(
            """{"e":401,"err":{"code":"token_expired","mess":"Expired"}}""",
            ErrorResponseImpl::class.java
        )

        val result = ResultError(
            CommonError.findOrCreateError(frame.errorCode as Int, frame.err?.message.orEmpty())
        )

        assertTrue(result.error is CommonError.NotAuthenticated)
        assertEquals("Expired", result.error.text)
    }

    @Test
    fun balanceFrameReadsEachAccount() {
        val response = gson.fromJson(
            """{"e":"98","d":[{"amount":950.5,"account_id":3,"group":"real"},{"amount":10000}]}""",
            BalanceChangedResponseImpl::class.java
        )

        val balances = response.getResult().newBalances
        assertEquals(listOf(3L, 0L), balances.map { it.id })
        assertEquals(listOf(950.5, 10000.0), balances.map { it.amount })
        assertEquals(98, response.code)
    }
}

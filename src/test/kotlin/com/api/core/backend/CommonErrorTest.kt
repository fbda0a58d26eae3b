package com.api.core.backend

import com.api.core.backend.domain.models.resultModels.CommonError
import com.welmefen.core.backend.abstractModels.http.platform_errors.ExpiredToken_Factory
import com.welmefen.core.backend.abstractModels.http.platform_errors.InvalidEmail_Factory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonErrorTest {

    @Test
    fun knownCodeBecomesItsErrorClassWithServerText() {
        val error = CommonError.findOrCreateError(401, "session ended", "invalid_token")

        assertTrue(error is CommonError.NotAuthenticated)
        assertEquals("session ended", error.text)
        assertEquals("invalid_token", error.platformCode)
    }

    @Test
    fun unknownCodeIsKeptInOtherError() {
        val error = CommonError.findOrCreateError(701, "no money")

        assertTrue(error is CommonError.OtherError)
        assertEquals(701, error.code)
        assertEquals("no money", error.text)
    }

    @Test
    fun emptyTextKeepsTheDefaultMessage() {
        val error = CommonError.findOrCreateError(CommonError.Codes.UserNotInDatabase.value)

        assertTrue(error is CommonError.UserNotInDatabase)
        assertEquals("User is not in database", error.text)
        assertEquals("Not Our User", error.platformCode)
    }

    @Test
    fun platformErrorFactoriesMapServerMessagesToErrors() {
        val expired = ExpiredToken_Factory.getInstance().get()
        val email = InvalidEmail_Factory.getInstance().get()

        assertEquals("token_expired", expired.message)
        assertEquals(CommonError.Codes.NotAuthenticated.value, expired.error.code)
        assertEquals("invalid_email", email.message)
        assertTrue(email.error is CommonError.ValidationError)
    }
}

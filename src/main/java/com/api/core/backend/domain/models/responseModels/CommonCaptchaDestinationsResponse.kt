/*
 * Carries the list of captcha destinations returned to the app.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.domain.models.requestModels.CaptchaDestination

data class CommonCaptchaDestinationsResponse(val captchaDestinations: List<CaptchaDestination>)

/*
 * Holds a private list whose default single entry is "captcha_requirements".
 */
package com.welmefen.core.backend.modelsRequest

internal class IsCaptchaRequiredRequestImpl(
    private val list: List<String> = listOf("captcha_requirements")
)

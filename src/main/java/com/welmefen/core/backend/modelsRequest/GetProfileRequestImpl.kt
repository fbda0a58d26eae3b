/*
 * Holds a private list that defaults to two entries, "data" and "kyc_verification".
 */
package com.welmefen.core.backend.modelsRequest

internal class GetProfileRequestImpl(
    private val list: List<String> = listOf("data", "kyc_verification")
)

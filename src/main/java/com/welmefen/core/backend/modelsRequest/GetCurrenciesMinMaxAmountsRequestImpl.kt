/*
 * Holds a private list whose default single entry is "ftt_deals".
 */
package com.welmefen.core.backend.modelsRequest

internal class GetCurrenciesMinMaxAmountsRequestImpl(
    private val list: List<String> = listOf("ftt_deals")
)

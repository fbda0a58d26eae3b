/*
 * Holds a private list whose default single entry is "reg_currencies".
 */
package com.welmefen.core.backend.modelsRequest

internal class GetCurrenciesRequestImpl(
    private val list: List<String> = listOf("reg_currencies")
)

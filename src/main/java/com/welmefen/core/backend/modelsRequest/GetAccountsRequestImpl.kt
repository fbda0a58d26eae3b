/*
 * Holds only a private list made from the string "accounts", and declares nothing else.
 */
package com.welmefen.core.backend.modelsRequest

import unnamed.ImmutableListFactory

internal class GetAccountsRequestImpl {
    private val list: List<String> = ImmutableListFactory.of("accounts")
}

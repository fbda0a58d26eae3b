/*
 * Lists the support question types, each bound to the JSON string that its JsonName gives.
 */
package com.api.core.backend.domain.models.responseModels

import unnamed.JsonName

enum class SupportQuestionType {

    @JsonName("Account activation")
    ACCOUNT_ACTIVATION,

    @JsonName("Trading")
    TRADING,

    @JsonName("Deposit/Withdraw")
    DEPOSIT_WITHDRAW,

    @JsonName("Verification")
    VERIFICATION,

}

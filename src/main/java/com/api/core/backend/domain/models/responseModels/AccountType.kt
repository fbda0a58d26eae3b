/*
 * Tells real-money accounts apart from demo accounts; CommonAccount and CommonBalances use it to
 * tag their entries.
 */
package com.api.core.backend.domain.models.responseModels

enum class AccountType {
    REAL,
    DEMO
}

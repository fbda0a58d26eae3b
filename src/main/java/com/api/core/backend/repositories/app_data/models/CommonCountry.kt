/*
 * Pairs a country code with its name, and equality compares both.
 */
package com.api.core.backend.repositories.app_data.models

data class CommonCountry(val code: String, val name: String)

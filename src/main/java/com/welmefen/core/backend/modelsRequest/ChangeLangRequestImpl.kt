/*
 * Holds one private locale string, and equality and hashing follow that value.
 */
package com.welmefen.core.backend.modelsRequest

data class ChangeLangRequestImpl(private val locale: String)

/*
 * Holds only a private list made from the string "projects", and declares nothing else.
 */
package com.welmefen.core.backend.modelsRequest

import unnamed.ImmutableListFactory

internal class CheckIfCountryAvailableRequestImpl {
    private val list: List<String> = ImmutableListFactory.of("projects")
}

/*
 * Holds only a private list made from the string "avatar", and declares nothing else.
 */
package com.welmefen.core.backend.modelsRequest

import unnamed.ImmutableListFactory

internal class GetAvatarRequestImpl {
    private val list: List<String> = ImmutableListFactory.of("avatar")
}

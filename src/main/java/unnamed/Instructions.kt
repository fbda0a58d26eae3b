/*
 * Pairs a string-resource title with its list of instructions.
 */
package unnamed

import androidx.annotation.StringRes

data class Instructions
    (
    @StringRes
    val titleRes : Int,
    val instructions: List<Instruction>
)

package unnamed

import androidx.annotation.StringRes

/**
 * One step of an [Instructions] list: its title and its text, with the text's format arguments
 * when it has any (InstructionAdapter shows a step as an InstructionItem).
 */
data class Instruction(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    val args: List<Any>? = null
)

typealias InstructionItem = Instruction

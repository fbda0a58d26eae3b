/*
 * Maps bottom sheet items to instruction items and publishes them, with the dialog mode, as one
 * state value. flow skips the initial null, so collectors see nothing until setData first runs.
 */
package unnamed

class BottomSheetViewModel : BottomSheetContract {
    @JvmField
    val state = MutableStateFactory.create<BottomSheetState?>(null)
    override val flow: FilterNotNullFlow<BottomSheetState> = FilterNotNullFlow(state)

    override fun setData(bottomSheetData: BottomSheetData, dialogMode: Int) {
        // Throws if any item lacks an icon or a text resource.
        val items = bottomSheetData.itemsList.map { item ->
            InstructionItem(
                iconRes = item.iconRes!!,
                textRes = item.textRes!!,
                time = item.instructions
            )
        }

        val instructionSet = InstructionSet(dialogType = dialogMode, instructions = items)
        state.setValue(instructionSet)
    }
}

/*
 * A builder action that puts the given content into the sheet's tutorial items.
 */
package unnamed

class BottomSheetSetup(val content: BottomSheetData2) : (BottomSheetBuilder) -> Unit {
    override fun invoke(builder: BottomSheetBuilder) {
        builder.setTutorialItems(content)
    }
}

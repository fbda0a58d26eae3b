package unnamed

internal class BottomSheetDialogsRepository(private val bottomSheetDialogsDataProviderApi: BottomSheetDialogsDataProviderApi) :
    RobotBottomSheetDialogsDataFactory {

    /**
     * The when expression must cover every dialog type. A new type will not compile until it is
     * mapped to a provider call here.
     */
    override fun getDialogData(type: BottomSheetDialogType) = when (type) {
        BottomSheetDialogType.FIRST -> bottomSheetDialogsDataProviderApi.getFirstDialogData()
        BottomSheetDialogType.SECOND -> bottomSheetDialogsDataProviderApi.getSecondDialogData()
        BottomSheetDialogType.THIRD -> bottomSheetDialogsDataProviderApi.getThirdDialogData()
        BottomSheetDialogType.FOURTH -> bottomSheetDialogsDataProviderApi.getFourthDialogData()
    }

}

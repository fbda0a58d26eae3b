package unnamed

import com.api.core.deeplinks.models.SetParamsDeeplinkData

/** Shows the dialog that sets the robot's asset and indicator from a link's data. */
interface SetParamsDialogProvider {
    fun openDialog(data: SetParamsDeeplinkData)
}

package unnamed

/**
 * The string resources of the dialog a web page screen shows before it asks for a permission
 * (camera, location): its [title] and [message].
 */
interface PermissionDialogResProviderApi {
    val title: Int
    val message: Int
}

package unnamed

import android.app.Activity

/**
 * The post-notifications permission use case of MainActivity's component, over the activity that
 * asks; the launch steps add the members they call.
 */
class NotificationsPermissionUseCaseImpl(private val activity: Activity) : NotificationsPermissionUseCase

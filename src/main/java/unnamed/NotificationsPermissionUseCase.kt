package unnamed

/**
 * Asks for the post-notifications permission during launch. The launch screen is handed it; the
 * launch steps that ask add the members they call.
 */
interface NotificationsPermissionUseCase

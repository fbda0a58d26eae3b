package unnamed

import android.content.Context

/**
 * What the chat SDK was started with: the application context and the client id (the chat widget
 * id given to init) that the socket address falls back to when none is saved.
 */
class SdkContext(val appContext: Context, val clientId: String)

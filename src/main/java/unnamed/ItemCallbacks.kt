package unnamed

/** What a view model built on [CallbackComponent] tells the screen that owns it. */
interface Callbacks {
    fun notifyCallback()
}

/** A robot dialog's callbacks: its confirmation and its dismissal (RouterDelegate: the router's proceed and close). */
interface ItemCallbacks : Callbacks, DismissCallbacks {
    fun onConfirm()

    override fun onDismiss()
}

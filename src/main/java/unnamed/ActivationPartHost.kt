package unnamed

interface ActivationPartHost {
    /**Indicate current state*/
    val state: PaginationState

    fun activate()

    fun deactivate()

    fun setActive(active: Boolean)

    /** Starts paging again from the newest message: further pages may be loaded. */
    fun reset() = setActive(true)
}

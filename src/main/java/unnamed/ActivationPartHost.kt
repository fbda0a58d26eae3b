package unnamed

interface ActivationPartHost {
    /**Indicate current state*/
    val state: PaginationState

    fun activate()

    fun deactivate()

    fun setActive(active: Boolean)
}

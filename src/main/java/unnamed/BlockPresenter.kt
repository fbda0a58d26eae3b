package unnamed

/** View model of a story page: its action button closes the stories. */
class BlockPresenter(private val storiesManager: StoriesContract) : BaseViewModel() {
    /** The block [blockName] is done with; the player stops and the stories screen closes. */
    fun onBlockClosed(blockName: String) = storiesManager.cancel()
}

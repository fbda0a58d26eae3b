package unnamed

/** What the stub game does when it is over (its result is published by then). */
interface StubGameCallbacks {
    fun onGameFinished()
}

/** The stub game's view model under the name its screen's parts take it by. */
typealias StubGameViewModel = StubGameViewModelBase

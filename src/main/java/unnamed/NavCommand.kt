package unnamed

/**
 * A navigation command handed by a [Router] to the navigator: Cicerone's Command, so that the
 * library's navigator applies Forward and Back, and [AnimatedAppNavigator] the app's own
 * [ReplaceScreen] and [BackToScreenAction].
 */
typealias NavCommand = com.github.terrakok.cicerone.Command

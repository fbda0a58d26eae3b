package unnamed

/** The welcome chat screen under the name SmoothLayoutManager takes it by. */
typealias WelcomeChatFragmentBase = WelcomeChatFragment2

package unnamed

import androidx.transition.Fade

/** The welcome chat's fade of messages and buttons: androidx's [Fade] (mode, duration, targets). */
typealias FadeTransition = Fade

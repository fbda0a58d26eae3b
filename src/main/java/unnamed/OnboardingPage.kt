package unnamed

/**
 * One onboarding or tutorial page: its title and description, the image or animation resource
 * shown on it, and two flags the page list sets per page (the tutorial sets the first on its first
 * two pages and the second on its last two).
 */
data class OnboardingPage(
    val title: String,
    val description: String,
    val isLooped: Boolean,
    val imageRes: Int,
    val isButtonShown: Boolean,
)

/** The same page under the name the tutorial data takes it by. */
typealias TutorialPage = OnboardingPage

/** The same page under the name the tutorial screen shows it by. */
typealias TutorialSlide = OnboardingPage

/** A tutorial slide under the names the slide filters and the page's animation take it by. */
typealias Slide = OnboardingPage
typealias TutorialState = OnboardingPage

package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The stub onboarding pages and the page on screen: next moves one page on, and on the last page
 * hands over to [StubOnboardingCallbacks].
 */
class OnboardingViewModel(
    private val callbacks: StubOnboardingCallbacks,
) : BaseViewModel() {

    internal val pages = listOf(
        StubOnboardingItemData(R.drawable.stub_onboarding_chart, R.string.stub_onboarding_page_1),
        StubOnboardingItemData(R.drawable.stub_onboarding_chart, R.string.stub_onboarding_page_2),
        StubOnboardingItemData(R.drawable.stub_onboarding_chart, R.string.stub_onboarding_page_3, StubOnboardingStyle.WithCheckboxes),
    )

    private val _currentPage = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = _currentPage.asStateFlow()

    /** The pager moved to [position] by a swipe. */
    fun onPageSelected(position: Int) {
        _currentPage.value = position
    }

    fun onNext() {
        if (_currentPage.value < pages.lastIndex) {
            _currentPage.value += 1
        } else {
            callbacks.onFinishOnboarding()
        }
    }
}

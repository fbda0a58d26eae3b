package unnamed

import androidx.fragment.app.FragmentFactory

class FragmentResultProvider(private val result: BaseFragment) :
    (FragmentFactory) -> BaseFragment {
    /**
     * Ignores the fragment factory argument and returns the same fragment every time.
     */
    override fun invoke(factory: FragmentFactory): BaseFragment {
        return result
    }
}

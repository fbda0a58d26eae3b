package unnamed

import androidx.fragment.app.i

class FragmentResultProvider(private val result: BaseFragment) :
    (i) -> BaseFragment {
    /**
     * Ignores the activity argument and returns the same fragment every time.
     */
    override fun invoke(activity: i): BaseFragment {
        return result
    }
}

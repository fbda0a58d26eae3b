/*
 * A FragmentException whose message names the requested visibility hint value and the target
 * fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class UserVisibleHintException(
    fragment: Fragment, userVisibleHint: Boolean
) : FragmentException(
    fragment, "Attempting to set user visible hint to " + userVisibleHint
            + " for fragment " + fragment
)

/*
 * An abstract FragmentException subtype that passes its fragment and message straight to the
 * parent.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentArgsBase(
    fragment: Fragment,
    message: String?
) : FragmentException(fragment, message)

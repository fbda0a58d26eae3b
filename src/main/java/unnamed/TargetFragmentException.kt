/*
 * Exception whose message names the fragment a target fragment was requested from.
 */
package unnamed

import androidx.fragment.app.Fragment

class TargetFragmentException(fragment: Fragment) : FragmentArgsBase(fragment, "Attempting to get target fragment from fragment $fragment")

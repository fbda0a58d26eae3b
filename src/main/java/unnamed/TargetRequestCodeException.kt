/*
 * An error raised when a fragment's target request code is read; its message names the fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class TargetRequestCodeException internal constructor(fragment: Fragment) :
    FragmentArgsBase(fragment,
        "Attempting to get target request code from fragment $fragment")

/*
 * Builds a fragment violation whose message says set when violationType is 1 and get for any other
 * value.
 */
package unnamed

import androidx.fragment.app.Fragment

class RetainInstanceViolation(fragment: Fragment, violationType: Int) :
    FragmentViolation(
        fragment,
        if (violationType == 1) "Attempting to set retain instance for fragment $fragment"
        else "Attempting to get retain instance for fragment $fragment"
    )

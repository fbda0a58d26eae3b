/*
 * Predicate object that reports whether a reflected Member is marked synthetic.
 */
package unnamed

import java.lang.reflect.Member

object MemberSyntheticCheck : Function1<Member, Boolean> {
    override fun invoke(p0: Member): Boolean {
        return p0.isSynthetic
    }
}

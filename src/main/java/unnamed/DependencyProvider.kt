package unnamed

import io.branch.referral.Branch

/** Holds the Branch instance once App has it, for the deep-link code that reads it later. */
class DependencyProvider {
    @Volatile
    var branch: Branch? = null
        private set

    fun init(branch: Branch) {
        this.branch = branch
    }
}

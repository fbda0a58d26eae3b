package unnamed

/** The deposit screen under the name the screens provider takes it by. */
typealias DepositFragment = DepositFragmentImpl

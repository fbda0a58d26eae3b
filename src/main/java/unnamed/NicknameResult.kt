/*
 * Three nickname outcomes; Numeric carries an Int rather than text.
 */
package unnamed

sealed class NicknameResult {
    class Valid(val nickname: String) : NicknameResult()
    class Invalid(val nickname: String) : NicknameResult()
    class Numeric(val value: Int) : NicknameResult()
}

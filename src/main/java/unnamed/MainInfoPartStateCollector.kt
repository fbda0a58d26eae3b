/*
 * Applies a nickname check result to the account main-info part. A valid result hides the error
 * layout and shows the OK icon. Invalid and numeric results both pass the effect to
 * updateMainInfo.
 */
package unnamed

import android.view.View

class MainInfoPartStateCollector(
    private val fragment: AccountMainInfoPartBase,
    private val binding: AccountMainInfoPartBinding,
) {

    suspend operator fun invoke(state: NicknameResult, effect: MainInfoState){
        when(state) {
            is NicknameResult.Valid -> {
                fragment.binding.errorLayout.root.visibility = View.GONE
                fragment.binding.accountMainInfoIndicatorIcon.loadResource(R.drawable.ic_ok_small)
            }
            is NicknameResult.Invalid -> fragment.updateMainInfo(effect)
            is NicknameResult.Numeric -> fragment.updateMainInfo(effect)
        }
        // Valid and Invalid carry the nickname text; Numeric holds a string resource id that the
        // fragment resolves.
        binding.nickname.text = when(state) {
            is NicknameResult.Valid -> state.nickname
            is NicknameResult.Invalid -> state.nickname
            is NicknameResult.Numeric -> fragment.getString(state.value)
        }
    }
}

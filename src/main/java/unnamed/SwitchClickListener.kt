package unnamed

import android.view.View

class SwitchClickListener(
    private val owner: AuthorizationFragmentBase<*>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        // kind 0 sends the login and any other value the registration; viewModel must be a
        // non-null AuthorizationViewModel.
        when (kind) {
            0 -> {
                (owner.viewModel!! as AuthorizationViewModel).onLoginClick()
            }

            else -> {
                (owner.viewModel!! as AuthorizationViewModel).onRegisterClick()
            }
        }

    }
}

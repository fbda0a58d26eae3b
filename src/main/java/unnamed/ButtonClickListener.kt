/*
 * Forwards a click to the fragment's registration view model, showing login when actionType is 0
 * and registration for any other value.
 */
package unnamed

import android.view.View

class ButtonClickListener(
    private val target: AuthorizationFragmentBase<*>,
    private val actionType: Int,
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                getViewModel().showLogin()
            }
            
            else -> {
                getViewModel().showRegistration()
            }
        }
    }
    
    private fun getViewModel(): ReporterRegistrationViewModel {
        return target.viewModel
    }
}

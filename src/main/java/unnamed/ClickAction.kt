/*
 * Click listener that calls onContinue on the screen's view model.
 */
package unnamed

import android.view.View

class ClickAction (
    private val kind : Int,
    private val screen : SelectHaveAccountFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Every kind, 0 or any other, leads to onContinue. A null viewModel throws at !!.
        when(kind){
            0 -> (screen.viewModel!! as SelectHaveAccountViewModel).onContinue()
            else -> (screen.viewModel!! as SelectHaveAccountViewModel).onContinue()
        }
    }
}

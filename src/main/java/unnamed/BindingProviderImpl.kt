package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

/**
 * Inflates layout/duo_auth_fragment, the two-factor code screen (WelcomeChatFragment), and holds
 * its views while the fragment's view exists.
 */
class BindingProviderImpl : BindingProvider {
    private var root: View? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.duo_auth_fragment, container, false).also { root = it }

    override fun onDestroyView() {
        root = null
    }

    private fun <V : View> find(id: Int): V = checkNotNull(root) { "no view" }.findViewById(id)!!

    fun codeField(): EditText = find(R.id.duoAuthCodeField)

    fun nextButton(): Button = find(R.id.duoAuthNextButton)

    fun backButton(): Button = find(R.id.duoAuthBackButton)

    /** The line that says where the code comes from. */
    val textView: TextView get() = find(R.id.duoAuthDescription)
}

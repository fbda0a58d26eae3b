package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels

/**
 * The account tab's log-out part: one button; a click asks [AccountLogoutViewModel] to log out
 * (it confirms first).
 */
class AccountLogoutPart(private val viewModelFactory: ViewModelFactory) : BaseFragment() {
    private val viewModel: AccountLogoutViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(inflater.context).apply {
            setText(R.string.log_out_text)
            setOnClickListener { viewModel.onLogoutClick() }
        }
}

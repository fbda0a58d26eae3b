package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

/**
 * The support tab's FAQ part: the view model's FAQ items, each in its section
 * ([SupportFaqFlowCollector]); a tap on a question shows its answer ([FaqClickListener]).
 */
class SupportFaqPart(private val viewModelFactory: ViewModelFactory) :
    BaseBindingFragment<SupportFaqViewModel, SupportFaqPartBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SupportFaqPartBinding = SupportFaqPartBinding::inflate

    override fun viewModelLazy() = viewModels<SupportFaqViewModel> { viewModelFactory }

    fun binding(): SupportFaqPartBinding = binding

    override fun initFlowCollectors() {
        viewLifecycleOwner.lifecycleScope.launch {
            SupportFaqFlowCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.faqItems, this@SupportFaqPart).collect()
        }
    }
}

/** Binding of layout/faq_part: the four sections' question containers. */
class SupportFaqPartBinding(
    private val rootView: LinearLayout,
    val faqSurfers: LinearLayout,
    val faqPssh: LinearLayout,
    val faqHw: LinearLayout,
    val faqGeneral: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SupportFaqPartBinding {
            val view = inflater.inflate(R.layout.faq_part, parent, false)
            if (attachToParent) parent?.addView(view)
            return SupportFaqPartBinding(
                view as LinearLayout,
                view.findViewById(R.id.faq_part_account_item_placeholder)!!,
                view.findViewById(R.id.faq_part_deposit_withdraw_item_placeholder)!!,
                view.findViewById(R.id.faq_part_robots_item_placeholder)!!,
                view.findViewById(R.id.faq_part_trading_item_placeholder)!!,
            )
        }
    }
}

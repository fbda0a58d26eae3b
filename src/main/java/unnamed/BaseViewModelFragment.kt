/*
 * After super.onCreate, fills the lateinit viewModel from viewModelLazy and calls initialize on
 * it; reading viewModel before that throws.
 */
package unnamed

import android.os.Bundle

abstract class BaseViewModelFragment<VM : BaseViewModel>(
    bindingProvider: BindingProvider,
) : BaseBindingFragment2(bindingProvider), ViewModelOwner<VM> {

  override lateinit var viewModel: VM

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = viewModelLazy().value
    viewModel.initialize()
  }
}

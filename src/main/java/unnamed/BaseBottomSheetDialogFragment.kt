package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet over a view model [VM] that holds the callbacks the sheet reports to. */
abstract class BaseBottomSheetDialogFragment<VM : CallbackComponent> : BottomSheetDialogFragment()

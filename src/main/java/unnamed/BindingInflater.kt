package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

/** A binding's inflate function (inflater, parent, attach), as [BaseBindingFragment.bindingInflater] takes it. */
typealias BindingInflater<VB> = (LayoutInflater, ViewGroup?, Boolean) -> VB

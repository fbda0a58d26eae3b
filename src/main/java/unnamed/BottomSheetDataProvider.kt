package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.flow.Flow

/**
 * Gives a bottom sheet its data (SimpleBottomSheetWithDataFragment): once, when the view is made
 * ([getData], null while there is none), and as it changes ([stateFlow]).
 */
interface DataProvider<T> {
    suspend fun getData(): T?

    val stateFlow: Flow<T>
}

/** The pages of DefaultBottomSheetFragment. */
typealias ViewPagerBottomSheetDataProvider = ViewPagerBottomSheetData

/** Told when a bottom sheet is dismissed. */
interface DismissCallbacks {
    fun onDismiss()
}

/** A binding's inflate, as the bottom sheets name it. */
typealias Inflate<VB> = (LayoutInflater, ViewGroup?, Boolean) -> VB

/** Takes the view out of the layout. */
fun View.gone() {
    visibility = View.GONE
}

package unnamed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the app's activities. injectDependencies runs before super.onCreate, so that what it
 * installs (fragment factory, splash screen, viewModelFactory) is in place before fragments are
 * restored.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Builds the activity's view models; set by injectDependencies. */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract fun injectDependencies()

    abstract fun getBinding(): ViewBinding

    abstract fun getActivityScope(): CoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
    }
}

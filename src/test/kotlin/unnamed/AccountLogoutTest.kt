package unnamed

import android.os.Looper
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account screen's logout button asks first; only the dialog's confirm action logs out. */
@RunWith(RobolectricTestRunner::class)
class AccountLogoutTest {

    private class Callbacks : AccountCallbacks {
        var logouts = 0
        override fun openAccount() {}
        override suspend fun openWithdrawal() {}
        override fun openMain() {}
        override fun openProfile() {}
        override fun openAccountActivation() {}
        override suspend fun openDeposit() {}
        override suspend fun logout() { logouts++ }
        override fun openAccountBanner() {}
    }

    private class Dialogs : ShowAlertDialogUseCase {
        val shown = mutableListOf<DialogModel>()
        override fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager?, priority: Int?) { shown += dialog }
        override fun dismissAll() { shown.clear() }
    }

    @Test
    fun logoutClickShowsTheDialogAndItsConfirmLogsOut() {
        val callbacks = Callbacks()
        val dialogs = Dialogs()
        val viewModel = AccountLogoutViewModelBase(callbacks, dialogs)

        viewModel.onLogoutClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialogs.shown.single() is DialogModel.TradeDialog)
        assertEquals(0, callbacks.logouts)

        LogoutCallback(viewModel)()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, callbacks.logouts)
    }
}

package unnamed

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The settings and language screens' hand-written bindings find their views in their layouts. */
@RunWith(RobolectricTestRunner::class)
class AccountViewsTest {

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        return controller.setup().get()
    }

    @Test
    fun settingsBindingHoldsItsRowsAndTheToolbarGoesBack() {
        val activity = activity()
        val binding = SettingsFragmentBinding.inflate(LayoutInflater.from(activity))

        assertEquals(R.id.one_click_deals_view, binding.oneClickDealView.root.id)
        assertEquals(R.id.one_click_stop_view, binding.oneClickStopRobot.root.id)
        binding.oneClickDealView.titleSwitch.setText(R.string.one_click_deals_text)
        assertEquals("One-click deals", binding.oneClickDealView.titleSwitch.text.toString())
        binding.centeredToolbar.title = "Settings"
        assertEquals("Settings", binding.centeredToolbar.title.toString())
        binding.centeredToolbar.init(activity)
        assertNotNull(binding.centeredToolbar.navigationIcon)
    }

    @Test
    fun languageViewsHoldTheirFieldsUntilDestroyed() {
        val inflater = LayoutInflater.from(activity())
        val screen = ChangeLanguageFragmentView()
        val root = screen.setsCommon(inflater, null)
        assertSame(root, screen.recycler.parent)
        screen.destroyView()
        assertThrows(NullPointerException::class.java) { screen.saveButton }

        val item = LanguageItemViewHolder()
        val row = item.onCreateView(inflater, null)
        assertSame(row, item.languageName.parent)
        assertSame(item.root, item.languageRoot)
    }

    @Test
    fun balanceAmountsDropCentsAndKeepTheirCurrency() {
        assertEquals("\u202a$1,234", CurrencyAmountFormatter(MoneyAmount(1234.7, "usd"))())
        assertEquals("\u202a\u01101,234", CurrencyAmountFormatter(MoneyAmount(1234, "DEMO"))())
        assertEquals("\u202a1,234 XYZ", CurrencyAmountFormatter(MoneyAmount(1234, "xyz"))())
    }

    @Test
    fun accountRowHoldsItsViewsUntilCleared() {
        val holder = AccountItemHolder()
        val row = holder.inflate(LayoutInflater.from(activity()), null)

        assertSame(row, holder.container)
        assertSame(row, holder.balance.parent)
        holder.clearBinding()
        assertThrows(NullPointerException::class.java) { holder.title }
    }
}

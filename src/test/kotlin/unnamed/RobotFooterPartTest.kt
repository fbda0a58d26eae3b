package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.google.gson.Gson
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RobotFooterPartTest {
    @Test
    fun footerShowsTheConfigsSupportAddressAndTheDisclaimers() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        appData.commonConfig.value = Gson().fromJson(
            """{"result":{"domain":"broker.test","support_email":"help@broker.test"}}""", ConfigResponse::class.java
        ).toCommonConfig()
        val viewModel = RobotFooterViewModel(appData, context.resources)
        val factory = ViewModelFactory(mapOf(RobotFooterViewModel::class.java to Provider<ViewModel> { viewModel }))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_App) }.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        val part = RobotFooterPart(factory)
        FragmentPartManager().attach(part, R.id.container, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        with(part.binding) {
            assertEquals("Questions? Write to us at help@broker.test", robotFooterFirstItem.footerItemText.text.toString())
            assertEquals("Trading is not Trading Platform and does not trade on your behalf", robotFooterSecondItem.footerItemText.text.toString())
            assertEquals("We neither provide investment advice nor guarantee any profit", robotFooterThirdItem.footerItemText.text.toString())
        }
    }
}

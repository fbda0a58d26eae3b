/*
 * Acts as a multi-purpose factory: get() switches on providerId and builds one object from the
 * module and the value of the single dependency provider. Each branch casts the module and
 * dependency.get() to the types it expects, so a mismatched pairing fails with ClassCastException
 * at get() time. Branch 1 builds onboarding content and branch 3 builds tutorial content, both
 * from Android string resources. Branches 2 and 6 produce Retrofit services. Branch 5 builds the
 * SDK database. Branches 0, 4 and 7 wrap or unwrap another dependency. Any other id falls through
 * to a debug logger.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.fensanix.sdk.db.SdkDb

// Creates the dependency selected by providerId from the given module.
public class ServiceProvider2(
  public val `module`: Any,
  public val dependency: Provider<Any>,
  public val providerId: Int,
) : Factory<Any?> {
  public override fun `get`(): Any? {
    when (providerId) {
      0 -> {
        val dn = module as StorageModule
        val ej = dependency.get() as LocalExperiment2
        // Returns the experiment's value() rather than the experiment object itself.
        return ej.value()
      }
      1 -> {
        val m = module as ComponentHolder
        val context = dependency.get() as Context
        // Four slots are filled below, in order; all must be set before listOf, because the list
        // is cast to non-null pages.
        val wrs = arrayOfNulls<OnboardingPage>(4)
        val onboarding_1 = Images.onboarding_1
        val string = context.getString(StringResourceIds.onb_welcome)
        // Every page uses the same welcome title, with the app name substituted into it. Only the
        // subtitle changes from page to page.
        val s = string.format(context.getString(AppStringIds.app_name))
        val string1 = context.getString(StringResourceIds.onb_try_robot)
        // The try-robot subtitle takes the platform name as its format argument. The other three
        // subtitles are used as they are.
        val s1 = string1.format(context.getString(AppStringIds.platform_name))
        wrs[0] = OnboardingPage(s,s1,false,onboarding_1,false)
        val onboarding_2 = Images.onboarding_2
        val string2 = context.getString(StringResourceIds.onb_welcome)
        val s2 = string2.format(context.getString(AppStringIds.app_name))
        val string3 = context.getString(StringResourceIds.onb_analysis)
        wrs[1] = OnboardingPage(s2,string3,false,onboarding_2,false)
        val onboarding_3 = Images.onboarding_3
        val string4 = context.getString(StringResourceIds.onb_welcome)
        val s3 = string4.format(context.getString(AppStringIds.app_name))
        val string5 = context.getString(StringResourceIds.onb_demo)
        wrs[2] = OnboardingPage(s3,string5,false,onboarding_3,false)
        val onboarding_4 = Images.onboarding_4
        val string6 = context.getString(StringResourceIds.onb_welcome)
        val s4 = string6.format(context.getString(AppStringIds.app_name))
        val string7 = context.getString(StringResourceIds.onb_support)
        wrs[3] = OnboardingPage(s4,string7,false,onboarding_4,false)
        // The cast is unchecked. It holds only because every one of the four slots was assigned
        // above.
        val list = listOf(*wrs) as List<OnboardingPage>
        return OnboardingData(list)
      }
      2 -> {
        val tw = module as NetworkModule
        val u = dependency.get() as OriginInterceptor
        val b2 = Retrofit.Builder()
        b2.baseUrl("https:/api.service.example/")
        // The HTTP client is built from the injected interceptor and stored directly on the
        // builder's b field, before build().
        b2.b = HttpClientFactory.createClient(u)
        val gson: Gson = Gson()
        // Responses are converted through a Gson-backed converter factory, using a new Gson
        // instance on each call.
        b2.addConverterFactory(JsonConverterFactory(gson))
        val cn = b2.build()
        val o = cn.create(PlatformHttpService::class.java)
        val vj = o as PlatformHttpService
        // Runs a non-null check on the created service before it is handed out.
        CommonUtils.requireNonNullProvidesOther(vj)
        return vj
      }
      3 -> {
        val j = module as TutorialModule
        val context = dependency.get() as Context
        // The tutorial has three pages. The first two subtitles are formatted with the platform
        // name and the third with the app name.
        val wrs = arrayOfNulls<OnboardingPage>(3)
        val ae_anim_money = AnimationResIds.ae_anim_money
        val string = context.getString(StringResourceIds.tutorial_tour_1_title)
        val string1 = context.getString(StringResourceIds.tutorial_tour_page_2_sub_title)
        val s = string1.format(context.getString(AppStringIds.platform_name))
        wrs[0] = OnboardingPage(string,s,true,ae_anim_money,false)
        val ae_anim_radar = AnimationResIds.ae_anim_radar
        val string2 = context.getString(StringResourceIds.autotrading_signals_text)
        val string3 = context.getString(StringResourceIds.tutorial_tour_2_sub_title)
        val s1 = string3.format(context.getString(AppStringIds.platform_name))
        wrs[1] = OnboardingPage(string2,s1,true,ae_anim_radar,true)
        val ae_anim_box = AnimationResIds.ae_anim_box
        val string4 = context.getString(StringResourceIds.tutorial_tour_6_title)
        val string5 = context.getString(StringResourceIds.tutorial_tour_page_6_sub_title)
        val s2 = string5.format(context.getString(AppStringIds.app_name))
        wrs[2] = OnboardingPage(string4,s2,false,ae_anim_box,true)
        val list = listOf(*wrs) as List<OnboardingPage>
        return TutorialData(list)
      }
      4 -> {
        val holder = module as ModuleHolder
        val emailValidator = dependency.get() as EmailValidator
        val emailValidationUseCase = EmailValidationUseCase(emailValidator)
        return emailValidationUseCase
      }
      5 -> {
        val holder = module as FloatConverter
        val sdkContext = dependency.get() as SdkContext
        val context = sdkContext.appContext()
        // The database name is fixed, so every instance built here targets the same named store.
        val db = LifecycleStartObserver.databaseBuilder(context,SdkDb::class.java,"jivo-sdk-db").build()
        return db as SdkDb
      }
      6 -> {
        val apModule = module as RetrofitModule
        val cn = dependency.get() as Retrofit
        // Unlike branch 2, this uses the injected Retrofit instance and only creates the PushApi
        // interface from it.
        val o = cn.create(PushApi::class.java)
        val uz = o as PushApi
        CommonUtils.requireNonNullProvidesOther(uz)
        return uz
      }
      7 -> {
        val holder = module as FloatConverter
        // The cast is unchecked: the map's key and value types are not verified at runtime.
        val map = dependency.get() as Map<PushType,PushHandler>
        val pushMessageRouter = PushMessageRouter(map)
        return pushMessageRouter
      }
      else -> {
        val j = module as SdkContext2
        val qw = dependency.get() as EventLogger
        // The fallback calls dependency.get() and checks its type, but returns a new
        // NoopDebugLogger whatever that value is.
        val noopDebugLogger = NoopDebugLogger()
        return noopDebugLogger
      }
    }
  }
}

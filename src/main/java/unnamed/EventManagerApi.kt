package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import org.json.JSONObject

/** The rating dialog's analytics, sent through [reporter] as JSON events. */
class EventManagerApi(private val reporter: ReporterApi) {
    fun sendRatingEvent(category: String, starCount: Int?) =
        reporter.sendJson(JSONObject().put("event", "rating").put("category", category).put("stars", starCount ?: JSONObject.NULL))

    fun sendRatingCloseEvent(starCount: Int, category: String, screen: String?) =
        reporter.sendJson(JSONObject().put("event", "rating_close").put("category", category).put("stars", starCount).put("screen", screen ?: JSONObject.NULL))

    fun sendRateUsClickEvent(category: String) =
        reporter.sendJson(JSONObject().put("event", "rate_us_click").put("category", category))
}

/** The app's package, for the store page the rating dialog opens. */
class PackageNameProvider(val context: android.content.Context)

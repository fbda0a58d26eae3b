// Stands in for Google's sign-in service (Google Play services' account picker, which Robolectric
// and this machine don't have): the Activity result that the sign-in intent of play-services-auth
// returns, for the account a test or a run chooses. Its id token is an unsigned JWT whose claims
// carry the account's id (sub) and e-mail, which the stand-in backend reads as Google's token
// check would.
package stub.google

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject

object GoogleAccountStandIn {

    /** The result data of a sign-in that picked the account [id] with [email]. */
    fun signedIn(id: String, email: String): Intent {
        val json = JSONObject()
            .put("id", id).put("email", email).put("tokenId", idToken(id, email))
            .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
            .put("obfuscatedIdentifier", id).put("grantedScopes", JSONArray(listOf("openid", "profile", "email")))
        // The library's own reader of a stored account builds it from that JSON.
        val account = GoogleSignInAccount.zab(json.toString())
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    /** The result data of a sign-in the user cancelled. */
    fun cancelled(): Intent = Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))

    /** An id token as Google issues it, unsigned: header, claims, empty signature. */
    fun idToken(id: String, email: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = JSONObject().put("alg", "none").put("typ", "JWT").toString()
        val claims = JSONObject().put("iss", "accounts.google.com").put("sub", id).put("email", email).toString()
        return encoder.encodeToString(header.toByteArray()) + "." + encoder.encodeToString(claims.toByteArray()) + "."
    }

    /** The account id (sub) of an id token, or null when [token] is none. */
    fun subjectOf(token: String?): String? = runCatching {
        val claims = String(Base64.getUrlDecoder().decode(token!!.split('.')[1]))
        JSONObject(claims).getString("sub")
    }.getOrNull()
}

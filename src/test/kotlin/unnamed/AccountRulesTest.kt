package unnamed

import com.api.core.backend.domain.models.responseModels.CommonMakeDeposit
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.google.gson.JsonParser
import com.welmefen.core.backend.modelsResponse.MakeDepositResponseImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

/** The account and deposit rules: nickname check, account mode flag, deposit events, activation type. */
class AccountRulesTest {

    @Test
    fun nicknameTakesThreeToFifteenCharactersWithoutSpaces() {
        val validator = UsernameValidator()
        assertTrue(validator.isValidText("abc"))
        assertTrue(validator.isValidText("a".repeat(15)))
        assertFalse(validator.isValidText("ab"))
        assertFalse(validator.isValidText("a".repeat(16)))
        assertFalse(validator.isValidText("ab cd"))
    }

    @Test
    fun onlyZeroMeansTheRealAccount() = runBlocking {
        val modes = AccountModeFlowMapper(flowOf(0, 1, null, 7)).toList()
        assertEquals(listOf(AccountMode.REAL, AccountMode.DEMO, AccountMode.DEMO, AccountMode.DEMO), modes)
    }

    @Test
    fun depositEventsBecomeDepositsAndErrorsPassThrough() = runBlocking {
        val response = MakeDepositResponseImpl().apply {
            message = MakeDepositResponseImpl.DepositCompleted(amount = "100", currency = "USD")
        }
        val error = ResultError(CommonError.NotImplemented())
        val results = DepositEventsFlow(flowOf(ResultOk(response), error)).toList()

        assertEquals(CommonMakeDeposit("100", "USD"), (results[0] as ResultOk).result)
        assertSame(error, results[1])
    }

    @Test
    fun newsEntriesConvertToDepositResponsesOneByOne() = runBlocking {
        val received = mutableListOf<MakeDepositResponseImpl>()
        val emitter = DepositEventsEmitter(FlowCollector { received.add(it) })
        val entries = listOf(
            JsonParser.parseString("""{"d": {"amount": "25", "currency": "EUR"}}""").asJsonObject,
            JsonParser.parseString("""{"d": {"amount": "7"}}""").asJsonObject,
        )
        emitter.emit(entries)

        assertEquals(listOf(CommonMakeDeposit("25", "EUR"), CommonMakeDeposit("7", null)), received.map { it.getResult() })
    }

    @Test
    fun languageCatalogueGivesTagsAndFallsBackToEnglish() {
        val languages = LocaleResolver()
        assertEquals("ko_KR", languages.getLocaleTag(languages.koreanLanguage))
        assertEquals("en_US", languages.getLocaleTag(languages.englishLanguage))
        assertEquals(13, languages.supportedLanguages.size)

        val device = Locale.getDefault()
        try {
            Locale.setDefault(Locale("fr"))
            assertEquals(languages.frenchLanguage, languages.defaultValue())
            Locale.setDefault(Locale("xx"))
            assertEquals(languages.englishLanguage, languages.defaultValue())
        } finally {
            Locale.setDefault(device)
        }
    }

    @Test
    fun englishCheckFollowsTheAppLanguage() = runBlocking {
        val language = LanguageUseCase()
        language.setLanguage("en-US")
        assertTrue(CheckEnLanguageUseCase(language, LocaleResolver()).check())
        language.setLanguage("tr")
        assertFalse(CheckEnLanguageUseCase(language, LocaleResolver()).check())
    }

    @Test
    fun activationTypeHolderStartsWithActivation() {
        val holder = ActivationTypeHolder()
        assertEquals(ActivationType.ACTIVATION, holder.type.value)
        holder.setType(ActivationType.NEW_OPERATIONS)
        assertEquals(ActivationType.NEW_OPERATIONS, holder.type.value)
    }
}

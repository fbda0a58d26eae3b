/*
 * Turns the server's configuration reply into the app's own CommonConfig model. ConfigResponse
 * holds an optional Result payload whose fields are all nullable, each tied to a JSON key by its
 * JsonName annotation. toCommonConfig reads that payload, fills every missing value with a fixed
 * default, and flattens nested values into common types: server addresses, currencies, strategy
 * tables and event flags. Strategy tables go through normalizeStrategies, which builds
 * case-normalized StrategyInfoKey entries, and DEFAULT_STRATEGIES_MAP is used only when a table is
 * absent. The equals, hashCode and toString overrides on both classes are written out field by
 * field.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.domain.models.resultModels.HttpResponse
import com.api.core.backend.repositories.app_data.models.CommonAvailableAccountEvent
import com.api.core.backend.repositories.app_data.models.CommonConfig
import com.api.core.backend.repositories.app_data.models.CommonServer
import com.api.core.backend.repositories.app_data.models.EventConfig
import com.api.core.backend.repositories.app_data.models.StrategyInfoKey

import java.util.Locale

import unnamed.JsonName

/**
 * The payload type passed to HttpResponse is the nullable Result, so a reply without a payload can
 * still be held by this class.
 */
class ConfigResponse : HttpResponse<ConfigResponse.Result?>() {
    /**
     * The only state this class compares, hashes or prints; when it is null, toCommonConfig
     * returns null instead of a config built from defaults.
     */
    private val result: Result? = null

    /**
     * Every field is nullable and starts as null, so a key missing from the reply stays null here;
     * defaults are applied only later, in toCommonConfig.
     */
    class Result {
        @JsonName("is_show")
        var isShow: Boolean? = null

        @JsonName("chat_is_show")
        var chatIsShow: Boolean? = null

        @JsonName("is_show_stub")
        var isShowStub: Boolean? = null

        @JsonName("last_stub_version")
        var lastStubVersion: String? = null

        @JsonName("is_vpn")
        var isVpn: Boolean? = null

        /**
         * Goes to CommonConfig as an empty string when missing, like the country and domain that
         * follow.
         */
        @JsonName("a_id")
        var affiliateId: String? = null

        @JsonName("country")
        var country: String? = null

        @JsonName("domain")
        var domain: String? = null

        /**
         * Unlike domain, this field and the two after it are passed on as null when missing, with
         * no empty-string default.
         */
        @JsonName("default_domain")
        var defaultDomain: String? = null

        @JsonName("platform_config_domain")
        var platformConfigDomain: String? = null

        @JsonName("mobile_request_domain")
        var mobileDomain: String? = null


        /**
         * When missing, toCommonConfig uses a literal 20 here instead of a named constant.
         */
        @JsonName("max_earn_demo")
        var maxEarnDemo: Int? = null

        /**
         * When missing, this falls back to DEFAULT_INIT_BET.
         */
        @JsonName("init_bet")
        var initBet: Int? = null

        @JsonName("last_app_version")
        var lastAppVersion: String? = null

        @JsonName("minimal_app_version")
        var minAppVersion: String? = null

        @JsonName("platform_package_name")
        var platformPackageName: String? = null

        @JsonName("platform_app_link")
        var platformAppLink: String? = null

        /**
         * Only each server's address is carried into CommonServer, and a null address becomes an
         * empty string; a missing list becomes an empty list.
         */
        @JsonName("servers_list")
        var serversList: List<ServerResponse>? = null

        @JsonName("currencies")
        var currencies: List<Currency>? = null

        /**
         * The JSON key re_reg fills this flag, and toCommonConfig treats a missing value as true.
         */
        @JsonName("re_reg")
        var showNotOurUserFragment: Boolean? = null

        @JsonName("deposit_url")
        var depositUrl: String? = null

        @JsonName("deposit_url_lite")
        var depositUrlLite: String? = null

        @JsonName("withdraw_url")
        var withdrawUrl: String? = null

        @JsonName("landing_registration_link")
        var loginUrl: String? = null

        /**
         * Outer key is a strategy name and inner key a currency code, e.g. {"moderate": {"USD":
         * 100}}, which normalizeStrategies turns into StrategyInfoKey("MODERATE", "usd") to 100.
         */
        @JsonName("strategies")
        var strategies: Map<String, Map<String, Int>>? = null

        @JsonName("double_strategies")
        var doubleStrategies: Map<String, Map<String, Int>>? = null

        @JsonName("recommended_deposit")
        var recommendedDeposit: Map<String, Int>? = null

        /**
         * When missing, the config gets CommonAvailableAccountEvent(false).
         */
        @JsonName("available_events")
        var availableEvents: AvailableAccountEvent? = null

        @JsonName("jivoId")
        var jivoKey: String? = null

        /**
         * Each entry becomes one EventConfig(key, value), in the map's iteration order.
         */
        @JsonName("events")
        var events: Map<String, Boolean>? = null

        @JsonName("captcha_site_key")
        var captchaSiteKey: String? = null

        @JsonName("crypto_enable")
        var cryptoEnable: Boolean? = null

        @JsonName("crypto_enable_huawei")
        var cryptoEnableHuawei: Boolean? = null

        /**
         * Passed on with toString(), so a missing value becomes the four-letter text "null", not
         * an empty string.
         */
        @JsonName("a_id_getprofit")
        var affiliateIdGetProfit: Long? = null

        /**
         * A missing list becomes an empty list in the config.
         */
        @JsonName("filter_asset_id")
        var filterAssetId: List<Int>? = null

        @JsonName("support_email")
        var supportEmail: String? = null

        @JsonName("show_rate")
        var showRateDialog: Boolean? = null

        @JsonName("amplitude_key")
        var amplitudeApiKey: String? = null

        @JsonName("amplitude_user_lookup_project_id")
        var userLookupProjectId: String? = null

        @JsonName("amplitude_user_lookup_link_prefix")
        var userLookupLinkPrefix: String? = null

        /**
         * Compares every one of the forty fields with ==, so lists and maps are compared by
         * content. The field set must stay the same as in hashCode, or equal objects could hash
         * differently.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || (other is Result &&
                    isShow == other.isShow &&
                    chatIsShow == other.chatIsShow &&
                    isShowStub == other.isShowStub &&
                    lastStubVersion == other.lastStubVersion &&
                    isVpn == other.isVpn &&
                    affiliateId == other.affiliateId &&
                    country == other.country &&
                    domain == other.domain &&
                    defaultDomain == other.defaultDomain &&
                    platformConfigDomain == other.platformConfigDomain &&
                    mobileDomain == other.mobileDomain &&
                    maxEarnDemo == other.maxEarnDemo &&
                    initBet == other.initBet &&
                    lastAppVersion == other.lastAppVersion &&
                    minAppVersion == other.minAppVersion &&
                    platformPackageName == other.platformPackageName &&
                    platformAppLink == other.platformAppLink &&
                    serversList == other.serversList &&
                    currencies == other.currencies &&
                    showNotOurUserFragment == other.showNotOurUserFragment &&
                    depositUrl == other.depositUrl &&
                    depositUrlLite == other.depositUrlLite &&
                    withdrawUrl == other.withdrawUrl &&
                    loginUrl == other.loginUrl &&
                    strategies == other.strategies &&
                    doubleStrategies == other.doubleStrategies &&
                    recommendedDeposit == other.recommendedDeposit &&
                    availableEvents == other.availableEvents &&
                    jivoKey == other.jivoKey &&
                    events == other.events &&
                    captchaSiteKey == other.captchaSiteKey &&
                    cryptoEnable == other.cryptoEnable &&
                    cryptoEnableHuawei == other.cryptoEnableHuawei &&
                    affiliateIdGetProfit == other.affiliateIdGetProfit &&
                    filterAssetId == other.filterAssetId &&
                    supportEmail == other.supportEmail &&
                    showRateDialog == other.showRateDialog &&
                    amplitudeApiKey == other.amplitudeApiKey &&
                    userLookupProjectId == other.userLookupProjectId &&
                    userLookupLinkPrefix == other.userLookupLinkPrefix)
        }


        /**
         * Kotlin's hashCode on a nullable value gives 0 for null, so null fields add nothing but
         * are still multiplied through. If every field is null the result is 0. If only isShow is
         * true, the result is true.hashCode() times 31 to the 39th power, with Int overflow
         * wrapping.
         */
        override fun hashCode(): Int {
            var result = isShow.hashCode()
            result = 31 * result + chatIsShow.hashCode()
            result = 31 * result + isShowStub.hashCode()
            result = 31 * result + lastStubVersion.hashCode()
            result = 31 * result + isVpn.hashCode()
            result = 31 * result + affiliateId.hashCode()
            result = 31 * result + country.hashCode()
            result = 31 * result + domain.hashCode()
            result = 31 * result + defaultDomain.hashCode()
            result = 31 * result + platformConfigDomain.hashCode()
            result = 31 * result + mobileDomain.hashCode()
            result = 31 * result + maxEarnDemo.hashCode()
            result = 31 * result + initBet.hashCode()
            result = 31 * result + lastAppVersion.hashCode()
            result = 31 * result + minAppVersion.hashCode()
            result = 31 * result + platformPackageName.hashCode()
            result = 31 * result + platformAppLink.hashCode()
            result = 31 * result + serversList.hashCode()
            result = 31 * result + currencies.hashCode()
            result = 31 * result + showNotOurUserFragment.hashCode()
            result = 31 * result + depositUrl.hashCode()
            result = 31 * result + depositUrlLite.hashCode()
            result = 31 * result + withdrawUrl.hashCode()
            result = 31 * result + loginUrl.hashCode()
            result = 31 * result + strategies.hashCode()
            result = 31 * result + doubleStrategies.hashCode()
            result = 31 * result + recommendedDeposit.hashCode()
            result = 31 * result + availableEvents.hashCode()
            result = 31 * result + jivoKey.hashCode()
            result = 31 * result + events.hashCode()
            result = 31 * result + captchaSiteKey.hashCode()
            result = 31 * result + cryptoEnable.hashCode()
            result = 31 * result + cryptoEnableHuawei.hashCode()
            result = 31 * result + affiliateIdGetProfit.hashCode()
            result = 31 * result + filterAssetId.hashCode()
            result = 31 * result + supportEmail.hashCode()
            result = 31 * result + showRateDialog.hashCode()
            result = 31 * result + amplitudeApiKey.hashCode()
            result = 31 * result + userLookupProjectId.hashCode()
            result = 31 * result + userLookupLinkPrefix.hashCode()
            return result
        }


        /**
         * Prints each field through string concatenation, so null fields show as null and nested
         * lists and maps use their own toString.
         */
        override fun toString(): String {
            return "Result(" +
                    "isShow=" + isShow +
                    ", chatIsShow=" + chatIsShow +
                    ", isShowStub=" + isShowStub +
                    ", lastStubVersion=" + lastStubVersion +
                    ", isVpn=" + isVpn +
                    ", affiliateId=" + affiliateId +
                    ", country=" + country +
                    ", domain=" + domain +
                    ", defaultDomain=" + defaultDomain +
                    ", platformConfigDomain=" + platformConfigDomain +
                    ", mobileDomain=" + mobileDomain +
                    ", maxEarnDemo=" + maxEarnDemo +
                    ", initBet=" + initBet +
                    ", lastAppVersion=" + lastAppVersion +
                    ", minAppVersion=" + minAppVersion +
                    ", platformPackageName=" + platformPackageName +
                    ", platformAppLink=" + platformAppLink +
                    ", serversList=" + serversList +
                    ", currencies=" + currencies +
                    ", showNotOurUserFragment=" + showNotOurUserFragment +
                    ", depositUrl=" + depositUrl +
                    ", depositUrlLite=" + depositUrlLite +
                    ", withdrawUrl=" + withdrawUrl +
                    ", loginUrl=" + loginUrl +
                    ", strategies=" + strategies +
                    ", doubleStrategies=" + doubleStrategies +
                    ", recommendedDeposit=" + recommendedDeposit +
                    ", availableEvents=" + availableEvents +
                    ", jivoKey=" + jivoKey +
                    ", events=" + events +
                    ", captchaSiteKey=" + captchaSiteKey +
                    ", cryptoEnable=" + cryptoEnable +
                    ", cryptoEnableHuawei=" + cryptoEnableHuawei +
                    ", affiliateIdGetProfit=" + affiliateIdGetProfit +
                    ", filterAssetId=" + filterAssetId +
                    ", supportEmail=" + supportEmail +
                    ", showRateDialog=" + showRateDialog +
                    ", amplitudeApiKey=" + amplitudeApiKey +
                    ", userLookupProjectId=" + userLookupProjectId +
                    ", userLookupLinkPrefix=" + userLookupLinkPrefix +
                    ")"
        }
    }

    /**
     * Equality depends only on the payload. Two responses with equal Result objects, or two with
     * null results, are equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is ConfigResponse &&
                result == other.result)
    }


    /**
     * A null payload hashes to 0, which matches equals treating two null payloads as equal.
     */
    override fun hashCode(): Int {
        return result.hashCode()
    }


    override fun toString(): String {
        return "ConfigResponse(result=" + result + ")"
    }

    /**
     * The arguments to CommonConfig are positional, so their order must match its constructor
     * exactly; moving a line here changes which field gets which value.
     */
    fun toCommonConfig(): CommonConfig? {
        // run makes the Result the receiver, so its fields are read by bare name; a null result
        // skips the block and yields null.
        return result?.run {
            // Defaults applied here: most flags become false, but isShowStub and
            // showNotOurUserFragment become true. Missing strings mostly become empty, while the
            // domain variants, platform links, deposit and withdraw URLs, captchaSiteKey and
            // supportEmail stay null.
            CommonConfig(
                isShow ?: false,
                chatIsShow ?: false,
                isShowStub ?: true,
                isVpn ?: false,

                affiliateId.orEmpty(),
                country.orEmpty(),
                domain.orEmpty(),
                defaultDomain,
                platformConfigDomain,
                mobileDomain,

                loginUrl.orEmpty(),

                maxEarnDemo ?: 20,
                initBet ?: DEFAULT_INIT_BET,

                lastAppVersion.orEmpty(),
                minAppVersion.orEmpty(),
                lastStubVersion.orEmpty(),

                platformPackageName,
                platformAppLink,

                serversList?.map { CommonServer(it.address.orEmpty()) }.orEmpty(),
                currencies?.map(Currency::toCommonCurrency).orEmpty(),
                showNotOurUserFragment ?: true,

                depositUrl,
                depositUrlLite,
                withdrawUrl,

                strategies?.normalizeStrategies() ?: DEFAULT_STRATEGIES_MAP,
                doubleStrategies?.normalizeStrategies() ?: DEFAULT_STRATEGIES_MAP,

                recommendedDeposit ?: emptyMap(),

                availableEvents?.toCommon() ?: CommonAvailableAccountEvent(false),
                jivoKey.orEmpty(),
                captchaSiteKey,

                events?.map { EventConfig(it.key, it.value) }.orEmpty(),

                cryptoEnable ?: false,
                cryptoEnableHuawei ?: false,
                affiliateIdGetProfit.toString(),
                filterAssetId.orEmpty(),
                supportEmail,
                showRateDialog ?: false,
                amplitudeApiKey.orEmpty(),
                userLookupProjectId.orEmpty(),
                userLookupLinkPrefix.orEmpty(),
            )
        }
    }

    /**
     * Holds the fallback values and the strategy normalizer used by toCommonConfig.
     */
    companion object {
        /**
         * Used only when init_bet is missing from the reply.
         */
        private const val DEFAULT_INIT_BET = 20

        /**
         * Used only when a strategy table is null. An empty table from the server is not null, so
         * normalizeStrategies turns it into an empty map and these defaults do not apply.
         */
        private val DEFAULT_STRATEGIES_MAP: Map<StrategyInfoKey, Int> = mapOf(
            StrategyInfoKey(strategyName = "CONSERVATIVE", currencyCode = "usd") to 10,
            StrategyInfoKey(strategyName = "CAUTIOUS", currencyCode = "usd") to 50,
            StrategyInfoKey(strategyName = "MODERATE", currencyCode = "usd") to 100,
            StrategyInfoKey(strategyName = "ASSERTIVE", currencyCode = "usd") to 500,
            StrategyInfoKey(strategyName = "AGGRESSIVE", currencyCode = "usd") to 1000,
        )

        // Flattens strategy -> currency -> value into keys with an upper-case name and a lower-case currency.
        private fun Map<String, Map<String, Int>>.normalizeStrategies(): Map<StrategyInfoKey, Int> {
            // LinkedHashMap keeps the server's iteration order in the result.
            val normalized = LinkedHashMap<StrategyInfoKey, Int>()
            // The loop is nested, so a strategy with three currencies adds three entries; a
            // strategy whose currency map is empty adds none.
            for ((strategyName, currencyMap) in this@normalizeStrategies) {
                for ((currency, value) in currencyMap) {
                    // Keys that differ only in case fold together. For example, {"moderate":
                    // {"USD": 100}} and {"MODERATE": {"usd": 150}} both give ("MODERATE", "usd"),
                    // and the value iterated last wins.
                    normalized.put(
                        StrategyInfoKey(
                            strategyName = strategyName.uppercase(Locale.ROOT),
                            currencyCode = currency.lowercase(Locale.ROOT),
                        ),
                        value,
                    )
                }
            }
            // The value is returned as a Map, so callers see it as read-only, although the object
            // is still a LinkedHashMap.
            return normalized
        }
    }
}

/*
 * Holds one configuration snapshot as forty read-only constructor properties and gives this plain
 * class value semantics by hand. equals, hashCode and toString each walk the same forty properties
 * in declaration order. Two instances are therefore equal exactly when every property is equal,
 * and equal instances always hash alike. Lists and maps compare and hash by content, so their
 * elements' own equals and hashCode decide the result. Adding a property means adding it to all
 * three methods; otherwise instances that differ only in it compare equal and print the same.
 */
package com.api.core.backend.repositories.app_data.models

import com.api.core.backend.repositories.currency.models.CommonCurrency

class CommonConfig(
    val isShow: Boolean,
    val chatIsShow: Boolean,
    val isShownStub: Boolean,
    val isVpn: Boolean,
    val affiliateId: String,
    val country: String,
    val domain: String,
    val cookiesDomain: String?,
    val platformConfigDomain: String?,
    val mobileDomain: String?,
    val loginUrl: String,
    val maxEarnDemo: Int,
    val initBet: Int,
    val lastAppVersion: String,
    val minAppVersion: String,
    val lastStubVersion: String,
    val platformPackageName: String?,
    val platformAppLink: String?,
    val serversList: List<CommonServer>,
    val currencies: List<CommonCurrency>,
    val showNotOurUserFragment: Boolean,
    val depositUrl: String?,
    val depositUrlLite: String?,
    val withdrawUrl: String?,
    val strategiesAmounts: Map<StrategyInfoKey, Int>,
    val doubleStrategiesAmounts: Map<StrategyInfoKey, Int>,
    val recommendedDeposit: Map<String, Int>,
    val accountTransitionEvent: CommonAvailableAccountEvent,
    val jivoKey: String,
    val captchaSiteKey: String?,
    val events: List<EventConfig>,
    val isCryptoEnabledGoogle: Boolean,
    val isCryptoEnabledHuawei: Boolean,
    val affiliateIdGetProfit: String,
    val filterAssetId: List<Int>,
    val supportEmail: String?,
    val showRateDialog: Boolean,
    val amplitudeApiKey: String,
    val userLookupProjectId: String,
    val userLookupLinkPrefix : String,
) {
    /**
     * Compares property by property and returns false at the first mismatch; the order of checks
     * only changes how soon a mismatch is found, not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also covers null: other?.javaClass is then null and differs from this class, so null
        // returns false before the cast.
        if (javaClass != other?.javaClass) return false

        // Cannot throw here, since the class check above already matched.
        other as CommonConfig

        if (isShow != other.isShow) return false
        if (chatIsShow != other.chatIsShow) return false
        if (isShownStub != other.isShownStub) return false
        if (isVpn != other.isVpn) return false
        if (affiliateId != other.affiliateId) return false
        if (country != other.country) return false
        if (domain != other.domain) return false
        // Nullable strings compare with ==, so two nulls are equal and null never equals a
        // non-null value.
        if (cookiesDomain != other.cookiesDomain) return false
        if (platformConfigDomain != other.platformConfigDomain) return false
        if (mobileDomain != other.mobileDomain) return false
        if (loginUrl != other.loginUrl) return false
        // Int fields compare by value.
        if (maxEarnDemo != other.maxEarnDemo) return false
        if (initBet != other.initBet) return false
        if (lastAppVersion != other.lastAppVersion) return false
        if (minAppVersion != other.minAppVersion) return false
        if (lastStubVersion != other.lastStubVersion) return false
        if (platformPackageName != other.platformPackageName) return false
        if (platformAppLink != other.platformAppLink) return false
        // List equality goes element by element and depends on order: the same servers in another
        // order make the configs unequal.
        if (serversList != other.serversList) return false
        if (currencies != other.currencies) return false
        if (showNotOurUserFragment != other.showNotOurUserFragment) return false
        if (depositUrl != other.depositUrl) return false
        if (depositUrlLite != other.depositUrlLite) return false
        if (withdrawUrl != other.withdrawUrl) return false
        // Map equality ignores entry order but needs the same keys with equal values, so it
        // depends on StrategyInfoKey's equals and hashCode.
        if (strategiesAmounts != other.strategiesAmounts) return false
        if (doubleStrategiesAmounts != other.doubleStrategiesAmounts) return false
        if (recommendedDeposit != other.recommendedDeposit) return false
        // CommonAvailableAccountEvent is a data class, so this compares its isAvailable flag.
        if (accountTransitionEvent != other.accountTransitionEvent) return false
        if (jivoKey != other.jivoKey) return false
        if (captchaSiteKey != other.captchaSiteKey) return false
        if (events != other.events) return false
        if (isCryptoEnabledGoogle != other.isCryptoEnabledGoogle) return false
        if (isCryptoEnabledHuawei != other.isCryptoEnabledHuawei) return false
        if (affiliateIdGetProfit != other.affiliateIdGetProfit) return false
        // Order matters here too: [1, 2] and [2, 1] make the configs unequal.
        if (filterAssetId != other.filterAssetId) return false
        if (supportEmail != other.supportEmail) return false
        if (showRateDialog != other.showRateDialog) return false
        if (amplitudeApiKey != other.amplitudeApiKey) return false
        if (userLookupProjectId != other.userLookupProjectId) return false
        if (userLookupLinkPrefix != other.userLookupLinkPrefix) return false

        return true
    }

    /**
     * Folds every property into one Int with the 31 multiplier, using the same property set as
     * equals so equal configs always get equal hashes.
     */
    override fun hashCode(): Int {
        // Booleans hash as 1 / 0
        var result = if (isShow) 1 else 0
        result = 31 * result + (if (chatIsShow) 1 else 0)
        result = 31 * result + (if (isShownStub) 1 else 0)
        result = 31 * result + (if (isVpn) 1 else 0)
        result = 31 * result + affiliateId.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + domain.hashCode()
        // A null value contributes 0, in step with equals, which treats two nulls as equal.
        result = 31 * result + (cookiesDomain?.hashCode() ?: 0)
        result = 31 * result + (platformConfigDomain?.hashCode() ?: 0)
        result = 31 * result + (mobileDomain?.hashCode() ?: 0)
        result = 31 * result + loginUrl.hashCode()
        // Int fields add in as their own value; once the running total passes the Int range, the
        // multiplication wraps silently instead of throwing.
        result = 31 * result + maxEarnDemo
        result = 31 * result + initBet
        result = 31 * result + lastAppVersion.hashCode()
        result = 31 * result + minAppVersion.hashCode()
        result = 31 * result + lastStubVersion.hashCode()
        result = 31 * result + (platformPackageName?.hashCode() ?: 0)
        result = 31 * result + (platformAppLink?.hashCode() ?: 0)
        // List hashes depend on element order, matching the order-sensitive list comparison in
        // equals.
        result = 31 * result + serversList.hashCode()
        result = 31 * result + currencies.hashCode()
        result = 31 * result + (if (showNotOurUserFragment) 1 else 0)
        result = 31 * result + (depositUrl?.hashCode() ?: 0)
        result = 31 * result + (depositUrlLite?.hashCode() ?: 0)
        result = 31 * result + (withdrawUrl?.hashCode() ?: 0)
        // Map hashes are sums over entries, so they ignore entry order just as map equality does.
        result = 31 * result + strategiesAmounts.hashCode()
        result = 31 * result + doubleStrategiesAmounts.hashCode()
        result = 31 * result + recommendedDeposit.hashCode()
        result = 31 * result + accountTransitionEvent.hashCode()
        result = 31 * result + jivoKey.hashCode()
        result = 31 * result + (captchaSiteKey?.hashCode() ?: 0)
        result = 31 * result + events.hashCode()
        result = 31 * result + (if (isCryptoEnabledGoogle) 1 else 0)
        result = 31 * result + (if (isCryptoEnabledHuawei) 1 else 0)
        result = 31 * result + affiliateIdGetProfit.hashCode()
        result = 31 * result + filterAssetId.hashCode()
        result = 31 * result + (supportEmail?.hashCode() ?: 0)
        result = 31 * result + (if (showRateDialog) 1 else 0)
        result = 31 * result + amplitudeApiKey.hashCode()
        result = 31 * result + userLookupProjectId.hashCode()
        result = 31 * result + userLookupLinkPrefix.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every property in declaration order; null fields print as null and collections
        // use their own toString.
        return "CommonConfig(isShow=$isShow, chatIsShow=$chatIsShow, isShownStub=$isShownStub, isVpn=$isVpn, affiliateId=$affiliateId, country=$country, domain=$domain, cookiesDomain=$cookiesDomain, platformConfigDomain=$platformConfigDomain, mobileDomain=$mobileDomain, loginUrl=$loginUrl, maxEarnDemo=$maxEarnDemo, initBet=$initBet, lastAppVersion=$lastAppVersion, minAppVersion=$minAppVersion, lastStubVersion=$lastStubVersion, platformPackageName=$platformPackageName, platformAppLink=$platformAppLink, serversList=$serversList, currencies=$currencies, showNotOurUserFragment=$showNotOurUserFragment, depositUrl=$depositUrl, depositUrlLite=$depositUrlLite, withdrawUrl=$withdrawUrl, strategiesAmounts=$strategiesAmounts, doubleStrategiesAmounts=$doubleStrategiesAmounts, recommendedDeposit=$recommendedDeposit, accountTransitionEvent=$accountTransitionEvent, jivoKey=$jivoKey, captchaSiteKey=$captchaSiteKey, events=$events, isCryptoEnabledGoogle=$isCryptoEnabledGoogle, isCryptoEnabledHuawei=$isCryptoEnabledHuawei, affiliateIdGetProfit=$affiliateIdGetProfit, filterAssetId=$filterAssetId, supportEmail=$supportEmail, showRateDialog=$showRateDialog, amplitudeApiKey=$amplitudeApiKey, userLookupProjectId=$userLookupProjectId, userLookupLinkPrefix=$userLookupLinkPrefix)"
    }


}

/*
 * Copies a fetched Config's site id and hosts into storage, updates the license state and rules,
 * and reports whether the chat host is non-blank.
 */
package unnamed

import com.fensanix.sdk.model.pojo.config.Config

class ConfigApplier(private val owner: JivoChatHost) : (Config) -> Boolean {
    override fun invoke(config: Config): Boolean {
        owner.storage.saveSiteId(config.siteId)
        owner.storage.saveApiHost(config.apiHost)
        owner.storage.saveChatHost(config.chatHost)
        owner.storage.saveFilesHost(config.filesHost)
        // A missing license counts as licensed.
        owner.licenseState.setLicensed(config.license ?: true)
        owner.rulesHolder.update(config.rules)
        return config.chatHost.isNotBlank()
    }
}

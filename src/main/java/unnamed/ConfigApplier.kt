package unnamed

import com.fensanix.sdk.model.pojo.config.Config

class ConfigApplier(private val owner: JivoChatHost) : (Config) -> Boolean {
    override fun invoke(config: Config): Boolean {
        owner.storage.saveSiteId(config.i())
        owner.storage.saveApiHost(config.d())
        owner.storage.saveChatHost(config.c())
        owner.storage.saveFilesHost(config.e())
        // A null flag counts as licensed.
        owner.licenseState.setLicensed(config.f() ?: true)
        owner.rulesHolder.update(config.g())
        // Everything is stored first; success needs a non-blank chat host.
        return config.c().isNotBlank()
    }
}

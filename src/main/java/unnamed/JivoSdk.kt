package unnamed

/** The support-chat SDK's entry point, under the names its callers take it by. */
typealias JivoSdk = com.fensanix.sdk.Jivo

typealias ChatSdk = com.fensanix.sdk.Jivo

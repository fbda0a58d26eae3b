/*
 * Holds an error reply: a message plus a list of coded entries, each with code, msg and type
 * strings. Equality and hashing cover both fields. Because errors is lateinit, equals, hashCode
 * and toString throw until it has been set.
 */
package com.welmefen.core.backend.modelsResponse

/**
 * Model of http server response in case of error
 * */
internal class HttpErrorResponseImpl {
    lateinit var errors: List<ErrorHttp>
    var message: String? = null

    inner class ErrorHttp {
        var code: String? = null
        var msg: String? = null
        var type: String? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpErrorResponseImpl) return false

        if (errors != other.errors) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errors.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HttpErrorResponseImpl(errors=$errors, message=$message)"
    }

}

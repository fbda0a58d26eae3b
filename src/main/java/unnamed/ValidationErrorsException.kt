package unnamed

/**
 *@function исключение с набором ошибок
 *@param errors мапа ошибок
 */
class ValidationErrorsException(val errors: Map<String, String>) : RuntimeException() {
    /**
     * Strips the braces from Map.toString(), so {a=b} becomes a=b; an empty map keeps "{}".
     */
    override fun getLocalizedMessage(): String {
        return StringBuilder(errors.toString())
            .let { sb ->
                if (sb.length > 2) sb.subSequence(1, sb.length - 1)
                else sb
            }
            .toString()
    }
}

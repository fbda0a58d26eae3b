package unnamed

/**
 * The fields of an indicator's manual config: the period, the MACD lines and signal, the
 * stochastic's k, d and m, and the Bollinger bands' deviation.
 */
enum class ConfigFieldKey {
    period,
    firstLine,
    secondLine,
    signal,
    k,
    d,
    m,
    optInNbDev
}

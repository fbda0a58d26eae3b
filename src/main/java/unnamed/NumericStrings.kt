@file:JvmName("NumericStrings")

package unnamed

/**
 * Определяет, является ли числовая строка отрицательной.
 *
 * Строка разбирается как [Long]; если разбор невозможен,
 * значение считается равным нулю.
 *
 * @receiver Объект [NumericSource], предоставляющий числовую строку.
 * @return `true`, если значение меньше нуля; `false` в противном случае.
 */
fun NumericSource.isNegative(): Boolean {
    var value = 0L
    try {
        // "+5" parses. "-0" gives 0, so the result is false. "1.5", " -3" or an empty string throw
        // and count as zero.
        value = text.toLong()
    } catch (e: NumberFormatException) {
        // не число: значение остаётся нулём
    }
    return value < 0L
}

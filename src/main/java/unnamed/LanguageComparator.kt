package unnamed

/**
 * Orders the language list by each language's own name, ignoring case; the change-language view
 * model then moves the current language to the top.
 */
class LanguageComparator : Comparator<FeatureFlag2> {
    override fun compare(first: FeatureFlag2, second: FeatureFlag2): Int =
        first.languageName.compareTo(second.languageName, ignoreCase = true)
}

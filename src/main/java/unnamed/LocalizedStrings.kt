package unnamed

/** The string ids under the name the onboarding and stories code reads them by. */
typealias LocalizedStrings = StringResourceIds

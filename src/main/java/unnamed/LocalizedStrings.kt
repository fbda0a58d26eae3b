package unnamed

/** The string ids under the name the onboarding and stories code reads them by. */
typealias LocalizedStrings = StringResourceIds

/** The string ids under the name the trading time sheet reads them by. */
typealias Localization = StringResourceIds

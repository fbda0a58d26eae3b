package unnamed

/** The FAQ section an item is listed in. */
enum class FaqItemType {
    SURFERS,
    HARDWARE,
    PSSH,
    GENERAL
}

/** An FAQ item, under the names its callers take it by. */
typealias FaqItem = FaqItemUI

typealias FaqItemUi = FaqItemUI

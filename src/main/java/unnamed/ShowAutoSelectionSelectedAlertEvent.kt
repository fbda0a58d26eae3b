/*
 * Defines a stateless event where all instances are equal and share one class-based hash. Its
 * string form always shows both button callbacks as null.
 */
package unnamed

class ShowAutoSelectionSelectedAlertEvent : BaseEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowAutoSelectionSelectedAlertEvent) return false
        return true
    }

    override fun hashCode(): Int {
        return ShowAutoSelectionSelectedAlertEvent::class.hashCode()
    }

    override fun toString(): String {
        return "ShowAutoSelectionSelectedAlertEvent(activeBtnCallback=null, passiveBtnCallback=null)"
    }

}

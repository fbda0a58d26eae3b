/*
 * Holds a step request with a flow type and an on/off flag. equals, hashCode and toString are
 * written by hand over type, groupForNextStep and isOn.
 */
package unnamed

public class StepRequestData(
  public val type: FlowType,
  isOn: Boolean,
) {
  public val isOn: Boolean = isOn

  /**
   * This field is always null, so two instances compare equal exactly when type and isOn match.
   */
  public val groupForNextStep: Char? = null

  public override fun toString(): String =
      "StepRequestData(type=$type, groupForNextStep=$groupForNextStep, isOn=$isOn)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is StepRequestData) {
      return false
    }
    if (type != other.type) {
      return false
    }
    if (groupForNextStep != other.groupForNextStep) {
      return false
    }
    return isOn == other.isOn
  }

  public override fun hashCode(): Int {
    val i = type.hashCode() * 31
    val i1 = (i + (groupForNextStep?.hashCode() ?: 0)) * 31
    // Example: with type hash h and isOn true, the result is (h*31 + 0)*31 + 1.
    return i1 + (if (isOn) 1 else 0)
  }
}

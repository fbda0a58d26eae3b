/*
 * Declares a contract for objects that expose one string for reading and replacing.
 */
package unnamed;

public interface TextValue {
	String getValue();

	void setValue(String value);
}

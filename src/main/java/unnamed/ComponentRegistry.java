/*
 * Stores protobuf extensions in a map keyed by the default instance of the type each one extends
 * together with its field number, using a Key whose equality compares that instance by reference.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Registry of entries keyed by a type object and an index. */
public final class ComponentRegistry {

  public final Map<Key, GeneratedMessageLite.GeneratedExtension<?, ?>> entries;

  public ComponentRegistry() {
    this.entries = new HashMap<>();
  }

  public ComponentRegistry(int dummy) {
    // Collections.emptyMap is immutable, so calling register on an instance built with this
    // constructor throws UnsupportedOperationException.
    this.entries = Collections.emptyMap();
  }

  public final void register(GeneratedMessageLite.GeneratedExtension<?, ?> entry) {
    // A second entry with the same containing instance and number replaces the earlier one.
    entries.put(new Key(entry.getContainingTypeDefaultInstance(), entry.getNumber()), entry);
  }

  public static final int DEFAULT_INDEX = 0;

  static {
    new ComponentRegistry(0);
  }

  public static final class Key {

    public final Object type;
    public final int index;

    public Key(MessageLite type, int index) {
      this.type = type;
      this.index = index;
    }

    @Override
    public boolean equals(Object other) {
      if (!(other instanceof Key)) return false;
      Key key = (Key) other;
      // type is compared with ==, not equals, which is why hashCode uses identityHashCode: equal
      // keys then share a hash.
      return type == key.type && index == key.index;
    }

    @Override
    public int hashCode() {
      int result = System.identityHashCode(type);
      // Example: identity hash 10 and index 3 give 10 * 65535 + 3 = 655353; larger products wrap
      // around in int.
      result = (result * 0xffff) + index;
      return result;
    }
  }
}

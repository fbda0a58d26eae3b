/*
 * Holds the suspended state of a runMigrations call: a migration iterator, label, a Serializable
 * state and the resumed result.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

@rw1(c = "androidx.datastore.core.DataMigrationInitializer$Companion", f = "DataMigrationInitializer.kt", l = {
        42,
        57
}, m = "runMigrations")
public final class RunMigrationsContinuation<T> extends rk1 {
    public Iterator migrationIterator;
    public int label;
    public final qv1.a companion;
    public Serializable state;
    public Object result;

    public RunMigrationsContinuation(qv1.a companion, pk1<? super RunMigrationsContinuation> pk) {
        super((pk1) pk);
        this.companion = companion;
    }

    @Override
    public final Object w(@NotNull Object value) {
        this.result = value;
        // Sets label's sign bit while keeping its low bits, then passes companion and this
        // continuation to a on qv1.a.
        this.label |= Integer.MIN_VALUE;
        return ((qv1.a) null).a(this.companion, null, null, this);
    }
}

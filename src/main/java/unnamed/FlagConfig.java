/*
 * Builds FlagConfig objects that each hold one FlagSet, using static create methods reached
 * through the public factory fields. One enabled flag chosen by the caller flows unchanged through
 * every constructor argument on the path.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FlagConfig {
    @NotNull
    public final FlagSet flags;

    public static final class FlagConfigFactory {
        @NotNull
        public static FlagConfig create(boolean enabled) {
            FlagConfig config;
            FlagSet flagSet;
            // Each branch passes the same value to all six booleans and to the FlagSet, so
            // create(true) and create(false) differ only in that value.
            if (enabled) {
                // create is static, so calling it through the factory field uses no instance
                // state.
                flagSet = FlagSet.factory.create(true);
                config = new FlagConfig(true, true, true, true, true, true, flagSet);
            } else {
                flagSet = FlagSet.factory.create(false);
                config = new FlagConfig(false, false, false, false, false, false, flagSet);
            }
            return config;
        }
    }

    // The individual boolean flags are accepted but not stored.
    public FlagConfig(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth, FlagSet flags) {
        // The FlagSet is the only state kept, assigned once to a final field.
        this.flags = flags;
    }

    public static final class FlagSet {
        public FlagSet(boolean enabled) {
        }

        public static final class FlagSetFactory {
            @NotNull
            public static FlagSet create(boolean enabled) {
                return enabled ? new FlagSet(true) : new FlagSet(false);
            }
        }

        @NotNull
        public static final FlagSetFactory factory = new FlagSetFactory();
    }

    @NotNull
    public static final FlagConfigFactory factory = new FlagConfigFactory();
}

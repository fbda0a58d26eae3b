/*
 * Dagger factory for InvalidToken. Every get call constructs a fresh instance, and getInstance
 * returns the single factory that InstanceHolder creates when that class is initialised.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class InvalidToken_Factory implements Factory<InvalidToken> {
    public static InvalidToken_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final InvalidToken get() {
        return new InvalidToken();
    }

    public static final class InstanceHolder {
        private static final InvalidToken_Factory INSTANCE = new InvalidToken_Factory();

        public static InvalidToken_Factory getInstance() {
            return INSTANCE;
        }
    }
}

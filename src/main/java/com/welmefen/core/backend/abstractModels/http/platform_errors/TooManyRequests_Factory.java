/*
 * Dagger factory for TooManyRequests. get creates a fresh instance per call, and getInstance
 * returns the single factory that InstanceHolder's static final field receives when that class
 * initialises.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class TooManyRequests_Factory implements Factory<TooManyRequests> {
    public static TooManyRequests_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final TooManyRequests get() {
        return new TooManyRequests();
    }

    public static final class InstanceHolder {
        private static final TooManyRequests_Factory INSTANCE = new TooManyRequests_Factory();

        public static TooManyRequests_Factory getInstance() {
            return INSTANCE;
        }
    }
}

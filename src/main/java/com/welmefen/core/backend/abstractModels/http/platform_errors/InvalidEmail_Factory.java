/*
 * Dagger factory for InvalidEmail. get returns a new no-argument instance per call, while
 * getInstance always returns the same factory, stored once in InstanceHolder's static final field.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class InvalidEmail_Factory implements Factory<InvalidEmail> {
    public static InvalidEmail_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final InvalidEmail get() {
        return new InvalidEmail();
    }

    public static final class InstanceHolder {
        private static final InvalidEmail_Factory INSTANCE = new InvalidEmail_Factory();

        public static InvalidEmail_Factory getInstance() {
            return INSTANCE;
        }
    }
}

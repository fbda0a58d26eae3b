/*
 * Dagger factory for ExpiredToken. Each get call creates a new instance with no arguments, while
 * getInstance returns the single shared factory held in InstanceHolder's static final field.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class ExpiredToken_Factory implements Factory<ExpiredToken> {
    public static ExpiredToken_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final ExpiredToken get() {
        return new ExpiredToken();
    }

    public static final class InstanceHolder {
        private static final ExpiredToken_Factory INSTANCE = new ExpiredToken_Factory();

        public static ExpiredToken_Factory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Dagger factory for IncorrectPassword. get builds a new instance on every call, and getInstance
 * delegates to InstanceHolder, which keeps the one factory created when that holder class is first
 * initialised.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class IncorrectPassword_Factory implements Factory<IncorrectPassword> {
    public static IncorrectPassword_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final IncorrectPassword get() {
        return new IncorrectPassword();
    }

    public static final class InstanceHolder {
        private static final IncorrectPassword_Factory INSTANCE = new IncorrectPassword_Factory();

        public static IncorrectPassword_Factory getInstance() {
            return INSTANCE;
        }
    }
}

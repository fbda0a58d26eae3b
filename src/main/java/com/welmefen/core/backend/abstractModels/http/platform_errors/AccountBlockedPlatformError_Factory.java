/*
 * Dagger factory for AccountBlockedPlatformError. get builds a new instance with the no-argument
 * constructor on every call, while getInstance always returns the one factory held by
 * InstanceHolder, created when that holder class is first initialised.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class AccountBlockedPlatformError_Factory implements Factory<AccountBlockedPlatformError> {
    public static AccountBlockedPlatformError_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final AccountBlockedPlatformError get() {
        return new AccountBlockedPlatformError();
    }

    public static final class InstanceHolder {
        private static final AccountBlockedPlatformError_Factory INSTANCE = new AccountBlockedPlatformError_Factory();

        public static AccountBlockedPlatformError_Factory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Dagger factory for UserDeletedPlatformError. get builds a new instance with no arguments on
 * every call, while getInstance delegates to InstanceHolder, which keeps the one shared factory
 * created at the holder's first initialisation.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class UserDeletedPlatformError_Factory implements Factory<UserDeletedPlatformError> {
    public static UserDeletedPlatformError_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final UserDeletedPlatformError get() {
        return new UserDeletedPlatformError();
    }

    public static final class InstanceHolder {
        private static final UserDeletedPlatformError_Factory INSTANCE = new UserDeletedPlatformError_Factory();

        public static UserDeletedPlatformError_Factory getInstance() {
            return INSTANCE;
        }
    }
}

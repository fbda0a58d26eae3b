/*
 * Dagger factory for EmailNotExists. get returns a freshly constructed instance on each call, and
 * getInstance hands out the one factory that InstanceHolder creates during its class
 * initialisation.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class EmailNotExists_Factory implements Factory<EmailNotExists> {
    public static EmailNotExists_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final EmailNotExists get() {
        return new EmailNotExists();
    }

    public static final class InstanceHolder {
        private static final EmailNotExists_Factory INSTANCE = new EmailNotExists_Factory();

        public static EmailNotExists_Factory getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * Dagger factory for EmailExists. get returns a new no-argument instance each time, while
 * getInstance always yields the single factory stored in InstanceHolder's static final field.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class EmailExists_Factory implements Factory<EmailExists> {
    public static EmailExists_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final EmailExists get() {
        return new EmailExists();
    }

    public static final class InstanceHolder {
        private static final EmailExists_Factory INSTANCE = new EmailExists_Factory();

        public static EmailExists_Factory getInstance() {
            return INSTANCE;
        }
    }
}

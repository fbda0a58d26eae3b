/*
 * Dagger factory for EmailAlreadyRegistered. get constructs a new instance per call with no
 * arguments, and getInstance returns the one shared factory from InstanceHolder, which is created
 * only when that nested class is first initialised.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors;

import dagger.internal.Factory;

public final class EmailAlreadyRegistered_Factory implements Factory<EmailAlreadyRegistered> {
    public static EmailAlreadyRegistered_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final EmailAlreadyRegistered get() {
        return new EmailAlreadyRegistered();
    }

    public static final class InstanceHolder {
        private static final EmailAlreadyRegistered_Factory INSTANCE = new EmailAlreadyRegistered_Factory();

        public static EmailAlreadyRegistered_Factory getInstance() {
            return INSTANCE;
        }
    }
}

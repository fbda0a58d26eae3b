package com.welmefen.core.backend.abstractModels.http.platform_errors;

import unnamed.jw2;

/**
 * There is one shared factory from InstanceHolder, but each get() call builds a separate
 * EmailExists, so results are never shared.
 */
public final class EmailExists_Factory implements jw2 {
    public static EmailExists_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new EmailExists();
    }

    public static final class InstanceHolder {
        private static final EmailExists_Factory INSTANCE = new EmailExists_Factory();

        public static EmailExists_Factory getInstance() {
            return INSTANCE;
        }
    }
}

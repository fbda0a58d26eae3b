package com.welmefen.core.backend.abstractModels.http.platform_errors;

import unnamed.jw2;

/**
 * There is one shared factory from InstanceHolder, but each get() call builds a separate
 * EmailNotExists, so results are never shared.
 */
public final class EmailNotExists_Factory implements jw2 {
    public static EmailNotExists_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new EmailNotExists();
    }

    public static final class InstanceHolder {
        private static final EmailNotExists_Factory INSTANCE = new EmailNotExists_Factory();

        public static EmailNotExists_Factory getInstance() {
            return INSTANCE;
        }
    }
}

package com.welmefen.core.backend.abstractModels.http.platform_errors;

import unnamed.jw2;

/**
 * There is one shared factory from InstanceHolder, but each get() call builds a separate
 * InvalidEmail, so results are never shared.
 */
public final class InvalidEmail_Factory implements jw2 {
    public static InvalidEmail_Factory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new InvalidEmail();
    }

    public static final class InstanceHolder {
        private static final InvalidEmail_Factory INSTANCE = new InvalidEmail_Factory();

        public static InvalidEmail_Factory getInstance() {
            return INSTANCE;
        }
    }
}

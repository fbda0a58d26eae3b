/*
 * Implements ServletContainerInitializer with an empty onStartup, so at container startup this
 * class neither reads the given classes nor changes the ServletContext.
 */
package unnamed;

import java.util.Set;

import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public final class ServletInitializer implements ServletContainerInitializer {

    @Override
    public void onStartup(Set<Class<?>> c, ServletContext ctx) throws ServletException {
    }
}

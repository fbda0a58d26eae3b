package unnamed;

import javax.servlet.ServletContainerInitializer;

/**
 * Declares no fields or methods beyond the interface it implements.
 */
public final class ServletInitializer implements ServletContainerInitializer {

}

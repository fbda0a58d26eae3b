/*
 * The companion exposes two separate SharedTaskHolder instances and two named Symbol markers. It
 * also offers a helper that launches a suspend action in a ScopeOwner's scope. configureViaGaffer
 * loads class lf3 by name, builds it with the ConfiguratorContext and calls configure(mainURL). If
 * reflection fails, the failure is reported as an ErrorStatus and configuration is skipped.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.net.URL

class SharedTaskHolder : TaskHolder {
    companion object {
        @JvmField
        val INSTANCE = SharedTaskHolder()

        @JvmField
        val REMOVED_TASK = Symbol(name = "REMOVED_TASK")

        @JvmField
        val CLOSED_EMPTY = Symbol(name = "CLOSED_EMPTY")

        @JvmField
        val DEFAULT_INSTANCE = SharedTaskHolder()

        @JvmStatic
        fun logInstantiationFailure(
            configuratorContext: ConfiguratorContext,
            requester: Any?,
            e: ReflectiveOperationException
        ) {
            // With no status manager, the failure is dropped silently.
            val statusManager = configuratorContext.statusManager ?: return

            statusManager.add(
                ErrorStatus(
                    0,
                    requester,
                    "Failed to instantiate ch.qos.logback.classic.gaffer.GafferConfigurator",
                    e
                )
            )
        }

       @JvmStatic
       fun ScopeOwner.launchAction(action: suspend CoroutineScope.() -> Unit) {
            scope.launch2(Dispatchers.b) {
                action()
            }
        }

        @JvmStatic
        fun configureViaGaffer(
            configuratorContext: ConfiguratorContext,
            requester: Any?,
            mainURL: URL
        ) {
            // All five reflective failures are handled the same way: they are logged and the
            // result becomes null. An InvocationTargetException wraps any exception thrown by the
            // lf3 constructor itself.
            val configurator = try {
                val configuratorClass =
                    Class.forName("lf3")
                val constructor =
                    configuratorClass.getConstructor(ConfiguratorContext::class.java)
                constructor.newInstance(configuratorContext) as lf3
            } catch (e: ClassNotFoundException) {
                logInstantiationFailure(configuratorContext, requester, e)
                null
            } catch (e: NoSuchMethodException) {
                logInstantiationFailure(configuratorContext, requester, e)
                null
            } catch (e: InvocationTargetException) {
                logInstantiationFailure(configuratorContext, requester, e)
                null
            } catch (e: InstantiationException) {
                logInstantiationFailure(configuratorContext, requester, e)
                null
            } catch (e: IllegalAccessException) {
                logInstantiationFailure(configuratorContext, requester, e)
                null
            }

            // configure runs only when instantiation succeeded.
            configurator?.configure(mainURL)
        }
    }
}

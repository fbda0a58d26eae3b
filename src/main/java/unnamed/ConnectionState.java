/*
 * Volatile fields make each write visible to other threads at once.
 */
package unnamed;

public class ConnectionState {
    public volatile boolean connected;
    public volatile gm5 session;
}

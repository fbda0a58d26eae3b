/*
 * Opens a Socket to a fixed address and port, retrying with no attempt limit until a connection
 * succeeds or the thread is interrupted. Each IOException goes to errorHandler, and the waits
 * between attempts come from backoff. The handler and the factory may be set before call;
 * otherwise defaults fill them in.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

import javax.net.SocketFactory;

public final class RetryingSocketConnector implements Callable {
    public final InetAddress address;
    public final int port;
    public final Backoff backoff;
    public ErrorHandler errorHandler;
    public SocketFactory socketFactory;

    /**
     * Backoff receives these in swapped order: initialDelay 100 and nextDelay 2000 give a first
     * wait of 100 ms, then 2000 ms for each later wait.
     */
    public RetryingSocketConnector(InetAddress address, int port, long initialDelay, long nextDelay) {
        this.address = address;
        this.port = port;
        this.backoff = new Backoff(initialDelay, nextDelay);
    }

    @Override
    public Socket call() throws InterruptedException {
        int p = port;
        InetAddress host = address;

        if (errorHandler == null) {
            errorHandler = new ConsoleErrorHandler();
        }
        if (socketFactory == null) {
            socketFactory = SocketFactory.getDefault();
        }

        Socket socket = null;
        try {
            socket = socketFactory.createSocket(host, p);
        } catch (IOException ioe) {
            errorHandler.handleError(ioe);
        }

        // If the interrupt flag is already set, the loop ends and null is returned; an interrupt
        // during sleep throws InterruptedException instead.
        while (socket == null && !Thread.currentThread().isInterrupted()) {
            // the first wait uses the current delay, every later one the fixed follow-up delay
            long delay = backoff.nextDelay;
            backoff.nextDelay = backoff.initialDelay;
            // backoff keeps the follow-up delay afterwards, so a second call starts by waiting
            // that delay instead of the first one.
            Thread.sleep(delay);
            try {
                socket = socketFactory.createSocket(host, p);
            } catch (IOException ioe) {
                errorHandler.handleError(ioe);
            }
        }
        return socket;
    }

    public static final class ConsoleErrorHandler implements ErrorHandler {
        @Override
        public final void handleError(IOException ioe) {
            System.out.println(ioe);
        }
    }
}

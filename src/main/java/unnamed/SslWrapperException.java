/*
 * SSLException subtype carrying only a message and a cause.
 */
package unnamed;

import javax.net.ssl.SSLException;

public final class SslWrapperException extends SSLException {
    public SslWrapperException(String str, Throwable th) {
        super(str, th);
    }
}

/*
 * Declares a check for support, a check on a socket, setup of an SSLSocket with a hostname and
 * protocol list, and protocol selection.
 */
package net.ralmero;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketPolicy {
    void configureSocket(SSLSocket socket, String hostname, List protocols);

    boolean isSupported();

    String selectProtocol(SSLSocket socket);

    boolean supportsSocket(SSLSocket socket);
}

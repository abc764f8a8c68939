/*
 * Wraps another SSL socket factory and limits each socket it creates to TLS 1.2. Every
 * createSocket overload passes its arguments to the delegate and hands the result to
 * patchForTls12. Cipher suite queries go straight to the delegate, so only the protocol list
 * changes.
 */
package com.pelnenex.api.v1.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Custom socket factory to enforce TLS1.2 usage.
 */
public class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * The one protocol name passed to setEnabledProtocols for each SSL socket.
     */
    private static final String[] TLS_V12_ONLY = {"TLSv1.2"};

    private SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        this.delegate = base;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; the new SSL socket is the one restricted.
        return patchForTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return patchForTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return patchForTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return patchForTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return patchForTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket patchForTls12(Socket s) {
        // A socket that is not an SSLSocket comes back unchanged. For an SSL socket,
        // setEnabledProtocols throws IllegalArgumentException if the platform does not support
        // TLSv1.2.
        if (s instanceof SSLSocket) {
            ((SSLSocket) s).setEnabledProtocols(TLS_V12_ONLY);
        }
        return s;
    }
}

/*
 * Wraps the platform's default TLS socket factory and limits each socket it creates to TLSv1.2 on
 * devices below API 21. Cipher suites pass through unchanged. Every createSocket overload
 * delegates first and then hands the result to enableTls. RetrofitManager installs this factory
 * only on those older devices.
 */
package com.syvonix.lib.applet.net

import android.os.Build
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Android 5.0以下开启TLSv1.2
 */
class TlsSocketFactory : SSLSocketFactory() {

    companion object Defaults

    private val protocols = arrayOf("TLSv1.2")

    private val delegate: SSLSocketFactory

    init {
        val context = SSLContext.getInstance("TLS")
        // Null key managers, trust managers and random source make the context use the platform
        // default for each.
        context.init(null, null, null)
        delegate = context.socketFactory
    }

    override fun getDefaultCipherSuites(): Array<out String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<out String> {
        return delegate.supportedCipherSuites
    }

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
     * socket also closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return enableTls(delegate.createSocket(s, host, port, autoClose))
    }

    override fun createSocket(host: String, port: Int): Socket {
        return enableTls(delegate.createSocket(host, port))
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return enableTls(delegate.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return enableTls(delegate.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort))
    }

    /**
     * The version check repeats here, so on newer devices the factory changes nothing. Non-SSL
     * sockets are returned as they are. Setting only TLSv1.2 turns off every other protocol on
     * that socket.
     */
    private fun enableTls(socket: Socket): Socket {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && socket is SSLSocket) {
            socket.enabledProtocols = protocols
        }
        return socket
    }
}

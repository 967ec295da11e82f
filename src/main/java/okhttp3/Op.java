/*
 * Wraps a DatagramSocket's file descriptor in a java.net.Socket. The constructor hands Socket a
 * custom SocketImpl, a_2, that records the datagram socket's local port and the given
 * FileDescriptor. a_2 overrides each SocketImpl operation shown so that it throws
 * UnsupportedOperationException. The resulting Socket therefore carries the port and descriptor,
 * but connect, stream access, options and close cannot be used through it.
 */
package okhttp3;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;

// Приведение класса UDP-сокета как TCP-сокет
public class Op extends Socket {
	public Op(DatagramSocket delegate, FileDescriptor fd)
			throws SocketException {
		// Uses the Socket(SocketImpl) constructor, which may throw SocketException.
		super(new a_2(delegate, fd));
	}

	public static class a_2 extends SocketImpl {
		public a_2(DatagramSocket delegate, FileDescriptor fd) {
			// localport and fd are protected SocketImpl fields, set here directly instead of
			// through create or bind.
			localport = delegate.getLocalPort();
			this.fd = fd;
		}

		@Override
		public void accept(SocketImpl s) throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public int available() throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void bind(InetAddress host, int port) throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void close() throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void connect(String host, int port) throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void connect(InetAddress address, int port) throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void connect(SocketAddress address, int timeout) throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void create(boolean stream) throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public InputStream getInputStream() throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object getOption(int optID) throws SocketException {
			// getOption and setOption also throw, so socket options cannot be read or written
			// through this implementation.
			throw new UnsupportedOperationException();
		}

		@Override
		public OutputStream getOutputStream() throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void listen(int backlog) throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void sendUrgentData(int value) throws IOException {
			throw new UnsupportedOperationException();
		}

		@Override
		public void setOption(int optID, Object value) throws SocketException {
			throw new UnsupportedOperationException();
		}
	}
}

/*
 * Serves live PCM audio to HTTP clients, either as an endless WAV stream or through an AAC
 * encoder, using NanoHTTPD for the connections. serve creates a Client for each request to the two
 * stream paths and answers with a chunked response that reads from that client's stream. A
 * separate pump thread, started by start, pulls buffers from the AudioBufferSource, writes each
 * one to every client and hands it back with releaseBuffer. The clients list is shared between the
 * HTTP threads that add to it and the pump thread that drops failing clients, and nothing is
 * pumped until setReady(true); call start before use and stop to join the pump thread and close
 * every client.
 */
package com.talvafen.panther.sdk.audioengine;

import android.content.Context;
import android.net.wifi.WifiManager;

import fi.iki.elonen.NanoHTTPD;

import j$.util.DesugarCollections;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.bridge.AacEncoder;
import app.bridge.AudioBufferSource;

import timber.log.Timber;

public class VirtualAudioSource extends NanoHTTPD implements Runnable {
    public static final String LOG_TAG = "AE.VirtualAudioSource";
    public static final String MIME_AAC = "audio/aac";
    public static final String MIME_WAV = "audio/wav";
    public static final String PATH_AAC = "/aac";
    public static final String PATH_WAV = "/wav";
    public static final long POLL_INTERVAL_MS = 100L;
    public AudioBufferSource audioSource;
    public Context context;
    /**
     * Copy-on-write, so the pump loop iterates over a snapshot and can remove a failing client
     * mid-loop without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<Client> clients = new CopyOnWriteArrayList<>();
    /**
     * Loop condition for the pump thread; set in start and cleared in stop before joining.
     */
    public boolean running = false;
    /**
     * Gates pumping; while false the thread only sleeps and leaves buffers in the source.
     */
    public boolean ready = false;
    public final int port;
    public Thread thread;
    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNEL_COUNT = 2;
    public static final int BITS_PER_SAMPLE = 16;

    public VirtualAudioSource(Context context, int port, AudioBufferSource source) {
        super(port);
        this.port = port;
        this.audioSource = source;
        this.context = context;
    }

    public final String buildUrl(String ip, String path) {
        // Returns null when no address is known, so getWifiUrl yields null rather than a URL
        // without a host.
        if (ip == null || ip.isEmpty()) {
            return null;
        }
        return "http://" + ip + ":" + this.port + path;
    }

    public String getLocalUrl() {
        return buildUrl("127.0.0.1", "/wav");
    }

    public String getWifiUrl() {
        return buildUrl(getWifiIpAddress(this.context), "/wav");
    }

    public boolean isReady() {
        return this.ready;
    }

    public final void disconnectClients() {
        // closeClient removes from the list while this loop iterates, which the copy-on-write
        // iterator allows because it walks the list as it was when iteration began.
        Iterator<Client> it = this.clients.iterator();
        while (it.hasNext()) {
            closeClient(it.next());
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        Timber.d("starting...", new Object[0]);
        android.os.Process.setThreadPriority(-19);
        while (this.running) {
            // Polls every POLL_INTERVAL_MS instead of waiting on a signal, so setReady(true) takes
            // effect within about 100 ms.
            if (!this.ready) {
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                    continue;
                } catch (InterruptedException unused) {
                }
            }
            ByteBuffer buffer = this.audioSource.nextBuffer();
            if (buffer == null) {
                try {
                    // No data yet: a 1 ms sleep avoids spinning at full speed while the source
                    // refills.
                    Thread.sleep(1L);
                    continue;
                } catch (InterruptedException unused) {
                    continue;
                }
            }
            // Position and limit are saved once so each client starts from the same window even
            // after the previous client consumed the buffer.
            int position = buffer.position();
            int limit = buffer.limit();
            for (Client client : DesugarCollections.unmodifiableList(this.clients)) {
                // A client that fails or reports an error is dropped.
                boolean failed = true;
                try {
                    failed = client.writeBuffer(buffer);
                } catch (Exception unused) {
                }
                if (failed) {
                    closeClient(client);
                }
                // Restore the buffer window so every client reads the same data.
                ((Buffer) buffer).limit(limit);
                ((Buffer) buffer).position(position);
            }
            // Released only after every client has written it, so the source may reuse the buffer
            // once this returns.
            this.audioSource.releaseBuffer(buffer);
        }
    }

    @Override // fi.iki.elonen.NanoHTTPD
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        String uri = session.getUri();
        // Any other path gets NanoHTTPD's default answer without creating a client.
        if (!uri.equals("/wav") && !uri.equals(PATH_AAC)) {
            return super.serve(session);
        }
        Timber.d("HTTP Request " + session.getRemoteIpAddress() + " for " + uri, new Object[0]);
        Client client = createClient(session.getRemoteIpAddress(), session.getRemoteHostName(), uri.equals(PATH_AAC));
        if (client != null) {
            // The chunked response keeps reading the client's stream until it ends, so the
            // response lasts as long as the client stays open.
            return NanoHTTPD.newChunkedResponse(NanoHTTPD.Response.Status.OK, client.contentType, client.getStream());
        }
        Timber.e("Failed to create client", new Object[0]);
        // Creation failed with an IOException, so the request gets a short text reply and no
        // client is registered.
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NO_CONTENT, "text/plain", "Stream not available.");
    }

    @Override // fi.iki.elonen.NanoHTTPD
    public void start() throws IOException {
        // The server starts before the pump thread, and clients left from an earlier run are
        // cleared so nothing is written to their old streams.
        super.start();
        this.clients.clear();
        this.running = true;
        Thread thread = new Thread(this, LOG_TAG);
        this.thread = thread;
        thread.start();
        Timber.d("HTTP Server started. local=" + getLocalUrl() + " wifi=" + getWifiUrl(), new Object[0]);
    }

    @Override // fi.iki.elonen.NanoHTTPD
    public void stop() {
        Thread thread = this.thread;
        if (thread != null && thread.isAlive()) {
            // running is cleared only while the thread is alive; join then waits for the current
            // loop pass to finish before clients are closed.
            this.running = false;
            try {
                this.thread.join();
            } catch (InterruptedException unused) {
            }
            Timber.d("Thread stopped", new Object[0]);
        }
        // Clients are closed after the pump thread has stopped, so no write overlaps their
        // closing.
        disconnectClients();
        super.stop();
        Timber.d("HTTP Server stopped.", new Object[0]);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getWifiIpAddress(Context context) {
        int ipAddress = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getConnectionInfo().getIpAddress();
        // On a little-endian device an int of 0x0501A8C0 becomes 0xC0A80105, whose four bytes C0
        // A8 01 05 format as 192.168.1.5.
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ipAddress = Integer.reverseBytes(ipAddress);
        }
        byte[] byteArray = BigInteger.valueOf(ipAddress).toByteArray();
        String hostAddress = null;
        try {
            // A zero address yields a one-byte array, which getByAddress rejects, so the method
            // returns null.
            hostAddress = InetAddress.getByAddress(byteArray).getHostAddress();
        } catch (UnknownHostException unused) {
        }
        return hostAddress;
    }

    public final Client createClient(String ip, String hostname, boolean useAac) {
        Client client = new Client();
        try {
            client.ip = ip;
            client.hostname = hostname;
            client.useAac = useAac;
            client.contentType = useAac ? MIME_AAC : MIME_WAV;
            if (useAac) {
                client.contentType = MIME_AAC;
                // The encoder is started before the client is added, so the pump thread only ever
                // feeds an encoder that has begun.
                client.encoder = new AacEncoder();
                client.encoder.start();
            } else {
                // The pipe holds 4096 bytes; once it is full, writes from the pump thread block
                // until the HTTP response reads more.
                PipedInputStream pipedInputStream = new PipedInputStream(4096);
                PipedOutputStream pipedOutputStream = new PipedOutputStream(pipedInputStream);
                client.input = pipedInputStream;
                client.output = pipedOutputStream;
                // The header goes into the pipe before the client joins the list, so every WAV
                // stream starts with it ahead of any audio, and its 44 bytes fit in the pipe
                // without blocking.
                writeWavHeader(client.output);
            }
            this.clients.add(client);
            return client;
        } catch (IOException e) {
            Timber.e(e, "creating new stream", new Object[0]);
            return null;
        }
    }

    public final void closeClient(Client client) {
        Timber.d("Closing client!", new Object[0]);
        if (client.encoder != null) {
            client.encoder.stop();
        }
        try {
            if (client.input != null) {
                client.input.close();
            }
            if (client.output != null) {
                client.output.close();
            }
        } catch (IOException e) {
            Timber.e(e, "closing client stream", new Object[0]);
        }
        // Removal happens last, so a client leaves the list even when closing a stream logged an
        // error.
        this.clients.remove(client);
    }

    public final List<Client> getClients() {
        return DesugarCollections.unmodifiableList(this.clients);
    }

    // Sizes are written as -1 because the stream length is unknown.
    public void writeWavHeader(OutputStream out) throws IOException {
        byte[] bArr = {82, 73, 70, 70};
        byte[] bArr2 = {87, 65, 86, 69};
        byte[] bArr3 = {102, 109, 116, 32};
        byte[] bArr4 = {100, 97, 116, 97};
        DataOutputStream dataOutputStream = out instanceof DataOutputStream ? (DataOutputStream) out : new DataOutputStream(out);
        dataOutputStream.write(bArr);
        writeIntLE(dataOutputStream, -1);
        dataOutputStream.write(bArr2);
        dataOutputStream.write(bArr3);
        writeIntLE(dataOutputStream, 16);
        // Each two-byte header field is written as two single bytes, low byte first.
        dataOutputStream.write(1);
        dataOutputStream.write(0);
        dataOutputStream.write(CHANNEL_COUNT);
        dataOutputStream.write(0);
        writeIntLE(dataOutputStream, SAMPLE_RATE);
        // The byte rate is 44100 * 2 * 16 / 8 = 176400, and the next field is (16 * 2) / 8 = 4
        // bytes per frame.
        writeIntLE(dataOutputStream, SAMPLE_RATE * CHANNEL_COUNT * BITS_PER_SAMPLE / 8);
        dataOutputStream.write((BITS_PER_SAMPLE * CHANNEL_COUNT) / 8);
        dataOutputStream.write(0);
        dataOutputStream.write(BITS_PER_SAMPLE);
        dataOutputStream.write(0);
        dataOutputStream.write(bArr4);
        writeIntLE(dataOutputStream, -1);
    }

    public final void writeIntLE(DataOutputStream out, int value) throws IOException {
        // DataOutputStream.write(int) keeps only the low 8 bits, so shifting by 8, 16 and 24 emits
        // the value low byte first; 44100 becomes 44 AC 00 00 and -1 becomes FF FF FF FF.
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    public final void writeShortLE(DataOutputStream out, short value) throws IOException {
        out.write(value);
        out.write(value >> 8);
    }

    /**
     * Per-request stream state: for WAV, input and output are the two ends of a pipe, and for AAC
     * the encoder supplies the stream.
     */
    public static class Client {
        public String contentType;
        public AacEncoder encoder;
        public String hostname;
        public InputStream input;
        public String ip;
        public OutputStream output;
        public boolean useAac;

        /**
         * Returns true to ask the caller to drop this client; the WAV path always returns false
         * and signals failure only by throwing, while the AAC path passes on encodeBuffer's
         * result.
         */
        public boolean writeBuffer(ByteBuffer buffer) throws IOException {
            if (this.useAac) {
                return this.encoder.encodeBuffer(buffer);
            }
            // Copies bytes from the buffer's current position into an array sized to its limit and
            // writes them to the pipe; the caller resets position and limit afterwards.
            byte[] bArr = new byte[buffer.limit()];
            buffer.get(bArr);
            this.output.write(bArr);
            return false;
        }

        public InputStream getStream() {
            // The HTTP response reads from the encoder's stream for AAC and from the pipe's
            // reading end for WAV.
            return this.useAac ? this.encoder.getStream() : this.input;
        }
    }
}

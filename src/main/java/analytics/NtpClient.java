package analytics;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.Charset;

/**
 * Sends one client request per query and returns the response with the local receive time.
 */
public final class NtpClient {

    public static final Object LOCK = new Object();

    public final int version;
    public final Object lock;
    public DatagramSocket socket;
    public int timeoutMs;
    public boolean connected;
    /** The server's UDP port: NTP's 123 unless the caller names another. */
    public int port = 123;

    public NtpClient() {
        Charset.defaultCharset();
        this.socket = null;
        this.timeoutMs = 0;
        this.connected = false;
        this.lock = LOCK;
        this.version = 3;
    }

    /**
     * The socket is created on the first call and reused. timeoutMs is applied only then, and 0
     * makes receive wait indefinitely.
     */
    public final TimeSample query(InetAddress address) throws IOException {
        if (!this.connected) {
            this.lock.getClass();
            DatagramSocket socket = new DatagramSocket();
            this.socket = socket;

            socket.setSoTimeout(this.timeoutMs);
            this.connected = true;
        }

        NtpPacket request = new NtpPacket();
        int first = (request.buffer[0] & 0xF8); // clear the mode bits
        first |= 3; // client mode
        first &= 0xC7; // clear the version bits
        first |= ((this.version & 0x7) << 3); // version
        // With version 3 the first byte becomes 0x1B: version 3 in bits 3 to 5, mode 3 in bits 0
        // to 2.
        request.buffer[0] = (byte) first;
        DatagramPacket requestPacket = request.getDatagramPacket();
        requestPacket.setAddress(address);
        requestPacket.setPort(this.port); // ntp port

        NtpPacket response = new NtpPacket();
        DatagramPacket responsePacket = response.getDatagramPacket();
        long j = System.currentTimeMillis();
        // Request construction transmit timestamp (used as originate timestamp on the response)
        long v = j < 2_085_978_496_000L ? j - -2_208_988_800_000L : j - 2_085_978_496_000L;
        long s = v / 1000L;
        // Milliseconds become a 32-bit fraction: 500 ms gives 500 * 2^32 / 1000 = 0x80000000.
        long vvv = (v % 1000L) * 0x1_0000_0000L / 1000L;
        // NTP seconds in the high word (high bit set before 2036), fraction in the low word
        long originateTimestamp = ((j < 2_085_978_496_000L ? s | 0x8000_0000L : s) << 32) | vvv;
        // transmit timestamp, big-endian at offset 40
        long bits = originateTimestamp;
        for (int i = 7; i >= 0; --i) {
            request.buffer[i + 40] = (byte) (bits & 0xFF);
            bits = bits >>> 8;
        }

        this.socket.send(requestPacket);
        this.socket.receive(responsePacket);
        long t = System.currentTimeMillis();

        long originate = response.getTimestamp(24).value;
        // The server copies our transmit timestamp to offset 24. A mismatch means the reply does
        // not answer this request, so it is rejected.
        boolean same = originateTimestamp == originate;
        if (!same) {
            throw new IOException("Originate time does not match the request");
        }

        return new TimeSample(response, t);
    }
}

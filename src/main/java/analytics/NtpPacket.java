package analytics;

import java.net.DatagramPacket;
import java.util.Arrays;

/**
 * One 48-byte NTP version 3 message. The datagram packet reads and writes the buffer itself, so a
 * received reply is read through getTimestamp. Equality and hash use the buffer's bytes.
 */
public final class NtpPacket {

    public final byte[] buffer = new byte[48];
    public DatagramPacket packet;

    public NtpPacket() {
    }

    public final synchronized DatagramPacket getDatagramPacket() {
        if (packet == null) {
            packet = new DatagramPacket(buffer, buffer.length);
        }
        return packet;
    }

    /**
     * The big-endian 64-bit timestamp at offset: 24 originate, 32 receive, 40 transmit.
     */
    public final NtpTimestamp getTimestamp(int offset) {
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (buffer[offset + i] & 0xFFL);
        }
        return new NtpTimestamp(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || NtpPacket.class != obj.getClass()) return false;
        return Arrays.equals(buffer, ((NtpPacket) obj).buffer);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(buffer);
    }
}

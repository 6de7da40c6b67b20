/*
 * Pairs an NTP response packet with the local wall-clock time, in milliseconds, at which NtpClient
 * received it.
 */
package analytics;

import java.util.List;

public final class TimeSample {

    public final long time;
    public final NtpPacket response;
    public List notes;

    public TimeSample(NtpPacket response, long time) {
        this.time = time;
        this.response = response;
        this.notes = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || TimeSample.class != obj.getClass()) return false;

        TimeSample sample = (TimeSample) obj;
        if (this.time != sample.time) return false;
        return response.equals(sample.response);
    }

    @Override
    public final int hashCode() {
        // Uses only the low 32 bits of time and stays consistent with equals, since both depend on
        // time and response.
        return ((int) time) * 31 + response.hashCode();
    }
}

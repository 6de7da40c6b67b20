/*
 * Defers one of four calls that each take an index, chosen by type. Target is cast to the class
 * each call expects. Type 0 goes to c_2.A, 1 to m_2.b and 2 to n6_2.a. Any other value flushes an
 * EventUploader at the index and then clears its buffer fields. A target whose class does not
 * match its type fails with ClassCastException inside run, not at construction.
 */
package runnables;

import com.inmobi.ads.controllers.c_2;
import com.inmobi.media.m1_2;
import com.inmobi.media.m_2;
import com.inmobi.media.n6_2;

import analytics.AppConfig;

import app.events2.EventUploader;

public final class IndexedTaskRunnable implements Runnable {
    public final int type;
    public final int index;
    public final Object target;

    public IndexedTaskRunnable(Object target, int index, int type) {
        this.type = type;
        this.target = target;
        this.index = index;
    }

    /**
     * Shorthand that fixes type to 1, the m_2.b path, so the target is typed as m1_2 at compile
     * time.
     */
    public IndexedTaskRunnable(int index, m1_2 target) {
        this.type = 1;
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        int index = this.index;
        Object target = this.target;
        switch (type) {
            case 0:
                c_2.A((c_2) target, index);
                return;
            case 1:
                m_2.b(index, (m1_2) target);
                return;
            case 2:
                n6_2.a((n6_2) target, index);
                return;
            default:
                EventUploader eventUploader = (EventUploader) target;
                EventUploader shared = EventUploader.instance;
                if (eventUploader.flush(index)) {
                    AppConfig appConfig = AppConfig.instance;
                }
                // The buffer and its three counters are reset whether or not flush returns true.
                eventUploader.buffer = null;
                eventUploader.bufferCount = 0;
                eventUploader.bufferOffset = 0;
                eventUploader.bufferLength = 0;
                return;
        }
    }
}

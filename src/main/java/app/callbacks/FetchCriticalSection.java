/*
 * Serves three unrelated callback roles with the same three fields: a synchronization-guard
 * critical section that calls Uploader.f, a task continuation that calls ConfigFetchHandler.c with
 * the finished task, and a listener event that calls notifyFetch. Which role is valid depends on
 * what the creator stored in first and second. Each method casts the fields to its own types, so
 * using the object in a role whose types were not stored raises ClassCastException.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;

public final class FetchCriticalSection implements events.Listeners.Event, SynchronizationGuard.CriticalSection, Continuation {
    public final Object first;
    public final Object second;
    public final long time;

    /**
     * The general constructor, with the long placed between the two objects.
     */
    public FetchCriticalSection (Object obj, long j, Object obj2) {
        this.first = obj;
        this.second = obj2;
        this.time = j;
    }

    /**
     * Stores a ConfigFetchHandler and a HashMap so that then() can cast them back to
     * ConfigFetchHandler and Map.
     */
    public FetchCriticalSection (ConfigFetchHandler configFetchHandler, long j, HashMap hashMap) {
        this.first = configFetchHandler;
        this.time = j;
        this.second = hashMap;
    }

    @Override // SynchronizationGuard.CriticalSection
    public final Object execute() {
        return Uploader.f((Uploader) this.first, (TransportContext) this.second, this.time);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return ConfigFetchHandler.c((ConfigFetchHandler) this.first, this.time, (Map) this.second, task);
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        EventDispatch.notifyFetch((EventTarget.Details) this.first, this.second, this.time, (EventTarget) obj);
    }
}

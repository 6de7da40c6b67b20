/*
 * Tracks crashed objects in a weak set and optionally files crash reports. While enabled is false,
 * nothing happens at all. Otherwise the object is always tracked, and it is reported only when
 * SdkSettings allows reporting.
 */
package belvera

import crashreport.AnrReport
import crashreport.ThrowableAnalyzer
import sdk.SdkSettings
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {
    var enabled = false
    /**
     * Backing the set with a WeakHashMap means tracked objects can still be garbage-collected.
     * Once one is collected, it drops out of the set.
     */
    private val crashedObjects:MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    fun reportCrash(any: Any,throwable: Throwable?) {
        if(!enabled){
            return
        }
        crashedObjects.add(any)
        if(SdkSettings.isReportingEnabled()){
            ThrowableAnalyzer.analyze(throwable)
            AnrReport(throwable,AnrReport.AnrTrigger.CrashShield).save()
        }
    }

    fun isTracked(o:Any):Boolean{
        return crashedObjects.contains(o)
    }
}

/*
 * Wraps the Android MeasurementManager's callback-based API in suspend functions. Each platform
 * call hands over an OutcomeReceiver built from the suspended continuation, so a success resumes
 * the caller and an error is thrown from the suspend call.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Subclasses supply the actual transport. Callers depend only on these suspend methods.
 */
internal abstract class MeasurementApi {

    abstract suspend fun getStatus(): Int

    abstract suspend fun registerSource(attrSourceUri: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerWebSource(webSourceRequest: WebSourceRequest)

    abstract suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRequest)

    abstract suspend fun deleteRegistrations(deletionRequest: RegistrationDeletion)

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementApi(context: Context) : MeasurementApi() {

        // The service is looked up once, at construction, and reused for every call.
        private val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        // Runnable::run executes the receiver on whatever thread the platform delivers it, with no
        // dispatching. The resulting status integer is passed straight back to the caller.
        override suspend fun getStatus(): Int = suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(Runnable::run, cont.asOutcomeReceiver())
        }

        override suspend fun registerSource(attrSourceUri: Uri, inputEvent: InputEvent?) {
            // The type is Any because the platform result is discarded. Resuming only signals that
            // the registration finished.
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(attrSourceUri, inputEvent, Runnable::run, cont.asOutcomeReceiver())
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerTrigger(trigger, Runnable::run, cont.asOutcomeReceiver())
            }
        }

        // This request type always fails with a NullPointerException.
        override suspend fun registerWebSource(webSourceRequest: WebSourceRequest) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // This request type always fails with a NullPointerException.
        override suspend fun registerWebTrigger(webTriggerRequest: WebTriggerRequest) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // This request type always fails with a NullPointerException.
        override suspend fun deleteRegistrations(deletionRequest: RegistrationDeletion) {
            suspendCancellableCoroutine<Any> {
                DeletionRequest.Builder()
                throw NullPointerException()
            }
        }
    }
}

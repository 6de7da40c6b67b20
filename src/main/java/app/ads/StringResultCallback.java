/*
 * Turns a callback-style id lookup into a coroutine result by resuming the stored continuation
 * with the string it receives.
 */
package app.ads;

import app.identifiers.Identifiers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class StringResultCallback implements Identifiers.IdCallback {
    public final Continuation<String> continuation;

    public StringResultCallback(SafeContinuation<String> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onResult(String s) {
        Continuation<String> continuation2 = this.continuation;
        // A null result resumes the coroutine with an empty string, so the awaiting code never
        // sees null.
        String result = s == null ? "" : s;
        continuation2.resumeWith(result);
    }
}

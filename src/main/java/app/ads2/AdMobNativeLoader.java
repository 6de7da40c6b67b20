/*
 * Coroutine body that builds and starts one AdMob native ad request for a unit id and routes its
 * results to the given NativeAdProvider. create copies the three captured values into a new
 * instance bound to the completion continuation, and invoke runs that copy's invokeSuspend. The
 * request starts video muted, passes loaded native ads to a TaskCallbackDispatcher and lifecycle
 * events to an AdMobNativeListener, and sends the provider's price text as a network extra. Any
 * exception while building or starting the load goes to the provider as code -10007 and is not
 * rethrown.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import k1.TaskCallbackDispatcher;

public final class AdMobNativeLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String unitId;
    public final Context context;
    public final NativeAdProvider adapter;

    public AdMobNativeLoader(String unitId, Context context, NativeAdProvider adapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.unitId = unitId;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AdMobNativeLoader(this.unitId, this.context, this.adapter, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AdMobNativeLoader) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        String unitId = this.unitId;
        NativeAdProvider adapter = this.adapter;
        // Rethrows if the coroutine was resumed with a failure, so in that case no request is
        // built.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, unitId);
            // Loaded ads go to the dispatcher built from the provider and unit id, while clicks,
            // impressions, closes and load failures go to AdMobNativeListener.
            adLoaderBuilder.forNativeAd(new TaskCallbackDispatcher(11, adapter, unitId))
                    .withAdListener(new AdMobNativeListener(adapter, unitId))
                    .withNativeAdOptions(nativeAdOptions);
            String extraData = adapter.getPriceText();
            Bundle bundle = new Bundle();
            // The extra is only sent to AdMob when it is present.
            if (extraData.length() > 0) {
                bundle.putString("rusd", extraData);
            }
            // The bundle is attached even when it is empty, so the AdMob adapter always receives
            // an extras bundle.
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            adLoaderBuilder.build().loadAd(adRequest);
        } catch (Throwable th) {
            // Only catches synchronous failures; asynchronous load errors arrive later through
            // AdMobNativeListener.onAdFailedToLoad.
            adapter.onAdError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        // There is no suspension point, so the coroutine finishes in a single pass.
        return Unit.INSTANCE;
    }
}

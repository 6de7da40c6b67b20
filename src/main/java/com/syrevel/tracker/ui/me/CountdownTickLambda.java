/*
 * One tick of a countdown on FullInsetActivity. Each run lowers the activity's seconds field by
 * one and writes the new value, followed by an 's' suffix, into nameView. Once the count is zero
 * or less, it sets closing, hides nameView, shows avatarView, selects and enables infoLayout, and
 * stops the timer held in timerLazy. The body never suspends and always returns Unit.
 */
package com.syrevel.tracker.ui.me;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.text.StringUtils;
import app.util2.TimerUtils;

@DebugMetadata(c = "com.syrevel.tracker.ui.me.FullInsetActivity$init$2$1", f = "FullInsetActivity.kt", l = {}, m = "invokeSuspend")
public final class CountdownTickLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FullInsetActivity activity;

    public CountdownTickLambda(FullInsetActivity fullInsetActivity, Continuation<? super CountdownTickLambda> continuation) {
        super(2, (Continuation) continuation);
        this.activity = fullInsetActivity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CountdownTickLambda(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope throws ClassCastException here.
        return ((CountdownTickLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FullInsetActivity fullInsetActivity = this.activity;
        // The count is lowered before it is shown, so a start of 5 first shows 4.
        fullInsetActivity.seconds--;
        // The text comes from StringUtils.formatWithSuffix, given a fresh builder, the count and
        // the 's' character.
        fullInsetActivity.getBinding().nameView.setText(StringUtils.formatWithSuffix(new StringBuilder(), this.activity.seconds, 's'));
        // Using less-than-or-equal rather than equality means a tick after zero, such as 0 going
        // to -1, still enters this branch.
        if (this.activity.seconds <= 0) {
            this.activity.closing = true;
            // 8 is View.GONE and 0 is View.VISIBLE, so the countdown text is replaced by the
            // avatar.
            this.activity.getBinding().nameView.setVisibility(8);
            this.activity.getBinding().avatarView.setVisibility(0);
            // After infoLayout is enabled, timerLazy's value is cast to TimerUtils and stopped.
            this.activity.getBinding().infoLayout.setSelected(true);
            this.activity.getBinding().infoLayout.setEnabled(true);
            ((TimerUtils) this.activity.timerLazy.getValue()).stop();
        }
        return Unit.INSTANCE;
    }
}

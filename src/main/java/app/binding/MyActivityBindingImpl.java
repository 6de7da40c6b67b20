/*
 * Concrete screen binding that wires an activity reference and a view model into four included
 * child bindings and two click actions. setActivity and setViewModel store their field and raise
 * 0x10 or 0x8, a change in one of three includes raises 0x1, 0x2 or 0x4, and invalidateAll resets
 * the bits to 0x20. executeBindings takes and clears the bits under the lock, pushes the activity
 * (mask 0x30) and the view model (mask 0x28) into every include, then runs each include's bindings
 * in a fixed order. One action closes the host activity; the other builds and launches a share, or
 * shows a failure toast when no content comes back.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.ads.StatsLogger;
import app.config2.AppConfig;
import app.list.ViewUtils;
import app.location.permission.ShareHelper;
import app.tracker.viewmodel.MyViewModel;
import api.model.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.me.MyActivity;
import com.phonetracker.location.share.R;

import kotlin.jvm.functions.Function0;

public final class MyActivityBindingImpl extends MyActivityBinding3 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Twelve slots to match mapBindings; the my-info include lands in slot 5 inside slot 1,
        // and the weather, app-setting and push includes land in slots 6, 7 and 8 inside slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(1, new String[]{"include_my_info"}, new int[]{5}, new int[]{R.layout.include_my_info});
        INCLUDES.setIncludes(2, new String[]{"include_weather", "include_app_setting", "include_push"}, new int[]{6, 7, 8}, new int[]{R.layout.include_weather, R.layout.include_app_setting, R.layout.include_push});
        // These ids fill slots 9 to 11; slot 9 becomes scrollContent and slot 11 bannerView, while
        // slot 10 is not kept.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.sv_content, 9);
        VIEW_IDS.put(R.id.ll_share, 10);
        VIEW_IDS.put(R.id.view_banner, 11);
    }

    // views
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatTextView tvShare;
    @NonNull
    public final AppCompatImageView ivIcon;
    /**
     * Both actions are created lazily on the first pass with a non-null activity and reused
     * afterwards; later passes only reassign their activity field.
     */
    public ShareAction shareAction;
    public FinishAction finishAction;

    @Nullable
    public final MyFragmentBinding includePush;
    /**
     * All bits start set, until the constructor's invalidateAll() replaces them with 0x20.
     */
    public long pendingFlags = -1L;
    public MyActivityBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }
    private MyActivityBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        // Slots map to the parent's fields as 7 app setting, 5 my info, 6 weather, 9 scroll view
        // and 11 banner.
        super(bindingComponent, root, (MeBinding) views[7], (MyActivityBinding) views[5], (IncludeWeatherBinding) views[6], (NestedScrollView) views[9], (BannerView) views[11]);
        // These are null-checked here, but invalidateAll(), hasPendingBindings(), executeBindings() and w() dereference every include, so all
        // four must be inflated.
        if (MyActivityBindingImpl.this.includeAppSetting != null) {
            setContainedBinding(MyActivityBindingImpl.this.includeAppSetting);
        }
        if (MyActivityBindingImpl.this.includeMyInfo != null) {
            setContainedBinding(MyActivityBindingImpl.this.includeMyInfo);
        }
        if (MyActivityBindingImpl.this.includeWeather != null) {
            setContainedBinding(MyActivityBindingImpl.this.includeWeather);
        }
        this.frameLayout = (FrameLayout) views[0];
        this.frameLayout.setTag(null);
        ((ConstraintLayout) views[1]).setTag(null);
        ((LinearLayoutCompat) views[2]).setTag(null);
        this.includePush = (MyFragmentBinding) views[8];
        if (MyActivityBindingImpl.this.includePush != null) {
            setContainedBinding(MyActivityBindingImpl.this.includePush);
        }
        // Slot 3 is the share text and slot 4 the icon; executeBindings() attaches the share and
        // finish actions to them.
        this.tvShare = (AppCompatTextView) views[3];
        this.tvShare.setTag(null);
        this.ivIcon = (AppCompatImageView) views[4];
        this.ivIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called only after every field above is assigned, since it dereferences all four
        // includes.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped. 0x20 alone passes
                // both the 0x30 and 0x28 tests in executeBindings(), so everything is rebound.
                pendingFlags = 0x20L;
        }
        // Each include is invalidated here, so the executeBindingsOn calls at the end of
        // executeBindings() rebind it in the same pass.
        MyActivityBindingImpl.this.includeMyInfo.invalidateAll();
        MyActivityBindingImpl.this.includeWeather.invalidateAll();
        MyActivityBindingImpl.this.includeAppSetting.invalidateAll();
        MyActivityBindingImpl.this.includePush.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first, then each include in the same order executeBindings() runs
        // them; the first one with pending work ends the check.
        if (MyActivityBindingImpl.this.includeMyInfo.hasPendingBindings()) {
            return true;
        }
        if (MyActivityBindingImpl.this.includeWeather.hasPendingBindings()) {
            return true;
        }
        if (MyActivityBindingImpl.this.includeAppSetting.hasPendingBindings()) {
            return true;
        }
        if (MyActivityBindingImpl.this.includePush.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 are the app-setting, weather and my-info includes; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeAppSetting((MeBinding) object, fieldId);
            case 1 :
                return onChangeIncludeWeather((IncludeWeatherBinding) object, fieldId);
            case 2 :
                return onChangeIncludeMyInfo((MyActivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeAppSetting(MeBinding IncludeAppSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1, 0x2 and 0x4 match neither the 0x30 nor the 0x28 mask, so they only
                    // mark the binding pending, and the next pass just runs the includes' own
                    // bindings.
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeWeather(IncludeWeatherBinding IncludeWeather, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMyInfo(MyActivityBinding IncludeMyInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock keeps a bit that a setter raises mid-pass
            // for the following pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        MyViewModel viewModel = this.viewModel;
        MyActivity.MeActivityRef activity = this.activity;
        // Both stay null when activity is null, and those nulls are passed to the two click
        // targets.
        FinishAction activityFinishAction = null;
        ShareAction activityShareAction = null;

        // activity changed or everything invalidated
        if ((dirtyFlags & 0x30L) != 0) {
            if (activity != null) {
                        if (finishAction == null) {
                            finishAction = new FinishAction();
                        }
                finishAction.activity = activity;
                activityFinishAction = finishAction;
                        if (shareAction == null) {
                            shareAction = new ShareAction();
                        }
                shareAction.activity = activity;
                activityShareAction = shareAction;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The activity goes to every include even when it is null, so each include holds the
            // same reference as this binding.
            MyActivityBindingImpl.this.includeAppSetting.setListener(activity);
            MyActivityBindingImpl.this.includeMyInfo.setHandler(activity);
            MyActivityBindingImpl.this.includeWeather.setActivity(activity);
            MyActivityBindingImpl.this.includePush.setHandler(activity);
            // tvShare gets the share action and ivIcon the finish action.
            ViewUtils.setOnClick(this.tvShare, activityShareAction);
            ViewUtils.setOnClick(this.ivIcon, activityFinishAction);
        }
        // view model changed or everything invalidated
        if ((dirtyFlags & 0x28L) != 0) {
            // Each include receives the view model through its own setter name.
            MyActivityBindingImpl.this.includeAppSetting.setViewModel(viewModel);
            MyActivityBindingImpl.this.includeMyInfo.setModel(viewModel);
            MyActivityBindingImpl.this.includeWeather.setViewModel(viewModel);
            MyActivityBindingImpl.this.includePush.setModel(viewModel);
        }
        // The includes run after their variables were set above, so they bind the new values in
        // this same pass.
        executeBindingsOn(MyActivityBindingImpl.this.includeMyInfo);
        executeBindingsOn(MyActivityBindingImpl.this.includeWeather);
        executeBindingsOn(MyActivityBindingImpl.this.includeAppSetting);
        executeBindingsOn(MyActivityBindingImpl.this.includePush);
    }
    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner gives all four includes the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        MyActivityBindingImpl.this.includeMyInfo.setLifecycleOwner(lifecycleOwner);
        MyActivityBindingImpl.this.includeWeather.setLifecycleOwner(lifecycleOwner);
        MyActivityBindingImpl.this.includeAppSetting.setLifecycleOwner(lifecycleOwner);
        MyActivityBindingImpl.this.includePush.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 2 and 18 are the ids the two setters report through notifyPropertyChanged; any other
        // id returns false.
        if (variableId == 2) {
            setActivity((com.syrevel.tracker.ui.me.MyActivity.MeActivityRef) variable);
        } else if (variableId == 18) {
            setViewModel((MyViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setActivity(@Nullable com.syrevel.tracker.ui.me.MyActivity.MeActivityRef Activity) {
        // Store the field before raising 0x10, so the next executeBindings() reads the new activity.
        this.activity = Activity;
        synchronized(this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable MyViewModel ViewModel) {
        // Store the field before raising 0x8, so the next executeBindings() reads the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
    // Listener Stub Implementations
    public static final class FinishAction implements Function0 {
        public MyActivity.MeActivityRef activity;

        @Override
        public final Object invoke() {
            // Closes the host activity that the reference holds.
            this.activity.host.finish();
            return null;
        }
    }
    public static final class ShareAction implements Function0 {
        public MyActivity.MeActivityRef activity;

        @Override
        public final Object invoke() {
            MyActivity.MeActivityRef activity = this.activity;
            // The click is logged before any content check, so attempts that fail are counted too.
            StatsLogger.logEventWithSubBehavior("my_appshare_click");
            UserInfo userInfo = AppConfig.INSTANCE.getInitBean();
            String shareContent;
            if (userInfo != null) {
                shareContent = ShareHelper.shareContent(activity.host, userInfo);
            } else {
                shareContent = null;
            }
            // Example: with no init bean, shareContent stays null; an empty string returned by
            // ShareHelper fails as well, and both cases show the request-fail toast.
            if (shareContent == null || shareContent.length() == 0) {
                ToastUtils.showShort(R.string.pt999_request_fail);
            } else {
                // The shared flag is set in memory and stored under "com_shared" before the share
                // is launched.
                AppConfig.INSTANCE.setShared(true);
                AppConfig.INSTANCE.getStore().put(Boolean.TRUE, "com_shared");
                ShareHelper.share(activity.host, shareContent);
            }
            return null;
        }
    }
}

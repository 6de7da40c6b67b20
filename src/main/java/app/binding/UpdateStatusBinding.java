/*
 * Shows an update prompt. The constructor maps six slots, keeps the root frame and four text
 * views, and schedules a first bind. The setters for callback, title, content and visible each set
 * one dirty bit. executeBindings then sets the title and content text, wires the third text view
 * to an update action and the fourth to finish, and hides that fourth view when visible is true.
 * The update action either opens an external link or starts the Play in-app update flow through
 * AppUpdater and closes the activity.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.syrevel.tracker.ui.me.UpdateActivity;
import com.phonetracker.location.share.R;

import api.model.UpdateInfo;
import app.list.ViewUtils;
import app.location.permission.AppUpdater;
import app.util2.AppUtils;
import kotlin.jvm.functions.Function0;

public final class UpdateStatusBinding extends UpdateBinding {

    // views
    @NonNull
    public final FrameLayout mboundView0;
    /**
     * Views are named by slot: 1 gets the title, 2 the content, 3 the update click and 4 the
     * finish click, and the visible flag can hide slot 4.
     */
    @NonNull
    public final AppCompatTextView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final AppCompatTextView mboundView3;
    @NonNull
    public final AppCompatTextView mboundView4;
    // listeners
    public UpdateNowHandler mActivityUpdateNowAndroidViewViewOnClickListener;
    public FinishClickHandler mActivityFinishAndroidViewViewOnClickListener;

    public UpdateStatusBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No id map is passed: all six views are tagged, and the image view in slot 5 is only read
        // into a local.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private UpdateStatusBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // The root-then-component order matches UpdateBinding's constructor.
        super(root, bindingComponent);
        final AppCompatImageView imageView = (AppCompatImageView) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-refresh bit above the four variable bits: 0x1 visible, 0x2
                // title, 0x4 callback and 0x8 content. Each mask below pairs one variable bit with
                // it, for example 0x12 for the title.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setActivity((UpdateActivity.UpdateCallback) variable);
        } else if (variableId == 13) {
            setTitle((String) variable);
        } else if (variableId == 14) {
            setContent((String) variable);
        } else if (variableId == 7) {
            setVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setActivity(@Nullable UpdateActivity.UpdateCallback Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public final void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
    @Override
    public final void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
    @Override
    public final void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        java.lang.String title = mTitle;
        UpdateActivity.UpdateCallback activity = mActivity;
        java.lang.String content = mContent;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        UpdateNowHandler activityUpdateNowAndroidViewViewOnClickListener = null;
        FinishClickHandler activityFinishAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x11L) != 0) {
                // safeUnbox turns a null visible into false, so an unset flag behaves like false
                // and leaves mboundView4 shown.
                androidxDatabindingViewDataBindingSafeUnboxVisible = safeUnbox(visible);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // With a null callback both listener locals stay null, and ViewUtils receives null
                // for both views.
                if (activity != null) {
                    activityUpdateNowAndroidViewViewOnClickListener = (mActivityUpdateNowAndroidViewViewOnClickListener == null) ? (mActivityUpdateNowAndroidViewViewOnClickListener = new UpdateNowHandler()) : mActivityUpdateNowAndroidViewViewOnClickListener;
                    activityUpdateNowAndroidViewViewOnClickListener.value = activity;
                    activityFinishAndroidViewViewOnClickListener = (mActivityFinishAndroidViewViewOnClickListener == null) ? (mActivityFinishAndroidViewViewOnClickListener = new FinishClickHandler()) : mActivityFinishAndroidViewViewOnClickListener;
                    activityFinishAndroidViewViewOnClickListener.value = activity;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, content);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewUtils.setOnClickListener(this.mboundView3, activityUpdateNowAndroidViewViewOnClickListener);
            ViewUtils.setOnClickListener(this.mboundView4, activityFinishAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // A true value sets mboundView4 to GONE, so it takes no space in the layout; false or
            // null makes it VISIBLE.
            this.mboundView4.setVisibility(((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
    }

    /**
     * Chooses between an external update link and the in-app update flow based on
     * activity.externalUpdate; only the in-app branch finishes the activity.
     */
    public static final class UpdateNowHandler implements Function0 {
        public UpdateActivity.UpdateCallback value;

        @Override
        public final Object invoke() {
            UpdateActivity activity = value.this$0;
            if (activity.externalUpdate) {
                UpdateInfo updateInfo = activity.updateInfo;
                // The URL and the new package are both read null-safely, so openUpdateLink
                // receives null for either when updateInfo is unset.
                String downloadUrl = updateInfo != null ? updateInfo.getUrl() : null;
                UpdateInfo currentInfo = activity.updateInfo;
                AppUtils.openUpdateLink(activity, downloadUrl, currentInfo != null ? currentInfo.getNewPackage() : null);
            } else {
                // start the in-app update flow and close this screen
                AppUpdater updater = new AppUpdater(activity);
                // Example: forceUpdate true gives updateType 1 and requestCode 10001, while false
                // gives 0 and 10000.
                updater.updateType = activity.forceUpdate ? 1 : 0;
                updater.requestCode = updater.updateType != 0 ? 10001 : 10000;
                AppUpdateManager manager = AppUpdateManagerFactory.create(updater.context);
                manager.registerListener(updater.installStateListener.getValue());
                Task<AppUpdateInfo> appUpdateInfo = manager.getAppUpdateInfo();
                // Completion, failure and success listeners from AppUpdater are all attached to
                // the same Task, and the manager is then stored on the updater.
                appUpdateInfo.addOnCompleteListener(updater.completeListener.getValue());
                appUpdateInfo.addOnFailureListener(updater.failureListener.getValue());
                appUpdateInfo.addOnSuccessListener(updater.successListener.getValue());
                updater.updateManager = manager;
                // finish runs right after the request is started, without waiting for the Task to
                // report a result.
                activity.finish();
            }
            return null;
        }
    }

    /**
     * Closes the activity. This is the click target of mboundView4, the view that the visible flag
     * can hide.
     */
    public static final class FinishClickHandler implements Function0 {
        public UpdateActivity.UpdateCallback value;

        @Override
        public final Object invoke() {
            value.this$0.finish();
            return null;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

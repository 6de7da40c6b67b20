/*
 * Concrete binding for a screen with an included toolbar, a tappable container and a title; it
 * maps the inflated views into slots and, on a binding pass, attaches one shared click action to
 * both the container and the title. State flows through pendingFlags: setActivity raises 0x2,
 * invalidateAll sets 0x4, and executeBindings takes and clears the bits under the object lock
 * before deciding what to rebind. When run, the click action asks the host activity's permission
 * helper to request manage access. The toolbar binding is invalidated, checked for pending work
 * and executed alongside this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.list.ViewUtils;
import app.permission.PermissionHelper;
import app.permission.request.ManageAccessRequest;
import com.syrevel.tracker.ui.me.AuthorityManageActivity;
import com.phonetracker.location.share.R;

import kotlin.jvm.functions.Function0;

public final class AuthorityManageBindingImpl extends AuthorityItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        // The array has 8 slots to match mapBindings; the layout in slot 0 includes
        // include_toolbar, whose binding lands in slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"include_toolbar"}, new int[]{3}, new int[]{R.layout.include_toolbar});
        // Views found by these ids land in slots 4 to 7, and only slots 6 and 7 are passed on, as
        // ivCheck and viewLine.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_content, 4);
        VIEW_IDS.put(R.id.iv_avatar, 5);
        VIEW_IDS.put(R.id.iv_checked, 6);
        VIEW_IDS.put(R.id.view_line, 7);
    }
    @NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * Created on the first pass with a non-null activity and then reused, with only its activity
     * field rewritten on later passes.
     */
    public ManageAction manageAction;

    @Nullable
    public final ToolbarBinding includeToolbar;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x4; any
     * nonzero value makes hasPendingBindings() true.
     */
    public long pendingFlags = -1L;
    public AuthorityManageBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    private AuthorityManageBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        // Slot 6 becomes ivCheck, slot 2 tvTitle and slot 7 viewLine.
        super(bindingComponent, root, (AppCompatImageView) views[6], (AppCompatTextView) views[2], (View) views[7]);
        ((LinearLayoutCompat) views[0]).setTag(null);
        this.constraintRoot = (ConstraintLayout) views[1];
        this.constraintRoot.setTag(null);
        this.includeToolbar = (ToolbarBinding) views[3];
        // This is null-checked here, but invalidateAll(), hasPendingBindings() and executeBindings() call includeToolbar directly, so the
        // layout must always include it.
        if (AuthorityManageBindingImpl.this.includeToolbar != null) {
            setContainedBinding(AuthorityManageBindingImpl.this.includeToolbar);
        }
        this.tvTitle.setTag(null);
        // Storing the binding under R.id.dataBinding lets the data-binding library find it again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // Runs after every view field is assigned, because it touches includeToolbar and schedules
        // a binding pass.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x6 test in executeBindings(), so a full invalidate rebinds both clicks.
                pendingFlags = 0x4L;
        }
        // Invalidating the toolbar here makes the executeBindingsOn call at the end of
        // executeBindings() rebind it in the same pass.
        AuthorityManageBindingImpl.this.includeToolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Work pending only in the toolbar still counts, so a pass runs even when this binding's
        // own bits are zero.
        if (AuthorityManageBindingImpl.this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a bit that a setter raises while binding
            // runs is kept for the next pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        AuthorityManageActivity.ManageActivityRef activity = this.activity;
        // Stays null when activity is null, and both views then receive that null as their click
        // action.
        ManageAction activityManageAction = null;

        // activity changed or everything invalidated
        if ((dirtyFlags & 0x6L) != 0) {
            if (activity != null) {
                        if (manageAction == null) {
                            manageAction = new ManageAction();
                        }
                manageAction.activity = activity;
                activityManageAction = manageAction;
            }
        }
        // Example: setActivity raises 0x2, and 0x2 & 0x6 = 0x2, so both clicks are rebound; after
        // invalidateAll, 0x4 & 0x6 = 0x4 does the same.
        if ((dirtyFlags & 0x6L) != 0) {
            // The container and the title share one action object, so a tap on either runs the
            // same request.
            ViewUtils.setOnClick(this.constraintRoot, activityManageAction);
            ViewUtils.setOnClick(this.tvTitle, activityManageAction);
        }
        executeBindingsOn(AuthorityManageBindingImpl.this.includeToolbar);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the same id setActivity reports through notifyPropertyChanged; any other id
        // returns false, so the caller knows it was not handled.
        if (variableId == 2) {
            setActivity((AuthorityManageActivity.ManageActivityRef) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setActivity(@Nullable com.syrevel.tracker.ui.me.AuthorityManageActivity.ManageActivityRef Activity) {
        this.activity = Activity;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        // Tells property listeners that id 2 changed; requestRebind() then schedules
        // executeBindings() to apply the new click action.
        notifyPropertyChanged(2);
        requestRebind();
    }
    @Override
    public final void setUnusedVariable() {}
    // Listener Stub Implementations
    public static final class ManageAction implements Function0 {
        public AuthorityManageActivity.ManageActivityRef activity;

        @Override
        public final Object invoke() {
            // The activity must be non-null, which executeBindings() ensures before handing this out. If the
            // host has no permissionHelper, the tap does nothing.
            AuthorityManageActivity host = this.activity.host;
            PermissionHelper permissionHelper = host.permissionHelper;
            if (permissionHelper != null) {
                // Builds a new ManageAccessRequest for the host activity on every tap.
                permissionHelper.request(new ManageAccessRequest(host));
            }
            return null;
        }
    }
}

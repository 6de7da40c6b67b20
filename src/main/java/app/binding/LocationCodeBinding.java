/*
 * Binds the location-code screen: a title view, an included toolbar binding and the banner, with
 * the handler as its one variable. setHandler stores the handler, sets dirty bit 1 and schedules a
 * rebind. executeBindings then reads and clears the bits and, when bit 1 or the full-invalidate
 * bit 2 is set, attaches a click action to the title that opens the main screen. Invalidation,
 * pending-state checks, the lifecycle owner and binding passes are all forwarded to the included
 * toolbar binding.
 */
package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.context.AppContextProvider;
import app.list.ViewUtils;

import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.MainActivity;
import com.syrevel.tracker.ui.instructions.InstructionsMyLocation2Activity;

import kotlin.jvm.functions.Function0;

public final class LocationCodeBinding extends BaseMyLocationBinding {
    /**
     * Kept in goToMainAction and pointed at the current handler on each rebind, so one instance
     * serves every handler set over time.
     */
    public static final class GoToMainAction implements Function0 {
        public InstructionsMyLocation2Activity.Listener listener;

        @Override
        public final Object invoke() {
            Intent intent = new Intent(AppContextProvider.getContext(), MainActivity.class);
            // NEW_TASK is needed because the start goes through a non-activity context; CLEAR_TOP
            // together with SINGLE_TOP brings back an existing MainActivity instead of stacking a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppContextProvider.getContext().startActivity(intent);
            listener.this$0.finish();
            return null;
        }
    }

    @Nullable
    public static final IncludedLayouts VIEW_IDS_LIST;
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // Nine slots in all; the toolbar layout is included under the root in slot 0, and its
        // binding lands in slot 2.
        VIEW_IDS_LIST = new IncludedLayouts(9);
        VIEW_IDS_LIST.setIncludes(0, new String[]{"include_toolbar"}, new int[]{2},
                new int[]{com.phonetracker.location.share.R.layout.include_toolbar});
        VIEW_IDS = new SparseIntArray();
        // Slots 3 to 8 are found by these ids; slots 0 and 1 are not listed and are found by
        // mapBindings through the layout tags.
        VIEW_IDS.put(com.phonetracker.location.share.R.id.ll_title, 3);
        VIEW_IDS.put(com.phonetracker.location.share.R.id.iv_back, 4);
        VIEW_IDS.put(com.phonetracker.location.share.R.id.ll_location_code, 5);
        VIEW_IDS.put(com.phonetracker.location.share.R.id.et_code, 6);
        VIEW_IDS.put(com.phonetracker.location.share.R.id.iv_close, 7);
        VIEW_IDS.put(com.phonetracker.location.share.R.id.view_banner, 8);
    }

    public GoToMainAction goToMainAction;
    /**
     * Bit 1 marks a new handler and bit 2 a full invalidate; -1 holds only until the constructor's
     * invalidateAll sets the value to 2.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final AppCompatTextView tvTitle;

    public LocationCodeBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings runs inside the this(...) argument because no code may run before another
        // constructor is called.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 9, VIEW_IDS_LIST, VIEW_IDS));
    }

    // The views are mapped once and then handed to the base constructor.
    private LocationCodeBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (BannerView) bindings[8]);

        final AppCompatTextView et = (AppCompatTextView) bindings[6];
        final AppCompatImageView btn_back = (AppCompatImageView) bindings[4];
        final AppCompatImageView btn_close = (AppCompatImageView) bindings[7];
        final LinearLayoutCompat ll_middle = (LinearLayoutCompat) bindings[5];
        final LinearLayoutCompat ll_title = (LinearLayoutCompat) bindings[3];

        this.includeToolbar = (ToolbarBinding) bindings[2];

        if (this.includeToolbar != null) {
            // Registers the toolbar as a child binding of this one.
            setContainedBinding(this.includeToolbar);
        }

        final LinearLayoutCompat parent = (LinearLayoutCompat) bindings[0];

        parent.setTag(null);

        this.tvTitle = (AppCompatTextView) bindings[1];

        // tvTitle was found through its layout tag; the tag is cleared once the view is mapped.
        this.tvTitle.setTag(null);

        view.setTag(com.phonetracker.location.share.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags = 0L;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final InstructionsMyLocation2Activity.Listener handler = this.handler;

        // Mask 3 covers both the handler bit and the invalidate bit. Example: right after
        // construction the flags are 2, so with no handler the title gets a null action; after
        // setHandler(h) the flags are 1, and the title gets an action for h.
        final long handlerFlags = dirtyFlags & 3L;

        // The cached action is reused and pointed at the current handler.
        GoToMainAction handlerGoToMainAction;
        if (handlerFlags != 0L && handler != null) {
            handlerGoToMainAction = this.goToMainAction;
            if (handlerGoToMainAction == null) {
                handlerGoToMainAction = new GoToMainAction();
                this.goToMainAction = handlerGoToMainAction;
            }
            handlerGoToMainAction.listener = handler;
        } else {
            handlerGoToMainAction = null;
        }

        if (handlerFlags != 0L) {

            ViewUtils.setOnClickListener(this.tvTitle, handlerGoToMainAction);
        }

        // Runs the toolbar's own pending bindings after this binding's.
        executeBindingsOn(includeToolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 2L;
        }
        includeToolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 5 is the only id this layout accepts, the same id setHandler reports through
        // notifyPropertyChanged; any other id returns false so the caller knows it was not set.
        if (variableId == 5) {
            setHandler((InstructionsMyLocation2Activity.Listener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setHandler(@Nullable InstructionsMyLocation2Activity.Listener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

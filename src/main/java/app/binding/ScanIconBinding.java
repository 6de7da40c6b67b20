/*
 * Binds a screen with close and scan buttons and an icon. The constructor maps four slots, keeps
 * the two buttons in its own fields and tags the root for lookup. When a DemoListener is set,
 * executeBindings wires the scan button to a handler that launches a QR scan through the
 * activity's result launcher, and wires the close button to a handler whose invoke does nothing.
 * The handlers are created once and then point to the latest listener through their value field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.list.ViewUtils;
import com.journeyapps.barcodescanner.ScanOptions;
import com.syrevel.tracker.ui.DemoActivity;
import com.syrevel.tracker.ui.me.MyCaptureActivity;
import com.phonetracker.location.share.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class ScanIconBinding extends DemoActivityBinding {

    /**
     * Only iv_icon lacks a binding tag, so it takes slot 3 after the tagged root layout, close and
     * scan in slots 0 to 2.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_icon, 3);
    }
    // views
    @NonNull
    public final Button close;
    @NonNull
    public final Button scan;
    // listeners
    public ScanClickHandler mActivityScanAndroidViewViewOnClickListener;
    public CloseClickHandler mActivityCloseAndroidViewViewOnClickListener;

    public ScanIconBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Four slots match the highest index 3 plus one.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ScanIconBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Unlike the dialog bindings, no views are passed up to the parent; close and scan are
        // read from slots 1 and 2 into this class's own fields.
        super(bindingComponent, root);
        final AppCompatImageView iv_icon = (AppCompatImageView) bindings[3];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.close = (Button) bindings[1];
        this.close.setTag(null);
        this.scan = (Button) bindings[2];
        this.scan.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit and 0x1 is the listener bit; mask 0x3 in
                // executeBindings checks for either.
                mDirtyFlags = 2;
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
        // Variable id 2 is the listener here; any other id is rejected with false.
        if (variableId == 2) {
            setActivity((DemoActivity.DemoListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setActivity(@Nullable DemoActivity.DemoListener Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
        DemoActivity.DemoListener activity = mActivity;
        ScanClickHandler activityScanAndroidViewViewOnClickListener = null;
        CloseClickHandler activityCloseAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    // Reuses the cached handler when it exists; only value is overwritten.
                    activityScanAndroidViewViewOnClickListener = (mActivityScanAndroidViewViewOnClickListener == null) ? (mActivityScanAndroidViewViewOnClickListener = new ScanClickHandler()) : mActivityScanAndroidViewViewOnClickListener;
                    activityScanAndroidViewViewOnClickListener.value = activity;
                    activityCloseAndroidViewViewOnClickListener = (mActivityCloseAndroidViewViewOnClickListener == null) ? (mActivityCloseAndroidViewViewOnClickListener = new CloseClickHandler()) : mActivityCloseAndroidViewViewOnClickListener;
                    activityCloseAndroidViewViewOnClickListener.value = activity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setOnClickListener(this.close, activityCloseAndroidViewViewOnClickListener);
            ViewUtils.setOnClickListener(this.scan, activityScanAndroidViewViewOnClickListener);
        }
    }

    /**
     * Builds a new ScanOptions on each click and starts the launcher obtained from the activity
     * behind value.this$0. The scan result goes to whatever callback that launcher was registered
     * with.
     */
    public static final class ScanClickHandler implements Function0 {
        public DemoActivity.DemoListener value;

        @Override
        public final Object invoke() {
            DemoActivity.DemoListener listener = this.value;
            // QR-only scan with the app's capture screen on camera 0
            ScanOptions options = new ScanOptions();
            // A single-item format list makes the scanner decode QR codes and no other barcode
            // type.
            options.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));
            // The scan opens MyCaptureActivity instead of the library's default capture screen.
            options.setCaptureActivity(MyCaptureActivity.class);
            options.addExtra("SCAN_CAMERA_ID", 0);
            listener.this$0.getScanLauncher().launch(options);
            return null;
        }
    }

    public static final class CloseClickHandler implements Function0 {
        public DemoActivity.DemoListener value;

        @Override
        public final Object invoke() {
            // the bound click has no action
            return null;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

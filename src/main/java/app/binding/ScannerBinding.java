/*
 * Binds the scanner layout: the root relative layout, the barcode view and three image buttons,
 * with no variables. The public constructor maps five slots, and the private one passes them to
 * BaseScannerBinding so the view fields can stay final. After that only the dirty flag changes:
 * invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.phonetracker.location.share.R;

public final class ScannerBinding extends BaseScannerBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slots follow these ids: 1 scanner, 2 close, 3 camera, 4 flash; slot 0 is the root.
        VIEW_IDS.put(R.id.view_scanner, 1);
        VIEW_IDS.put(R.id.view_close, 2);
        VIEW_IDS.put(R.id.view_camera, 3);
        VIEW_IDS.put(R.id.view_flash, 4);
    }

    public long mDirtyFlags = -1L;

    public ScannerBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    // The views are mapped once and then handed to the base constructor.
    private ScannerBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Reordered to the base parameters: camera is slot 3, close slot 2, flash slot 4 and
        // scanner slot 1. Swapping two of the image buttons would still compile and would silently
        // mix them up.
        super(bindingComponent, view, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4], (DecoratedBarcodeView) bindings[1]);

        RelativeLayout parent = (RelativeLayout) bindings[0];

        // The root was found through its layout tag, which is cleared after mapping.
        parent.setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id counts as set, as the data-binding
        // compiler writes it for such layouts.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

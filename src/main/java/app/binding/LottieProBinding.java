/*
 * Binds the Lottie overlay layout: it maps the root frame and the animation view, keeps the root
 * as lottieContainer and binds no variables. The dirty flag follows the same cycle as the other
 * variable-free bindings here. invalidateAll sets it to 1, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.phonetracker.location.share.R;

public final class LottieProBinding extends BaseLottieBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // The animation view takes slot 1; the constructor casts it but does not keep it in a
        // field.
        VIEW_IDS.put(R.id.lottie_pro, 1);
    }

    public long mDirtyFlags = -1L;

    public LottieProBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        Object[] bindings = mapBindings(bindingComponent, view, 2, null, VIEW_IDS);

        LottieAnimationView lottie = (LottieAnimationView) bindings[1];

        FrameLayout frameLayout = (FrameLayout) bindings[0];

        this.lottieContainer = frameLayout;
        this.lottieContainer.setTag(null);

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
            // Any nonzero value means a pass is pending; executeBindings sets it back to 0.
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

    /**
     * Root view of the layout, taken from slot 0; it is final, so the constructor assigns it once.
     */
    @NonNull
    public final FrameLayout lottieContainer;
}

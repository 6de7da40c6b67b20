package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.phonetracker.location.share.R;

public final class WebViewPageBinding extends WebViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @Nullable
  public final ToolbarBinding mboundView0;

  /**
   * -1 sets every bit. invalidateAll() sets 1 and executeBindings() zeroes it; with no variables declared, there is nothing
   * of its own to bind.
   */
  public long mDirtyFlags = -1L;

  static {
    // The toolbar include fills slot 1, the progress bar and web view slots 2 and 3, and the root
    // slot 0. That makes 4 slots, the count used by the include table and the mapBindings call.
    String[] _includes0 =  {"include_toolbar"};
    int[] _includeIds0 =  {1};
    int[] _layoutIds0 =  {R.layout.include_toolbar};
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, _includes0, _includeIds0, _layoutIds0);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.wv_url, 3);
  }

  public WebViewPageBinding(@NonNull View root,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // The views are looked up once and handed to the constructor below.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WebViewPageBinding(@NonNull View root,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root,
        (ProgressBar) bindings[2] /* progressBar */,
        (WebView) bindings[3] /* webView */);
    this.mboundView0 = (ToolbarBinding) bindings[1];
    // Links the included toolbar binding back to this one.
    if (this.mboundView0 != null) {
      setContainedBinding(this.mboundView0);
    }
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(this.mboundView0);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar binding also counts as pending here.
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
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

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 1;
    }
    this.mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The included toolbar gets the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.mboundView0.setLifecycleOwner(lifecycleOwner);
  }
}

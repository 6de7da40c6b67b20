/*
 * Binds a list screen made of an included toolbar and a RecyclerView. Each of the three setters
 * stores its variable, sets its own dirty bit and schedules a rebind. executeBindings then applies
 * only the steps whose bit, or the full-invalidation bit, is set: first the item decoration, then
 * the layout manager, then the list adapter, each through ViewUtils. The included toolbar binding
 * is invalidated, checked for pending work, given the lifecycle owner and executed alongside this
 * one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;
import app.list.LanguageAdapter;
import app.list.ViewUtils;
import com.phonetracker.location.share.R;

public final class ToolbarRecyclerBinding extends RecyclerBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  static {
    // Slot 0, the root, includes the toolbar layout, which mapBindings binds into a ToolbarBinding
    // placed in slot 2.
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {2}, new int[] {R.layout.include_toolbar});
  }

  // views
  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final ToolbarBinding toolbarBinding;

  public ToolbarRecyclerBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // There is no id table: slot 1 comes from its binding tag and slot 2 from the include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
  }

  private ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The RecyclerBinding constructor takes the root before the component, the reverse of this
    // constructor's parameters.
    super(root, bindingComponent);
    this.toolbarBinding = (ToolbarBinding) bindings[2];
    if(this.toolbarBinding != null) {
      setContainedBinding(this.toolbarBinding);
    }
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be found again from that
    // view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x20 is the full-invalidation bit and is part of all three masks in executeBindings, so a
      // full pass reapplies the decoration, the layout manager and the adapter.
      mDirtyFlags = 0x20L;
    }
    // The toolbar child is invalidated too, so both are rebound in the same pass.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 4, 1 and 8 match the ids each setter passes to notifyPropertyChanged; any other id
    // returns false.
    if (variableId == 4) {
      setAdapter((DividerItemDecoration) variable);
    } else if (variableId == 1) {
      setItem((LanguageAdapter) variable);
    } else if (variableId == 8) {
      setLayoutManager((LinearLayoutManager) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final void setAdapter(@Nullable DividerItemDecoration Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      // Bit 0x1 selects the item-decoration step in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final void setItem(@Nullable LanguageAdapter Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x4 selects the list-adapter step.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public final void setLayoutManager(@Nullable LinearLayoutManager LayoutManager) {
    this.layoutManager = LayoutManager;
    synchronized(this) {
      // Bit 0x8 selects the layout-manager step.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public final void initViews() {
  }

  @Override
  public final void initListeners() {
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so a setter that runs during the pass sets a
      // fresh bit and schedules another pass.
      mDirtyFlags = 0;
    }
    // Each variable is read once into a local, and that local value is what this pass applies.
    DividerItemDecoration Adapter = adapter;
    LanguageAdapter Item = item;
    LinearLayoutManager LayoutManager = layoutManager;

    // After setItem alone the flags are 0x4, so 0x4 & 0x21 and 0x4 & 0x28 are zero and only the
    // 0x24 step runs; after invalidateAll they are 0x20 and all three steps run.
    if ((dirtyFlags & 0x21L) != 0) {

      if ((dirtyFlags & 0x21L) != 0) {
        // The adapter field, a DividerItemDecoration, is handed to addItemDecoration.
        ViewUtils.addItemDecoration(this.recyclerView, Adapter);
      }
    }
    if ((dirtyFlags & 0x28L) != 0) {

      if ((dirtyFlags & 0x28L) != 0) {
        // Runs for a new layout manager or a full pass, before the adapter step.
        ViewUtils.setLayoutManager(this.recyclerView, LayoutManager);
      }
    }
    if ((dirtyFlags & 0x24L) != 0) {

      if ((dirtyFlags & 0x24L) != 0) {
        // The item field, a LanguageAdapter, becomes the list's adapter.
        ViewUtils.setAdapter(this.recyclerView, Item);
      }
    }
    // The included toolbar's pending bindings run after this binding's own.
    executeBindingsOn(this.toolbarBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 2 (0x4L): item
      flag 3 (0x8L): layoutManager
      flag 5 (0x20L): null
    flag mapping end*/
}

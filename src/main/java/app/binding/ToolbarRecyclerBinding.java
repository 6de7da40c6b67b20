package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.list.LanguageAdapter;
import app.list.ViewUtils;
import com.phonetracker.location.share.R;

public final class ToolbarRecyclerBinding extends RecyclerBinding {
  @Nullable
  public static final ViewDataBinding.d_2 sIncludes = new ViewDataBinding.d_2(3);

  static {
    sIncludes.a(0, new int[] {2}, new int[] {R.layout.include_toolbar}, new String[] {"include_toolbar"});
  }

  // views
  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final ToolbarBinding toolbarBinding;

  public ToolbarRecyclerBinding(@NonNull View root, @Nullable androidx.databinding.d_2 bindingComponent) {
    this(bindingComponent, root, r(bindingComponent, root, 3, sIncludes, null));
  }

  private ToolbarRecyclerBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
    super(root, bindingComponent);
    this.toolbarBinding = (ToolbarBinding) bindings[2];
    if(this.toolbarBinding != null) {
      this.toolbarBinding.k = this;
    }
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    p();
  }

  @Override
  public final void p() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    toolbarBinding.p();
    u();
  }

  @Override
  public final boolean o() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.o()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean s(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void w(@Nullable androidx.lifecycle.t_2 lifecycleOwner) {
    super.w(lifecycleOwner);
    this.toolbarBinding.w(lifecycleOwner);
  }

  @Override
  public final void setAdapter(@Nullable ItemAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    i(4);
    u();
  }

  @Override
  public final void setItem(@Nullable LanguageAdapter Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    i(1);
    u();
  }

  @Override
  public final void setLayoutManager(@Nullable LinearLayoutManager LayoutManager) {
    this.layoutManager = LayoutManager;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    i(8);
    u();
  }

  @Override
  public final void initViews() {
  }

  @Override
  public final void initListeners() {
  }

  @Override
  public final void j() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemAdapter Adapter = adapter;
    LanguageAdapter Item = item;
    LinearLayoutManager LayoutManager = layoutManager;

    if ((dirtyFlags & 0x21L) != 0) {

      if ((dirtyFlags & 0x21L) != 0) {
        ViewUtils.addItemDecoration(this.recyclerView, Adapter);
      }
    }
    if ((dirtyFlags & 0x28L) != 0) {

      if ((dirtyFlags & 0x28L) != 0) {
        ViewUtils.setLayoutManager(this.recyclerView, LayoutManager);
      }
    }
    if ((dirtyFlags & 0x24L) != 0) {

      if ((dirtyFlags & 0x24L) != 0) {
        ViewUtils.setAdapter(this.recyclerView, Item);
      }
    }
    this.toolbarBinding.k();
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

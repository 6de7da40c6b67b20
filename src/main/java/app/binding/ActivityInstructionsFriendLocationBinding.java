package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list.ViewUtils;
import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.instructions.InstructionsFriendLocationActivity;
import com.syrevel.tracker.ui.instructions.InstructionsFriendLocation2Activity;
import com.phonetracker.location.share.R;

import kotlin.jvm.functions.Function0;

/**
 * Binding of activity_instructions_friend_location, step 1 of 2 of a usage guide: the toolbar include, the "next" text and the
 * banner. Tapping "next" opens step 2 (InstructionsFriendLocation2Activity).
 */
public final class ActivityInstructionsFriendLocationBinding extends FriendLocationBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The toolbar include fills slot 2 and the banner slot 3; slot 1 is the tagged "next" text.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {2},
        new int[] {R.layout.include_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_banner, 3);
  }

  @Nullable
  public final ToolbarBinding mboundView0;

  @NonNull
  public final AppCompatTextView mboundView1;

  public NextStepAction mNextStepAction;

  /**
   * Bit 0x1 marks a new listener, bit 0x2 a cleared address, and bit 0x4 a rebind from
   * invalidateAll().
   */
  public long mDirtyFlags = -1L;

  public ActivityInstructionsFriendLocationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityInstructionsFriendLocationBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, root, (BannerView) bindings[3]);
    this.mboundView0 = (ToolbarBinding) bindings[2];
    setContainedBinding(this.mboundView0);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    this.mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return this.mboundView0.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == 5) {
      setListener((InstructionsFriendLocationActivity.Listener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final void setListener(@Nullable InstructionsFriendLocationActivity.Listener listener) {
    this.mListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  public final void clearAddress() {
    this.mAddress = null;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InstructionsFriendLocationActivity.Listener listener = this.mListener;
    NextStepAction nextStepAction = null;
    if ((dirtyFlags & 0x5L) != 0) {
      if (listener != null) {
        nextStepAction = mNextStepAction;
        if (nextStepAction == null) {
          nextStepAction = new NextStepAction();
          mNextStepAction = nextStepAction;
        }
        nextStepAction.value = listener;
      }
      ViewUtils.setOnClickListener(this.mboundView1, nextStepAction);
    }
    executeBindingsOn(this.mboundView0);
  }

  public static final class NextStepAction implements Function0 {
    public InstructionsFriendLocationActivity.Listener value;

    // Opens step 2 of the guide on top of this screen.
    @Override
    public final Object invoke() {
      InstructionsFriendLocationActivity activity = this.value.this$0;
      activity.startActivity(new Intent(activity, InstructionsFriendLocation2Activity.class));
      return null;
    }
  }
}

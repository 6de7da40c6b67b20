package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.context.AppContextProvider;
import app.list.ViewUtils;

import com.syrevel.tracker.ad.scene.banner.BannerView;
import com.syrevel.tracker.ui.MainActivity;
import com.syrevel.tracker.ui.instructions.InstructionsFriendLocation2Activity;
import com.syrevel.tracker.widget.AutoSizeHintEditText;
import com.phonetracker.location.share.R;

import kotlin.jvm.functions.Function0;

public final class FriendLocation2Binding extends BannerFriendLocation2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @Nullable
  public final ToolbarBinding mboundView0;
  @NonNull
  public final AppCompatTextView mboundView1;

  public BackToMainAction mListenerFinishAppAndGoMainKotlinJvmFunctionsFunction0;

  /**
   * Bit 0x1 marks a new listener and bit 0x2 a rebind from invalidateAll(). executeBindings() acts when either bit is set
   * (mask 0x3), and -1 sets both.
   */
  public long mDirtyFlags = -1L;

  static {
    // The toolbar include fills slot 2 and the id-mapped views take slots 3 to 8. Slot 1 has no id
    // here; it becomes the text view given the click action.
    String[] _includes0 =  {"include_toolbar"};
    int[] _includeIds0 =  {2};
    int[] _layoutIds0 =  {R.layout.include_toolbar};
    // Sized 9, the same slot count passed to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, _includes0, _includeIds0, _layoutIds0);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_title, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.ll_location_code, 5);
    sViewsWithIds.put(R.id.et_code, 6);
    sViewsWithIds.put(R.id.iv_close, 7);
    sViewsWithIds.put(R.id.view_banner, 8);
  }

  public FriendLocation2Binding(@NonNull View root,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // The views are looked up once and handed to the constructor below.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FriendLocation2Binding(@NonNull View root,
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
    // Only the banner at slot 8 goes to the base; the other lookups stay local or in mbound
    // fields.
    super(bindingComponent, root, (BannerView) bindings[8] /* bannerView */);
    final AutoSizeHintEditText codeInput = (AutoSizeHintEditText) bindings[6];
    final AppCompatImageView backView = (AppCompatImageView) bindings[4];
    final AppCompatImageView closeView = (AppCompatImageView) bindings[7];
    final LinearLayoutCompat locationCodeLayout = (LinearLayoutCompat) bindings[5];
    final LinearLayoutCompat titleLayout = (LinearLayoutCompat) bindings[3];
    this.mboundView0 = (ToolbarBinding) bindings[2];
    // Links the included toolbar binding back to this one.
    if (this.mboundView0 != null) {
      setContainedBinding(this.mboundView0);
    }
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Copies and clears under the lock, so bits that setListener sets after the copy survive for
    // the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InstructionsFriendLocation2Activity.Listener listener = mListener;
    BackToMainAction listenerFinishAppAndGoMainKotlinJvmFunctionsFunction0 = null;
    // With a non-null listener, the action object is created once and reused, and only its value
    // is updated. With a null listener, the action passed below stays null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (listener != null) {
        listenerFinishAppAndGoMainKotlinJvmFunctionsFunction0 = mListenerFinishAppAndGoMainKotlinJvmFunctionsFunction0;
        if (listenerFinishAppAndGoMainKotlinJvmFunctionsFunction0 == null) {
          listenerFinishAppAndGoMainKotlinJvmFunctionsFunction0 = new BackToMainAction();
          mListenerFinishAppAndGoMainKotlinJvmFunctionsFunction0 = listenerFinishAppAndGoMainKotlinJvmFunctionsFunction0;
        }
        listenerFinishAppAndGoMainKotlinJvmFunctionsFunction0.value = listener;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs on either bit. After invalidateAll() the flags are 2, and 2 & 3 = 2, so the click action is set
      // on the first pass.
      ViewUtils.setOnClickListener(this.mboundView1, listenerFinishAppAndGoMainKotlinJvmFunctionsFunction0);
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Overwrites any pending 0x1 with 0x2, but both fall under the 0x3 mask in executeBindings(), so the
        // listener is still rebound.
        mDirtyFlags = 2;
    }
    this.mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar gets the same lifecycle owner as this binding.
    this.mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == 5) {
      setListener((InstructionsFriendLocation2Activity.Listener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final void setListener(@Nullable InstructionsFriendLocation2Activity.Listener Listener) {
    this.mListener = Listener;
    synchronized (this) {
      // OR-ed in, so a pending 0x2 from invalidateAll() is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  public static final class BackToMainAction implements Function0 {
    public InstructionsFriendLocation2Activity.Listener value;

    // Opens the main screen on top of a cleared task and closes the instructions screen.
    @Override
    public final Object invoke() {
      InstructionsFriendLocation2Activity.Listener value = this.value;
      Intent intent = new Intent(AppContextProvider.getContext(), MainActivity.class);
      // NEW_TASK lets the start go through a non-activity context. CLEAR_TOP with SINGLE_TOP
      // reuses an existing main activity instead of stacking another.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
          | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      AppContextProvider.getContext().startActivity(intent);
      value.this$0.finish();
      return null;
    }
  }
}

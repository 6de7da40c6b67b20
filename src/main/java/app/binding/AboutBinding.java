/*
 * Binds the about screen layout: the constructor maps the views into slots, links the included
 * toolbar binding and requests a first rebind. setHandler stores the AboutCallback and marks it
 * dirty. executeBindings then reuses two cached Function0 listeners, points them at the handler
 * and attaches them to the two text views. Each listener starts a web screen with a title string
 * and a page address, using the Context held by the handler. The included toolbar binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package app.binding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.list.ViewUtils;
import com.syrevel.tracker.ui.ComWebActivity;
import com.syrevel.tracker.ui.me.AboutActivity;
import com.phonetracker.location.share.R;

import kotlin.jvm.functions.Function0;

public final class AboutBinding extends AboutBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    sIncludes.setIncludes(0, new String[] {"include_toolbar"}, new int[] {3}, new int[] {R.layout.include_toolbar});
    // Id-only views go to slots 4, 5 and 6; the root and slots 1 and 2 are reached through binding
    // tags, which the constructor clears afterwards.
    VIEW_IDS.put(R.id.iv_logo, 4);
    VIEW_IDS.put(R.id.tv_app_name, 5);
    VIEW_IDS.put(R.id.tv_app_version_name, 6);
  }

  // variables
  public TermsAction mActionAboutUserViewViewJavaLangObjectNull;

  /**
   * Both listener objects are created the first time executeBindings runs with a handler, then
   * kept and reused with the current handler on later passes instead of being allocated again.
   */
  public PrivacyAction actionJavaLangObjectNull;

  // views
  @Nullable
  public final ToolbarBinding mboundView01;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvAppVersionName;

  public AboutBinding(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // mapBindings walks the view tree once and fills an array of 7 slots from the include table
    // and the id table; the private constructor then casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, VIEW_IDS));
  }

  private AboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
    );
    AppCompatImageView logoView = (AppCompatImageView) bindings[4];
    this.mboundView01 = (ToolbarBinding) bindings[3];
    // The include is registered as a child binding only when its slot was filled, so it shares
    // this binding's lifecycle and rebind scheduling.
    if(this.mboundView01 != null) {
      setContainedBinding(this.mboundView01);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.tvAppName = (AppCompatTextView) bindings[1];
    // The layout tag that mapBindings used to find this view is no longer needed once the view is
    // captured.
    this.tvAppName.setTag(null);
    this.tvAppVersionName = (AppCompatTextView) bindings[2];
    this.tvAppVersionName.setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets it be found again from that
    // view.
    root.setTag(R.id.dataBinding, this);
    // Sets the full-invalidation bit, so the first pass attaches listeners even if no handler is
    // ever set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing replaces the all-ones starting value with only the
      // full-invalidation bit, which executeBindings tests through its 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    // The toolbar child is invalidated too, so its views are rebound in the same pass.
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending work here.
    if (mboundView01.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever causes a rebind.
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is passed down so the included toolbar follows the same lifecycle.
    this.mboundView01.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 2 is the handler, the same id setHandler passes to notifyPropertyChanged; any other id
    // returns false to report an unknown variable.
    if (variableId == 2) {
      setHandler((AboutActivity.AboutCallback) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final void setHandler(@Nullable AboutActivity.AboutCallback Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Bit 0x1 marks the handler dirty; the lock keeps this from racing with executeBindings,
      // which reads and clears the flags under the same lock.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    // requestRebind schedules executeBindings instead of binding at once, so several setters in a
    // row lead to one pass.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means a setter that runs during the pass sets a fresh
      // bit and schedules another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AboutActivity.AboutCallback Handler = mHandler;
    TermsAction termsAction = null;
    PrivacyAction privacyAction = null;

    // Either bit starts the rebind: a new handler gives 0x1, a full invalidation 0x2, and
    // setHandler right after construction gives 0x3.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null handler both locals stay null, and null is what is passed to the two views.
        if (Handler != null) {
          termsAction = mActionAboutUserViewViewJavaLangObjectNull;
          if (termsAction == null) {
            termsAction = new TermsAction();
            mActionAboutUserViewViewJavaLangObjectNull = termsAction;
          }
          // The cached listener is pointed at the current handler, so a later setHandler changes
          // what the same object calls.
          termsAction.activity = Handler;
          privacyAction = actionJavaLangObjectNull;
          if (privacyAction == null) {
            privacyAction = new PrivacyAction();
            actionJavaLangObjectNull = privacyAction;
          }
          privacyAction.activity = Handler;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The app-name view gets the privacy listener and the version view gets the terms listener.
      ViewUtils.setOnClickListener(this.tvAppName, privacyAction);
      ViewUtils.setOnClickListener(this.tvAppVersionName, termsAction);
    }
    // The included toolbar's pending bindings run after this binding's own.
    executeBindingsOn(mboundView01);
  }
  // Listener Stub Implementations
  public static final class TermsAction implements Function0 {
    public AboutActivity.AboutCallback activity;

    @Override
    public final Object invoke() {
      AboutActivity.AboutCallback activity = this.activity;
      // activity must already be set; executeBindings sets it only when a handler exists, and only
      // then attaches this listener to a view.
      Context context = activity.this$0;
      Intent intent = new Intent(context, ComWebActivity.class);
      // The web screen takes its title from a string resource and its page address from the url
      // extra.
      intent.putExtra("title", context.getString(R.string.pt999_about_user));
      intent.putExtra("url", "https://legal.example/terms");
      context.startActivity(intent);
      // Function0 needs a result, and null is returned since nothing uses it.
      return null;
    }
  }
  /**
   * Same steps as TermsAction, with the privacy title string and the privacy page address.
   */
  public static final class PrivacyAction implements Function0 {
    public AboutActivity.AboutCallback activity;

    @Override
    public final Object invoke() {
      AboutActivity.AboutCallback activity = this.activity;
      Context context = activity.this$0;
      Intent intent = new Intent(context, ComWebActivity.class);
      intent.putExtra("title", context.getString(R.string.pt999_about_pri));
      intent.putExtra("url", "https://legal.example/privacy");
      context.startActivity(intent);
      return null;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): handler
      flag 1 (0x2L): null
    flag mapping end*/
}

package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.viewmodel.StatsViewModel;

import com.syrevel.tracker.ui.HistoryWayActivity;

/**
 * Holds the included include_map_fun binding, a seek bar and two layouts. Listener and view model
 * are public fields, and subclasses implement the setters.
 */
public abstract class HistoryWayBinding extends ViewDataBinding {

  public HistoryWayActivity.Listener listener;

  public StatsViewModel viewModel;

  @NonNull
  public final LinearLayoutCompat playLayout;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final BaseSettingsBinding mapFunBinding;

  /**
   * playLayout and secondLayout share one type, so swapping them compiles without error.
   */
  public HistoryWayBinding(Object _bindingComponent, View _root,
      BaseSettingsBinding mapFunBinding, LinearLayoutCompat playLayout, LinearLayoutCompat secondLayout,
      AppCompatSeekBar seekBar) {
    super(_bindingComponent, _root, 5);
    this.mapFunBinding = mapFunBinding;
    this.playLayout = playLayout;
    this.secondLayout = secondLayout;
    this.seekBar = seekBar;
  }

  public abstract void setListener(@Nullable HistoryWayActivity.Listener listener);

  public abstract void setViewModel(@Nullable StatsViewModel viewModel);
}

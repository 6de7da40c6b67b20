package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of dialog_notification_test: the ten test buttons of the notification test dialog.
 * WeatherSettingsBinding maps the views and passes them in this (alphabetical) order.
 */
public abstract class BaseWeatherBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAllNotification;

  @NonNull
  public final TextView tvAreaIn;

  @NonNull
  public final TextView tvAreaOut;

  @NonNull
  public final TextView tvElectricity;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvWakeUp;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final TextView tvWeatherAlter;

  @NonNull
  public final TextView tvWeatherAlterFriend;

  @NonNull
  public final TextView tvWeatherFriend;

  public BaseWeatherBinding(Object _bindingComponent, View _root,
      TextView tvAllNotification, TextView tvAreaIn, TextView tvAreaOut, TextView tvElectricity,
      TextView tvHeartbeat, TextView tvWakeUp, TextView tvWeather, TextView tvWeatherAlter,
      TextView tvWeatherAlterFriend, TextView tvWeatherFriend) {
    super(_bindingComponent, _root, 0);
    this.tvAllNotification = tvAllNotification;
    this.tvAreaIn = tvAreaIn;
    this.tvAreaOut = tvAreaOut;
    this.tvElectricity = tvElectricity;
    this.tvHeartbeat = tvHeartbeat;
    this.tvWakeUp = tvWakeUp;
    this.tvWeather = tvWeather;
    this.tvWeatherAlter = tvWeatherAlter;
    this.tvWeatherAlterFriend = tvWeatherAlterFriend;
    this.tvWeatherFriend = tvWeatherFriend;
  }
}

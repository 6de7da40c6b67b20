/*
 * Abstract data binding for the map-type picker, with two FrameLayout cards, each wrapping a
 * LinearLayoutCompat, under a ConstraintLayout that MapTypeLayoutBinding passes from slot 0, the
 * layout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MapTypeBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout type1Card;

  @NonNull
  public final FrameLayout type2Card;

  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final LinearLayoutCompat type1Layout;

  @NonNull
  public final LinearLayoutCompat type2Layout;

  /**
   * The type1 and type2 arguments share types pairwise, so swapping them still compiles;
   * MapTypeLayoutBinding passes slots 1 and 4 as the cards and slots 2 and 5 as the layouts.
   */
  public MapTypeBinding(Object _bindingComponent, View _root, FrameLayout type1Card,
      FrameLayout type2Card, ConstraintLayout mapLayout, LinearLayoutCompat type1Layout,
      LinearLayoutCompat type2Layout) {
    super(_bindingComponent, _root, 0);
    this.type1Card = type1Card;
    this.type2Card = type2Card;
    this.mapLayout = mapLayout;
    this.type1Layout = type1Layout;
    this.type2Layout = type2Layout;
  }

}

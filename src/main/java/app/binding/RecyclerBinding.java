/*
 * Abstract data-binding base for a list screen with three variables: a LanguageAdapter item, a
 * DividerItemDecoration stored as adapter, and a layout manager. Subclasses implement the three
 * setters plus the initViews and initListeners hooks. The constructor takes the root before the
 * binding component and declares no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import app.list.LanguageAdapter;

public abstract class RecyclerBinding extends ViewDataBinding {
  public LanguageAdapter item;

  public DividerItemDecoration adapter;

  public LinearLayoutManager layoutManager;

  public RecyclerBinding(View _root, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setItem(@Nullable LanguageAdapter item);

  public abstract void setAdapter(@Nullable DividerItemDecoration adapter);

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  public abstract void initViews();

  public abstract void initListeners();
}

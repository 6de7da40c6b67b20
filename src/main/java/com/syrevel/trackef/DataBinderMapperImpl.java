/*
 * Provides a data-binding mapper that builds no bindings of its own. Its layout table and tag
 * table are empty, and its variable table holds only "_all". Because layoutIds has no entries,
 * SparseIntArray.get returns 0 for every resource id, so getDataBinder skips the tag check and
 * returns null. getLayoutId returns 0 for every tag. collectDependencies returns the base adapters
 * mapper as the only further mapper.
 */
package com.syrevel.trackef;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final SparseIntArray layoutIds;

  static {
    // Capacity 0 means no resource id is registered, so layoutIds.get answers 0 for every key.
    final int tempInt = 0;
    layoutIds = new SparseIntArray(tempInt);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first view whose tag could be read, so null is returned before any
    // lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    // Every non-null tag misses because layoutTags is empty. The missing entry becomes 0 instead
    // of being unboxed from null into the int result.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id this mapper can name; SparseArray.get gives null for any
      // other id.
      sKeys.put(0, "_all");
    }
  }

  public static final class LayoutTags {
    public static final HashMap<String, Integer> layoutTags;

    static {
      final int tempInt = 0;
      HashMap<String, Integer> tempLayoutTags = new HashMap<String, Integer>(tempInt);
      layoutTags = tempLayoutTags;
    }
  }
}

package androidx.databinding.library.baseAdapters;

/**
 * Variable ids of the databinding-adapters library; the data-binding compiler writes this class
 * into the app because the library's AAR does not ship it.
 */
public class BR {
  public static final int _all = 0;
}

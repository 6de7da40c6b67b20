package androidx.databinding;

/**
 * The data-binding compiler writes this interface into every app that uses data binding. It gets a
 * getter for each class holding instance @BindingAdapter methods; this app's layouts use none, so
 * it has no members.
 */
public interface DataBindingComponent {
}

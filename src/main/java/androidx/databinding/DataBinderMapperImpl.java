package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates, as the data-binding compiler writes it:
 * it adds the app module's mapper, and MergedDataBinderMapper adds that mapper's dependencies (the
 * trackef module's mapper and the base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.syrevel.tracker.DataBinderMapperImpl());
  }
}

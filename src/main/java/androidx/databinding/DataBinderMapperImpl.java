package androidx.databinding;

/**
 * The root mapper a data-binding build generates for DataBindingUtil: it routes to the app's
 * mapper, which lists the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alvatec.farmuser.DataBinderMapperImpl());
  }
}

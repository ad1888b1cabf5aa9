package androidx.databinding;

// The mapper DataBindingUtil loads by this name; a data-binding build generates it to hand on to the app's mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alvatec.farmuser.DataBinderMapperImpl());
  }
}

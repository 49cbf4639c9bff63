package androidx.databinding;

/**
 * What the data-binding compiler would generate: the entry point that DataBindingUtil creates, handing on to
 * the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only mapper added, so every binding lookup DataBindingUtil makes goes through it.
    addMapper(new com.valrimex.job_preparation.DataBinderMapperImpl());
  }
}

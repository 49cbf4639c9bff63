/*
 * Builds and holds the app's object graph of preferences, JSON, database, HTTP client, Retrofit
 * services, repositories and view-model factories. Builder.build() fills in default modules,
 * requires an ApplicationModule and calls the constructor, which chains providers so that each one
 * is created from the fields set before it. The session preferences, app preferences, Gson,
 * database and Retrofit are cached per AppComponent by DoubleCheck and shared by everything built
 * later. The inner component and builder classes read those shared instances through
 * AppComponent.this, and on every call they build fresh repositories, remote requests, Retrofit
 * service proxies and connection interceptors around them.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import app.prefs.AppPreferences;
import app.prefs.SessionPreferences;
import app.data.repository.AnswerSheetRepo;
import app.data.repository.ApplicationConfigRepo;
import app.data.repository.AuthRepo;
import app.data.repository.LiveExamRepo;
import app.data.repository.ProgramDataRepo;
import app.data.repository.ProgramRepo;
import app.base.core.ui.examdetails.ExamDetailsComponent;
import app.data.repository.QBankRepo;
import app.data.repository.StudyCategoryRepo;
import app.data.repository.StudyQuestionRepo;
import app.data.source.local.DatabaseHolder;
import app.data.source.local.ExamLocalSource;
import app.data.source.local.LocalSourceDependencies;
import app.data.source.local.ProgramDataLocalSource;
import app.data.source.local.ProgramLocalSource;
import app.data.source.local.QBankLocalSource;
import app.data.remote.AuthRequest;
import app.data.remote.ExamRequest;
import app.data.remote.ProgramRemoteRequest;
import app.data.remote.ProgramRequest;
import app.data.remote.QuestionBankRemoteApi;
import app.data.remote.UserSignInApiRequest;
import app.di.provider.ActivityModule;
import app.di.provider.ApplicationModule;
import app.di.provider.ApplicationContextProvider;
import app.di.provider.DatabaseModule;
import app.di.provider.DatabaseProvider;
import app.di.provider.GsonConverterFactoryProvider;
import app.di.provider.GsonModule;
import app.di.provider.GsonProvider;
import app.di.provider.LocalStorageProvider;
import app.di.provider.NetworkModule;
import app.di.provider.OkHttpClientProvider;
import app.di.provider.PreferencesStorageProvider;
import app.di.provider.RetrofitProvider;
import app.di.provider.StorageModule;
import app.answersheet.bookmark.AnswerSheetComponent;
import app.answersheet.bookmark.AnswerSheetViewModel;
import app.study.category.ActivityComponent;
import app.auth.login.LoginViewModelFactory;
import app.exam.model.FeatureComponent;
import app.exam.model.MainViewModelFactory;
import app.feature.program.ProgramRepoProvider;
import app.programdetails.ProgramDetailsComponent;
import app.study.StudyQuestionViewModel.StudyQuestionViewModelFactory;
import app.ui.CoroutineUtils;

import com.google.gson.Gson;
import com.valrimex.job_preparation.data.db.AppDatabase;
import com.valrimex.job_preparation.data.networking.AuthInterceptor;
import com.valrimex.job_preparation.data.networking.AuthInterceptor_Factory;
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor;
import com.valrimex.job_preparation.data.networking.NetworkConnectionInterceptor_Factory;
import com.valrimex.job_preparation.data.networking.service.TempProgramApiService;
import com.valrimex.job_preparation.data.networking.service.TempQuestionBankService;
import com.valrimex.job_preparation.data.networking.service.TempUserSignInApiService;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Root component; a single instance backs every inner component, so all of them see the same
 * cached singletons.
 */
public final class AppComponent implements AppComponentBase {

  public final ApplicationModule appModule;
  public final NetworkModule networkModule;
  /**
   * Not wrapped in DoubleCheck, so each get() goes back to ApplicationContextProvider rather than
   * to a stored value.
   */
  public Provider<Context> contextProvider;
  /**
   * Cached by DoubleCheck: every get() returns the one SessionPreferences created on first use, so
   * all repos and factories share it.
   */
  public Provider<SessionPreferences> settingsProvider;
  public Provider<AuthInterceptor> authInterceptorProvider;
  public Provider<NetworkConnectionInterceptor> networkInterceptorProvider;
  /**
   * Uncached client provider; only the Retrofit built from it is kept.
   */
  public Provider<OkHttpClient> okHttpClientProvider;
  public Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  /**
   * Cached Retrofit; every service interface in this class is created from this one instance, so
   * they share its client and converter.
   */
  public Provider<Retrofit> retrofitProvider;
  /**
   * Cached AppPreferences; repeated get() calls within one method, as in the answer sheet factory,
   * return the same object.
   */
  public Provider<AppPreferences> localStoreProvider;
  public Provider<Gson> gsonProvider;
  /**
   * Cached database, opened lazily on the first get() and shared by every local source.
   */
  public Provider<AppDatabase> databaseProvider;

  /**
   * The holder parameter is accepted but not read; callers pass null.
   */
  public AppComponent(StorageModule storageModule, ApplicationModule appModule, DatabaseModule databaseModule,
                      NetworkModule networkModule, GsonModule gsonModule, ComponentHolder holderParameter) {
    this.appModule = appModule;
    this.networkModule = networkModule;
    // The context provider comes first because the preference, interceptor and database providers
    // below all take it. Each provider is built from fields assigned above it, so moving a line
    // earlier would hand a null provider to its factory.
    this.contextProvider = new ApplicationContextProvider(appModule);
    this.settingsProvider =
        DoubleCheck
            .provider(
                new PreferencesStorageProvider(storageModule, contextProvider));
    // The two interceptor providers feed the OkHttp client provider. They are separate from the
    // interceptors that provideNetworkConnectionInterceptor creates for repositories.
    this.authInterceptorProvider = AuthInterceptor_Factory.create(contextProvider, settingsProvider);
    this.networkInterceptorProvider = NetworkConnectionInterceptor_Factory.create(contextProvider);
    this.okHttpClientProvider =
        new OkHttpClientProvider(
            networkModule, authInterceptorProvider, networkInterceptorProvider);
    this.gsonConverterFactoryProvider = new GsonConverterFactoryProvider(gsonModule);
    // DoubleCheck wraps only the Retrofit provider, so the uncached client and converter providers
    // beneath it back the one Retrofit that every service shares.
    this.retrofitProvider =
        DoubleCheck.provider(
            new RetrofitProvider(
                networkModule,
                okHttpClientProvider, gsonConverterFactoryProvider));
    this.localStoreProvider =
        DoubleCheck.provider(
            new LocalStorageProvider(storageModule, contextProvider));
    this.gsonProvider = DoubleCheck.provider(new GsonProvider(gsonModule));
    this.databaseProvider =
        DoubleCheck.provider(
            new DatabaseProvider(databaseModule, contextProvider));
  }

  /**
   * Each call creates a new service proxy from the shared Retrofit through the static helper
   * below.
   */
  public TempUserSignInApiService provideUserSignInApiService() {
    return provideUserSignInApiService(this);
  }

  /**
   * Returns a new interceptor on every call, built from the module's application context, not the
   * instance inside the OkHttp client.
   */
  public NetworkConnectionInterceptor provideNetworkConnectionInterceptor() {
    return provideNetworkConnectionInterceptor(this);
  }

  public SessionPreferences preference() {
    return settingsProvider.get();
  }

  public Gson gson() {
    return gsonProvider.get();
  }

  public ProgramDataRepo programDataRepo() {
    // A throwaway FeatureComponentImpl is safe with null arguments because its constructor ignores
    // both of them.
    return new FeatureComponentImpl(null, null).provideProgramDataRepo();
  }

  public FeatureComponentBuilder featureComponentBuilder() {
    // The builder's activityModule stays null; FeatureComponentImpl never reads it, so build()
    // works without setting it.
    return new FeatureComponentBuilder(null);
  }

  /**
   * The static helpers take the component explicitly, so the inner classes call them with
   * AppComponent.this. Each call invokes Retrofit.create, which returns a new proxy for the
   * interface on the shared Retrofit.
   */
  public static TempQuestionBankService provideQuestionBankService(AppComponent instance) {
    Retrofit retrofit = instance.retrofitProvider.get();
    return retrofit.create(TempQuestionBankService.class);
  }

  public static NetworkConnectionInterceptor provideNetworkConnectionInterceptor(AppComponent instance) {
    // Bypasses networkInterceptorProvider and constructs directly, so two calls yield two distinct
    // interceptor objects.
    return new NetworkConnectionInterceptor(
        ApplicationContextProvider.provideApplicationContext(instance.appModule));
  }

  public static TempProgramApiService provideProgramApiService(AppComponent instance) {
    Retrofit retrofit = instance.retrofitProvider.get();
    return retrofit.create(TempProgramApiService.class);
  }

  public static TempUserSignInApiService provideUserSignInApiService(AppComponent instance) {
    Retrofit retrofit = instance.retrofitProvider.get();
    return retrofit.create(TempUserSignInApiService.class);
  }

  public static Builder builder() {
    // The Builder constructor ignores its argument, so null is fine.
    return new Builder(null);
  }

  @Override
  public AppPreferences getLocalStore() {
    return localStoreProvider.get();
  }

  @Override
  public ActivityComponent.Builder activityComponentBuilder() {
    return new ActivityComponentBuilder(null);
  }

  /**
   * Assembles a ProgramRepo from a new local source and remote request, sharing only the cached
   * database and session preferences.
   */
  public final class ProgramRepoProviderImpl
      implements ProgramRepoProvider {

    public ProgramRepoProviderImpl(ComponentHolder holder) {}

    @Override
    public ProgramRepo provideProgramRepo() {
      ProgramLocalSource localSource = new ProgramLocalSource(databaseProvider.get());
      ProgramRemoteRequest remoteRequest =
          new ProgramRemoteRequest(
              provideProgramApiService(AppComponent.this),
              provideNetworkConnectionInterceptor(AppComponent.this));
      ProgramRepo programRepo = new ProgramRepo(localSource, remoteRequest);
      // defaultSharedPref is a field set after construction, so a ProgramRepo built with new
      // elsewhere lacks it unless the caller sets it too, as provideMainViewModelFactory does.
      programRepo.defaultSharedPref = settingsProvider.get();
      return programRepo;
    }
  }

  /**
   * Builds the answer-sheet and study-question factories; it holds no state, so each call wires a
   * new repository chain.
   */
  public final class QuestionBankComponentImpl
      implements AnswerSheetComponent {

    public QuestionBankComponentImpl(ComponentHolder holder) {
    }

    @Override
    public AnswerSheetViewModel.AnswerSheetViewModelFactory provideAnswerSheetViewModelFactory() {
      // The same cached AppPreferences goes in twice, once inside LocalSourceDependencies and once
      // directly, so both paths read and write one preferences object.
      return new AnswerSheetViewModel.AnswerSheetViewModelFactory(
          new AnswerSheetRepo(
              new LocalSourceDependencies(
                  localStoreProvider.get(),
                  databaseProvider.get()),
              localStoreProvider.get(),
              gsonProvider.get()));
    }

    @Override
    public StudyQuestionViewModelFactory provideStudyQuestionViewModelFactory() {
      // Builds the QBankRepo chain inline, the same way ActivityComponentImpl.provideQBankRepo
      // does, so a change to one wiring should be mirrored in the other.
      AppPreferences appPreferences = localStoreProvider.get();
      AppDatabase database = databaseProvider.get();
      QBankLocalSource localSource = new QBankLocalSource(appPreferences, database);
      TempQuestionBankService service = provideQuestionBankService(AppComponent.this);
      NetworkConnectionInterceptor interceptor = provideNetworkConnectionInterceptor(AppComponent.this);
      QuestionBankRemoteApi remoteApi = new QuestionBankRemoteApi(service, interceptor);
      QBankRepo qBankRepo = new QBankRepo(localSource, remoteApi);
      qBankRepo.appSharedPref = localStoreProvider.get();
      // resolves the session preferences singleton; the value itself is not used
      settingsProvider.get();
      StudyQuestionRepo studyQuestionRepo = new StudyQuestionRepo(qBankRepo);
      // Set after construction, the same way as qBankRepo.appSharedPref, so both repos point at
      // the one shared AppPreferences.
      studyQuestionRepo.appSharedPref = localStoreProvider.get();
      return new StudyQuestionViewModelFactory(studyQuestionRepo);
    }
  }

  /**
   * The question bank component under the name the answer sheet screens use.
   */
  public final class QuestionBankComponentBuilder
      implements AnswerSheetComponent {

    /**
     * Created once per builder, but since QuestionBankComponentImpl keeps no fields, every
     * delegated call still builds new repositories.
     */
    public final QuestionBankComponentImpl component = new QuestionBankComponentImpl(null);

    public AppComponent getAppComponent() {
      return AppComponent.this;
    }

    @Override
    public AnswerSheetViewModel.AnswerSheetViewModelFactory provideAnswerSheetViewModelFactory() {
      return component.provideAnswerSheetViewModelFactory();
    }

    @Override
    public StudyQuestionViewModelFactory provideStudyQuestionViewModelFactory() {
      return component.provideStudyQuestionViewModelFactory();
    }
  }

  /**
   * The program repo provider under the name the exam details screen uses.
   */
  public final class ProgramRepositoryComponent
      implements ExamDetailsComponent {

    @Override
    public ProgramRepo createProgramRepository() {
      // A new provider and a new ProgramRepo on every call; only the cached singletons behind them
      // are shared.
      return new ProgramRepoProviderImpl(null).provideProgramRepo();
    }
  }

  /**
   * Supplies exam and program-data repos for the program details screens; each provider call
   * constructs new objects.
   */
  public final class ProgramDetailsComponentImpl
      implements ProgramDetailsComponent {
    public final Integer id;

    public final ActivityModule activityModule;

    public ProgramDetailsComponentImpl(ActivityModule activityModule, Integer id,
        ComponentHolder holder) {
      this.id = id;
      this.activityModule = activityModule;
    }

    @Override
    public LiveExamRepo provideLiveExamRepo() {
      // Identical wiring to FeatureComponentImpl.provideLiveExamRepo: the exam request gets the
      // sign-in service, a fresh interceptor and the program service, in that order.
      return new LiveExamRepo(
          new ExamLocalSource(
              localStoreProvider.get(),
              databaseProvider.get()),
          new ExamRequest(
              provideUserSignInApiService(AppComponent.this),
              provideNetworkConnectionInterceptor(AppComponent.this),
              provideProgramApiService(AppComponent.this)));
    }

    @Override
    public ProgramDataRepo provideProgram() {
      // Note the argument order: ProgramDataLocalSource takes the database first, then
      // AppPreferences, the reverse of ExamLocalSource.
      return new ProgramDataRepo(
          new ProgramDataLocalSource(
              databaseProvider.get(), localStoreProvider.get()),
          new ProgramRequest(
              provideProgramApiService(AppComponent.this),
              provideNetworkConnectionInterceptor(
                  AppComponent.this)));
    }
  }

  /**
   * Builds the program details component; the program screens call its providers directly.
   */
  public final class ProgramDetailsComponentBuilder {

    /**
     * Public fields set directly before build(); build() does no null check, so unset values pass
     * through as null.
     */
    public ActivityModule activityModule;

    public Integer id;

    public ProgramDetailsComponentBuilder(ComponentHolder holder) {}

    public AppComponent getAppComponent() {
      return AppComponent.this;
    }

    public ProgramDetailsComponentImpl build() {
      // The holder argument is ignored, so null is passed.
      return new ProgramDetailsComponentImpl(activityModule, id, null);
    }

    /**
     * Each convenience method builds a new component first, so two calls never share repos.
     */
    public LiveExamRepo provideLiveExamRepo() {
      return build().provideLiveExamRepo();
    }

    public ProgramDataRepo provideProgramDataRepo() {
      return build().provideProgram();
    }
  }

  /**
   * Supplies the auth, exam, login and main-screen objects; its constructor stores nothing, so all
   * of them are rebuilt per call.
   */
  public final class FeatureComponentImpl
      implements FeatureComponent {

    public FeatureComponentImpl(ActivityModule activityModule, ComponentHolder holder) {
    }

    @Override
    public AuthRepo provideAuthRepo() {
      // AuthRepo stores through DatabaseHolder around the cached database and signs in through a
      // new AuthRequest with its own service proxy and interceptor.
      return new AuthRepo(
          new DatabaseHolder(
              databaseProvider.get()),
          new AuthRequest(
              provideUserSignInApiService(AppComponent.this),
              provideNetworkConnectionInterceptor(AppComponent.this)));
    }

    @Override
    public LiveExamRepo provideLiveExamRepo() {
      return new LiveExamRepo(
          new ExamLocalSource(
              localStoreProvider.get(),
              databaseProvider.get()),
          new ExamRequest(
              provideUserSignInApiService(AppComponent.this),
              provideNetworkConnectionInterceptor(AppComponent.this),
              provideProgramApiService(AppComponent.this)));
    }

    @Override
    public LoginViewModelFactory provideLoginViewModelFactory() {
      // One login factory creates four separate interceptors: one for the question bank API, one
      // inside provideAuthRepo, one for the sign-in request and one for the config repo.
      AppPreferences appPreferences = localStoreProvider.get();
      AppDatabase database = databaseProvider.get();
      QBankLocalSource localSource = new QBankLocalSource(appPreferences, database);
      TempQuestionBankService service = provideQuestionBankService(AppComponent.this);
      NetworkConnectionInterceptor interceptor = provideNetworkConnectionInterceptor(AppComponent.this);
      QuestionBankRemoteApi remoteApi = new QuestionBankRemoteApi(service, interceptor);
      QBankRepo qBankRepo = new QBankRepo(localSource, remoteApi);
      qBankRepo.appSharedPref = localStoreProvider.get();
      // resolves the session preferences singleton; the value itself is not used
      settingsProvider.get();
      AuthRepo authRepo = provideAuthRepo();
      // sessionPreferences here and factorySessionPreferences below come from the cached provider,
      // so they are the same object.
      SessionPreferences sessionPreferences = settingsProvider.get();
      TempUserSignInApiService userSignInService = provideUserSignInApiService(AppComponent.this);
      NetworkConnectionInterceptor signInInterceptor = provideNetworkConnectionInterceptor(AppComponent.this);
      UserSignInApiRequest signInRequest = new UserSignInApiRequest(userSignInService, signInInterceptor);
      NetworkConnectionInterceptor configInterceptor = provideNetworkConnectionInterceptor(AppComponent.this);
      TempProgramApiService programService = provideProgramApiService(AppComponent.this);
      // The config repo receives the sign-in request, its own interceptor and a program service
      // proxy, so it can use both the sign-in and program APIs.
      ApplicationConfigRepo configRepo =
          new ApplicationConfigRepo(sessionPreferences, signInRequest, configInterceptor, programService);
      SessionPreferences factorySessionPreferences = settingsProvider.get();
      AppPreferences factoryAppPreferences = localStoreProvider.get();
      // The argument order must match the LoginViewModelFactory constructor: question bank repo,
      // auth repo, config repo, session preferences, app preferences.
      return new LoginViewModelFactory(
          qBankRepo, authRepo, configRepo, factorySessionPreferences, factoryAppPreferences);
    }

    @Override
    public MainViewModelFactory provideMainViewModelFactory() {
      // Same ProgramRepo wiring as ProgramRepoProviderImpl, written inline; defaultSharedPref and
      // the sessionPreferences passed to the factory are one cached instance.
      AuthRepo authRepo = provideAuthRepo();
      SessionPreferences sessionPreferences = settingsProvider.get();
      AppDatabase database = databaseProvider.get();
      ProgramLocalSource localSource = new ProgramLocalSource(database);
      TempProgramApiService service = provideProgramApiService(AppComponent.this);
      NetworkConnectionInterceptor interceptor = provideNetworkConnectionInterceptor(AppComponent.this);
      ProgramRemoteRequest remoteRequest = new ProgramRemoteRequest(service, interceptor);
      ProgramRepo programRepo = new ProgramRepo(localSource, remoteRequest);
      programRepo.defaultSharedPref = settingsProvider.get();
      return new MainViewModelFactory(authRepo, sessionPreferences, programRepo);
    }

    @Override
    public ProgramDataRepo provideProgramDataRepo() {
      // Same construction as ProgramDetailsComponentImpl.provideProgram, so both program-data
      // paths behave alike.
      return new ProgramDataRepo(
          new ProgramDataLocalSource(
              databaseProvider.get(), localStoreProvider.get()),
          new ProgramRequest(
              provideProgramApiService(AppComponent.this),
              provideNetworkConnectionInterceptor(
                  AppComponent.this)));
    }
  }

  /**
   * Builds the feature component; the dashboard screens call its providers directly.
   */
  public final class FeatureComponentBuilder {

    /**
     * Optional; build() passes it on unchecked, and FeatureComponentImpl ignores it.
     */
    public ActivityModule activityModule;

    public FeatureComponentBuilder(ComponentHolder holder) {}

    public AppComponent getAppComponent() {
      return AppComponent.this;
    }

    /**
     * The holder argument is ignored, so null is passed.
     */
    public FeatureComponentImpl build() {
      return new FeatureComponentImpl(activityModule, null);
    }

    /**
     * Each delegate calls build() again, so every returned object comes from its own component
     * instance.
     */
    public MainViewModelFactory provideMainViewModelFactory() {
      return build().provideMainViewModelFactory();
    }

    public LiveExamRepo provideLiveExamRepo() {
      return build().provideLiveExamRepo();
    }

    public ProgramDataRepo provideProgramDataRepo() {
      return build().provideProgramDataRepo();
    }

    public LoginViewModelFactory provideLoginViewModelFactory() {
      return build().provideLoginViewModelFactory();
    }
  }

  /**
   * Activity-scoped component whose activity and inflater come from the ActivityModule supplied by
   * ActivityComponentBuilder.
   */
  public final class ActivityComponentImpl
      implements ActivityComponent {

    public final ActivityModule activityModule;

    public ActivityComponentImpl(ActivityModule activityModule, ComponentHolder holder) {
      this.activityModule = activityModule;
    }

    @Override
    public LayoutInflater getLayoutInflater() {
      ActivityModule module = activityModule;
      // The activity is resolved from the same module and passed in, so the inflater belongs to
      // that activity.
      return CoroutineUtils.provideLayoutInflater(module, CoroutineUtils.provideActivity(module));
    }

    /**
     * provideStudyCategoryRepo relies on it to get a repo that is fully wired,
     * including the appSharedPref field that is set after construction.
     */
    public QBankRepo provideQBankRepo() {
      QBankLocalSource localSource = new QBankLocalSource(
          localStoreProvider.get(),
          databaseProvider.get());
      QuestionBankRemoteApi remoteApi = new QuestionBankRemoteApi(
          provideQuestionBankService(AppComponent.this),
          provideNetworkConnectionInterceptor(
              AppComponent.this));
      QBankRepo qBankRepo = new QBankRepo(localSource, remoteApi);
      // The session-preferences lookup after this line is the same one the other QBankRepo wirings
      // perform.
      qBankRepo.appSharedPref = localStoreProvider.get();
      // resolves the session preferences singleton; the value itself is not used
      settingsProvider.get();
      return qBankRepo;
    }

    @Override
    public StudyCategoryRepo provideStudyCategoryRepo() {
      QBankRepo qBankRepo = provideQBankRepo();
      StudyCategoryRepo studyCategoryRepo = new StudyCategoryRepo(qBankRepo);
      // appSharedPref is set after construction, like the QBankRepo field, so both repos hold the
      // one cached AppPreferences.
      studyCategoryRepo.appSharedPref = localStoreProvider.get();
      return studyCategoryRepo;
    }

    @Override
    public Activity getActivity() {
      // Resolved from the module on each call; nothing is stored in this component.
      return CoroutineUtils.provideActivity(activityModule);
    }
  }

  /**
   * Unlike the other builders in this class, build() here runs activityModule through
   * checkBuilderRequirement before it creates the component.
   */
  public final class ActivityComponentBuilder
      implements ActivityComponent.Builder {

    public ActivityModule activityModule;

    public ActivityComponentBuilder(ComponentHolder holder) {}

    @Override
    public ActivityComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = activityModule;
      return this;
    }

    @Override
    public ActivityComponent build() {
      // The module is checked before use because getActivity and getLayoutInflater read it on
      // every call.
      CoroutineUtils.checkBuilderRequirement(activityModule, ActivityModule.class);
      return new ActivityComponentImpl(activityModule, null);
    }
  }

  /**
   * Only appModule has a setter; the other module fields are public and, when left null, are
   * replaced by default instances in build().
   */
  public static final class Builder {
    public StorageModule storageModule;

    public ApplicationModule appModule;

    public DatabaseModule databaseModule;

    public NetworkModule networkModule;

    public GsonModule gsonModule;

    public Builder(ComponentHolder holder) {
    }

    public Builder appModule(ApplicationModule appModule) {
      this.appModule = appModule;
      return this;
    }

    public AppComponentBase build() {
      // Example: builder().appModule(m).build() leaves storage, database, network and Gson null,
      // so all four get default modules here and m is the only module the caller supplies.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      // The ApplicationModule has no default and is checked before any module is used, because the
      // context provider depends on it.
      CoroutineUtils.checkBuilderRequirement(appModule, ApplicationModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      // Returns the AppComponentBase type, so callers see only the interface members unless they
      // cast.
      return new AppComponent(storageModule, appModule, databaseModule, networkModule, gsonModule, null);
    }
  }
}

/*
 * Builds and hands out the rider app's application-wide objects: an OkHttpClient, two Retrofit
 * instances, a Moshi JSON registry, a Room database with three DAOs, a preferences DataStore, and
 * the repositories and observers built on them. The constructor only wraps one SwitchingProvider
 * per id from 0 to 46 in DoubleCheck and stores it in a field, so nothing is built yet.
 * SwitchingProvider.get builds each object by calling get() on the component's other provider
 * fields. A first request therefore pulls its whole dependency chain, and later requests reuse the
 * same instances. inject fills RiderApplication from five of these providers. createTimeContext
 * joins two of them into a helper handed to eight of the repositories.
 */
package app.injection;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.api.AccountRepository;
import app.api.AppConfigFetcher;
import app.api.LocationRepository;
import app.api.RiderAppApi;
import app.api.TripRepository;

import app.bikes.BikeApi;

import app.common.PushNotifier;

import app.coupons.CouponApi;
import app.coupons.CouponRepository;

import app.data.DataModule;
import app.data.vehicle.FuelType;
import app.data.vehicle.PaymentApi;
import app.data.vehicle.PlanType;

import tormevan.app.database.migrations.Migration1;
import tormevan.app.database.migrations.Migration2;
import tormevan.app.database.migrations.Migration3;
import tormevan.app.database.migrations.Migration4;
import tormevan.app.database.migrations.Migration5;
import tormevan.app.database.migrations.Migration6;

import tormevan.app.database.EntryDao;

import app.events.EventDependencies;
import app.events.EventDispatcher;
import app.events.SupportApi;

import app.flow.FlowCollectorHelper;

import app.history.HistoryApi;
import tormevan.app.database.HistoryDao;

import app.http.ApiClient;
import app.http.AuthInterceptor;

import app.json.JsonConverterFactory;

import app.localization.AccountRepositoryBase;
import app.localization.LocalizationRepositoryImpl;
import app.localization.LocalizationDao;
import app.localization.SessionStateProvider;

import app.map.ui.DeviceScanner;

import app.modules.NetworkModule;
import app.modules.PreferencesSerializer;

import app.network.ApiClients;

import app.notifications.NotificationApi;

import app.orders.OrderApi;
import app.orders.RepositoryHolder;

import app.payments.PaymentsApi;
import app.payments.PaymentsRepository;

import app.prefs.AppInfoProvider;

import app.reservations.LevelSource;
import app.reservations.ReservationApi;

import app.ridehistory.paging.RideHistoryApi;

import app.settings.Settings;

import tormevan.app.data.support.SupportScreenItem;
import app.support.SupportType;
import app.support.TutorialApi;

import app.ui.ActivityRetainedComponent;

import app.ui3.NavigationController;
import app.ui3.ToastManager;

import app.util2.MapApi;
import app.util2.RateRideTaxiRepository;

import app.vehicles.VehicleApi;

import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import core.data.apppreferences.AppPreferencesRepository;
import core.data.apppreferences.DataStorePreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import payment.coroutines.PaymentRepository;
import payment.coroutines.RideApi;

import tormevan.app.RiderApplication;
import tormevan.app.data.support.CallSupportScreenItem;
import tormevan.app.data.support.ChatSupportScreenItem;
import tormevan.app.data.support.EmailSupportScreenItem;
import tormevan.app.data.support.TutorialSupportScreenItem;
import tormevan.app.data.support.WebSupportScreenItem;
import tormevan.app.database.RiderAppDatabase;
import tormevan.app.location.RiderLocationObserver;
import tormevan.core.OpenAppObserver;
import tormevan.core.RotationVectorSensorObserver;
import tormevan.core.location.LocationObserverBase;

/**
 * One instance is created per application by RiderApplicationBase's component manager. Every
 * Provider field below is wrapped in DoubleCheck, so each one hands out a single shared object for
 * as long as this component lives.
 */
public final class RiderAppComponent extends ApplicationComponentBase {
    public final RiderAppComponent self;
    /**
     * Supplies the application Context to cases 0, 4, 5, 11, 17, 18, 20 and 21 through
     * ApplicationContextModule_ProvideContextFactory.
     */
    public final ApplicationContextModule appModule;
    /**
     * Inside get() this is read only in case 1, where calling getClass() on it throws
     * NullPointerException if the constructor received null.
     */
    public final NetworkModule networkModule;
    /**
     * Read by every case that calls create on a Retrofit, and by cases 7 and 41. Its getClass()
     * call only makes a null module fail with NullPointerException.
     */
    public final ActivityRetainedComponent activityRetainedComponent;
    /**
     * Read by cases 10 and 13, and there only through a getClass() null check.
     */
    public final DataModule dataModule;
    /**
     * Each Provider field is set once in initialize to a DoubleCheck around a SwitchingProvider.
     * Its first get() builds the object under a lock, and every later get(), from any thread,
     * returns that same instance.
     */
    public Provider<OkHttpClient> okHttpClient;
    public Provider<PushNotifier> pushNotifier;
    public Provider<DataStore<Preferences>> dataStore;
    public Provider<AppInfoProvider> preferences;
    public Provider<ApiClient> apiClient;
    /**
     * The Moshi registry built in case 10. It is passed to ApiClients (case 8), RepositoryHolder
     * (case 11), the six migrations (case 17) and RateRideTaxiRepository (case 25).
     */
    public Provider<Moshi> supportTypeRegistry;
    public Provider<ApiClients> apiClients;
    /**
     * The main Retrofit (id 7), from which fourteen API interfaces are created. paymentRetrofit
     * (id 41) is a second instance with its own base URL, read by case 40.
     */
    public Provider<Retrofit> retrofit;
    public Provider<RiderAppApi> tripApi;
    public Provider<OrderApi> orderApi;
    public Provider<Settings> settings;
    public Provider<NavigationController> timeSource;
    public Provider<RepositoryHolder> orderRepository;
    public Provider<TripRepository> tripRepository;
    public Provider<OpenAppObserver> openAppObserver;
    /**
     * One Room database instance; cases 16, 43 and 46 read their DAOs from it, so all three DAOs
     * share this one database.
     */
    public Provider<RiderAppDatabase> database;
    public Provider<LocalizationDao> profileDao;
    public Provider<AppConfigFetcher> profileRepository;
    public Provider<RotationVectorSensorObserver> rotationSensorObserver;
    public Provider<DeviceScanner> deviceScanner;
    public Provider<LocationRepository> locationRepository;
    public Provider<RiderLocationObserver> locationObserver;
    public Provider<AccountRepository> accountRepository;
    public Provider<VehicleApi> vehicleApi;
    public Provider<BikeApi> bikeApi;
    public Provider<MapApi> mapApi;
    public Provider<RateRideTaxiRepository> mapRepository;
    public Provider<RideApi> rideApi;
    public Provider<PaymentRepository> rideRepository;
    public Provider<PaymentApi> paymentApi;
    public Provider<ToastManager> clockHelper;
    public Provider<NotificationApi> notificationApi;
    public Provider<CouponApi> couponApi;
    public Provider<CouponRepository> couponRepository;
    public Provider<ReservationApi> reservationApi;
    public Provider<LevelSource> reservationRepository;
    public Provider<SupportApi> supportApi;
    public Provider<EventDependencies> supportRepository;
    public Provider<EventDispatcher> eventDispatcher;
    public Provider<Retrofit> paymentRetrofit;
    public Provider<PaymentsApi> paymentsApi;
    public Provider<PaymentsRepository> paymentsRepository;
    public Provider<RideHistoryApi> ticketApi;
    public Provider<HistoryDao> historyDao;
    public Provider<HistoryApi> historyApi;
    public Provider<TutorialApi> tutorialApi;
    public Provider<EntryDao> feedbackDao;

    public RiderAppComponent(ApplicationContextModule appModule, ActivityRetainedComponent activityRetainedComponent, DataModule dataModule, NetworkModule networkModule) {
        // retainedComponentBuilder passes self on, so builders get this same component.
        this.self = this;
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.activityRetainedComponent = activityRetainedComponent;
        this.dataModule = dataModule;
        // initialize runs after the module fields are set and only wraps providers. Constructing
        // the component therefore builds nothing and does no I/O; the work happens on the first
        // get() of each field.
        initialize(appModule, dataModule, networkModule);
    }

    /**
     * Assigns all 47 provider fields, and each id from 0 to 46 is used exactly once. The id picks
     * the case in SwitchingProvider.get and need not follow field order. No get() runs here, so
     * the order of these lines does not matter. Every field must still be set before anything
     * calls get(), because cases read other fields directly and an unset one would throw
     * NullPointerException.
     */
    private void initialize(ApplicationContextModule appModule, DataModule dataModule, NetworkModule networkModule) {
        this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.pushNotifier = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.dataStore = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        this.preferences = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        this.apiClient = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
        this.supportTypeRegistry = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
        this.apiClients = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
        this.retrofit = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        this.tripApi = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        this.orderApi = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
        this.settings = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
        this.timeSource = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
        this.orderRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
        // Example trace for id 5, TripRepository. Its first get() needs tripApi (6), then retrofit
        // (7), apiClients (8), apiClient (9), preferences (3), dataStore (4), okHttpClient (1) and
        // supportTypeRegistry (10). createTimeContext also builds orderRepository (11) with
        // orderApi (12), settings (13) and timeSource (14).
        this.tripRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        this.openAppObserver = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.database = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
        this.profileDao = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
        this.profileRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
        this.rotationSensorObserver = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
        this.deviceScanner = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
        this.locationRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
        this.locationObserver = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
        this.accountRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
        this.vehicleApi = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
        this.bikeApi = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
        this.mapRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
        this.mapApi = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
        this.rideApi = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
        this.rideRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
        this.paymentApi = DoubleCheck.provider(new SwitchingProvider<>(this, 29));
        this.clockHelper = DoubleCheck.provider(new SwitchingProvider<>(this, 30));
        this.notificationApi = DoubleCheck.provider(new SwitchingProvider<>(this, 31));
        this.couponApi = DoubleCheck.provider(new SwitchingProvider<>(this, 33));
        this.couponRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 32));
        this.reservationApi = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
        this.reservationRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 34));
        this.supportApi = DoubleCheck.provider(new SwitchingProvider<>(this, 38));
        this.supportRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 37));
        this.eventDispatcher = DoubleCheck.provider(new SwitchingProvider<>(this, 36));
        this.paymentRetrofit = DoubleCheck.provider(new SwitchingProvider<>(this, 41));
        this.paymentsApi = DoubleCheck.provider(new SwitchingProvider<>(this, 40));
        this.paymentsRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
        this.ticketApi = DoubleCheck.provider(new SwitchingProvider<>(this, 42));
        this.historyDao = DoubleCheck.provider(new SwitchingProvider<>(this, 43));
        this.historyApi = DoubleCheck.provider(new SwitchingProvider<>(this, 44));
        this.tutorialApi = DoubleCheck.provider(new SwitchingProvider<>(this, 45));
        this.feedbackDao = DoubleCheck.provider(new SwitchingProvider<>(this, 46));
    }

    /**
     * This and the eight static accessors below return the component's memoized Provider itself,
     * not a new one, so any caller's get() yields the single shared instance. The raw Provider
     * type leaves the cast to the caller.
     */
    public static Provider paymentsRepositoryProvider(RiderAppComponent component) {
        return component.paymentsRepository;
    }

    public static Provider timeSourceProvider(RiderAppComponent component) {
        return component.timeSource;
    }

    public static Provider rideRepositoryProvider(RiderAppComponent component) {
        return component.rideRepository;
    }

    public static Provider preferencesProvider(RiderAppComponent component) {
        return component.preferences;
    }

    public static Provider profileRepositoryProvider(RiderAppComponent component) {
        return component.profileRepository;
    }

    public static Provider locationObserverProvider(RiderAppComponent component) {
        return component.locationObserver;
    }

    public static Provider accountRepositoryProvider(RiderAppComponent component) {
        return component.accountRepository;
    }

    public static Provider mapRepositoryProvider(RiderAppComponent component) {
        return component.mapRepository;
    }

    public static Provider orderRepositoryProvider(RiderAppComponent component) {
        return component.orderRepository;
    }

    /**
     * Each get() builds its binding on first use. pushNotifier first builds okHttpClient, and
     * openAppObserver pulls in preferences, the DataStore, tripRepository with the whole network
     * and JSON chain, and timeSource. All of that exists once this method returns.
     */
    @Override
    public final void inject(RiderApplication application) {
        application.pushNotifier = (PushNotifier) this.pushNotifier.get();
        application.openAppObserver = (OpenAppObserver) this.openAppObserver.get();
        application.settings = (Settings) this.settings.get();
        // profileRepository holds the AppConfigFetcher from case 15. Getting it also builds the
        // Room database object and its LocalizationDao.
        application.appConfigFetcher = (AppConfigFetcher) this.profileRepository.get();
        application.appInfoProvider = (AppInfoProvider) this.preferences.get();
    }

    /**
     * Always returns the same empty immutable set, so this component contributes no Boolean value
     * for that setting.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    /**
     * Makes a new builder on every call. Each builder is tied to this one component through self,
     * so child components reach the same shared instances.
     */
    @Override
    public final ViewModelCBuilder retainedComponentBuilder() {
        return new ViewModelCBuilder(this.self);
    }

    /**
     * Not memoized: every call makes a new FlowCollectorHelper. Each helper wraps the shared
     * RepositoryHolder and NavigationController, so the eight repository cases get distinct
     * helpers over the same state. The first call builds orderRepository (id 11) and everything it
     * needs.
     */
    public static FlowCollectorHelper createTimeContext(RiderAppComponent component) {
        return new FlowCollectorHelper((RepositoryHolder) component.orderRepository.get(), (NavigationController) component.timeSource.get());
    }

    /**
     * One class serves all 47 bindings, and providerId picks which one. It keeps the component so
     * each case fetches its dependencies through the component's DoubleCheck fields at get() time,
     * and thus always receives the shared instances.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final RiderAppComponent component;
        /**
         * Valid values are 0 to 46; any other value reaches the default case and throws
         * AssertionError.
         */
        public final int providerId;

        public SwitchingProvider(RiderAppComponent component, int i) {
            this.component = component;
            this.providerId = i;
        }

        /**
         * Caches nothing itself, so calling get() on a bare SwitchingProvider builds a new object
         * each time; single instances come only from the DoubleCheck wrappers. The (T) casts are
         * unchecked, so an id paired with the wrong field type fails with ClassCastException only
         * where the result is used.
         */
        @Override
        public final T get() {
            int id = this.providerId;
            // Each id builds one binding from the component's modules and providers.
            switch (id) {
                // PushNotifier gets the application Context and the shared OkHttpClient from id 1.
                case 0:
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    // checkNotNullFromProvides throws NullPointerException if the context module
                    // returned null. Each provideContext call below is followed by the same check.
                    Preconditions.checkNotNullFromProvides(context);
                    OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClient.get();
                    return (T) new PushNotifier(context, okHttpClient);
                // A default OkHttpClient with no interceptors of its own. ApiClient in case 9
                // receives this same instance together with an AuthInterceptor.
                case 1:
                    // getClass() serves only to throw NullPointerException when networkModule is
                    // null; the module supplies nothing else to this case.
                    this.component.networkModule.getClass();
                    OkHttpClient okHttpClient2 = new OkHttpClient.Builder().build();
                    Preconditions.checkNotNullFromProvides(okHttpClient2);
                    return (T) okHttpClient2;
                // The casts require the preferences object to be an AppPreferencesRepository and
                // TripRepository to be a SessionStateProvider; otherwise ClassCastException is
                // thrown here on first use.
                case 2:
                    AppPreferencesRepository appPreferencesRepository = (AppPreferencesRepository) this.component.preferences.get();
                    SessionStateProvider sessionStateProvider = (SessionStateProvider) this.component.tripRepository.get();
                    NavigationController navigationController = (NavigationController) this.component.timeSource.get();
                    return (T) new OpenAppObserver(appPreferencesRepository, sessionStateProvider, navigationController);
                case 3:
                    // The DataStore is assigned through a field right after construction and
                    // before the object leaves this case, so no caller ever sees an
                    // AppInfoProvider without one.
                    DataStorePreferences appInfoProvider = new AppInfoProvider();
                    appInfoProvider.dataStore = this.component.dataStore.get();
                    return (T) appInfoProvider;
                case 4:
                    Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    Preconditions.checkNotNullFromProvides(context3);
                    PreferencesSerializer preferencesSerializer = new PreferencesSerializer(context3);
                    // IO dispatcher plus SupervisorJob: a failing child job cancels neither this
                    // scope nor its other jobs.
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
                    // Passes no corruption handler (null) and no migrations. DataStore allows only
                    // one active instance per file, and the DoubleCheck around id 4 makes sure
                    // just one is created.
                    return (T) PreferenceDataStoreFactory.INSTANCE.create(null, CollectionsKt.emptyList(), scope, preferencesSerializer);
                case 5:
                    Context context4 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    Preconditions.checkNotNullFromProvides(context4);
                    RiderAppApi api = (RiderAppApi) this.component.tripApi.get();
                    // Cases 21, 25, 27, 32, 34, 37 and 39 repeat this pattern: an API, a fresh
                    // time context from createTimeContext, and the dispatcher Dispatchers.IO.
                    FlowCollectorHelper timeContext = RiderAppComponent.createTimeContext(this.component);
                    CoroutineDispatcher ioClass = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass);
                    return (T) new TripRepository(context4, api, timeContext, ioClass);
                // Retrofit.create returns an implementation of the interface whose calls run
                // through the shared Retrofit. The getClass() that follows only null-checks the
                // module, so a null module fails after the Retrofit is already built. Every other
                // case that calls create repeats this.
                case 6:
                    ActivityRetainedComponent activityRetainedComponent = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent.getClass();
                    return (T) retrofitInstance.create(RiderAppApi.class);
                // Client and Moshi come from fields of ApiClients rather than from the component's
                // own providers, so both Retrofit instances use whatever ApiClients exposes.
                case 7:
                    ActivityRetainedComponent activityRetainedComponent2 = this.component.activityRetainedComponent;
                    ApiClients apiClients = (ApiClients) this.component.apiClients.get();
                    activityRetainedComponent2.getClass();
                    OkHttpClient client = apiClients.client;
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    Moshi supportTypeRegistry = apiClients.supportTypeRegistry;
                    JsonConverterFactory converterFactory = new JsonConverterFactory(supportTypeRegistry);
                    retrofitBuilder.addConverterFactory(converterFactory);
                    // Retrofit requires a base URL that ends in '/', or baseUrl throws
                    // IllegalArgumentException. Relative endpoint paths on the API interfaces
                    // resolve against it.
                    retrofitBuilder.baseUrl("https://app.scooter.example/api/v1/");
                    retrofitBuilder.client(client);
                    return (T) retrofitBuilder.build();
                // ApiClients bundles the ApiClient, the preferences and the JSON registry, and the
                // Retrofit builders in cases 7 and 41 read from it.
                case 8:
                    ApiClient apiClient = (ApiClient) this.component.apiClient.get();
                    AppInfoProvider preferences = (AppInfoProvider) this.component.preferences.get();
                    Moshi supportTypeRegistry2 = (Moshi) this.component.supportTypeRegistry.get();
                    return (T) new ApiClients(apiClient, preferences, supportTypeRegistry2);
                case 9:
                    // preferences is fetched twice, but DoubleCheck returns one instance, so the
                    // AuthInterceptor and the ApiClient share the same AppInfoProvider.
                    AppPreferencesRepository preferencesRepository = (AppPreferencesRepository) this.component.preferences.get();
                    AuthInterceptor authInterceptor = new AuthInterceptor(preferencesRepository);
                    AppPreferencesRepository sessionStorage = (AppPreferencesRepository) this.component.preferences.get();
                    OkHttpClient client2 = (OkHttpClient) this.component.okHttpClient.get();
                    return (T) new ApiClient(authInterceptor, sessionStorage, client2);
                case 10:
                    // Like case 13, this only null-checks dataModule.
                    this.component.dataModule.getClass();
                    Moshi.Builder registryBuilder = new Moshi.Builder();
                    Class planTypeClass = PlanType.class;
                    // A value without a default is made first, and withUnknownFallback builds a
                    // second value from it that carries the fallback constant. Only the second
                    // value is registered. PlanType falls back to SIMPLE, FuelType to ELECTRIC and
                    // SupportType to Unknown.
                    EnumJsonAdapter planTypeValue = EnumJsonAdapter.create(planTypeClass);
                    PlanType planTypeDefault = PlanType.SIMPLE;
                    EnumJsonAdapter planTypeDefaultValue = planTypeValue.withUnknownFallback(planTypeDefault);
                    // Example: a PlanType string that matches no constant decodes as SIMPLE
                    // instead of throwing JsonDataException; the same holds for FuelType and
                    // SupportType with their fallbacks.
                    registryBuilder.add(planTypeClass, planTypeDefaultValue);
                    Class fuelTypeClass = FuelType.class;
                    EnumJsonAdapter fuelTypeValue = EnumJsonAdapter.create(fuelTypeClass);
                    FuelType fuelTypeDefault = FuelType.ELECTRIC;
                    EnumJsonAdapter fuelTypeDefaultValue = fuelTypeValue.withUnknownFallback(fuelTypeDefault);
                    registryBuilder.add(fuelTypeClass, fuelTypeDefaultValue);
                    Class supportTypeClass = SupportType.class;
                    EnumJsonAdapter supportTypeValue = EnumJsonAdapter.create(supportTypeClass);
                    SupportType supportTypeDefault = SupportType.Unknown;
                    EnumJsonAdapter supportTypeDefaultValue = supportTypeValue.withUnknownFallback(supportTypeDefault);
                    registryBuilder.add(supportTypeClass, supportTypeDefaultValue);
                    // Each label must be non-null and unique; withSubtype throws otherwise. A
                    // duplicate SupportType label throws IllegalArgumentException here. That failure
                    // reaches every binding that needs the registry: the API clients, the database
                    // and the repositories. The order is Tutorial, Web, Email, Chat, then Call.
                    String callLabel = SupportType.Call.getLabel();
                    // "type" becomes the factory's label key. withDefaultValue(null) adds the
                    // fallback for unknown labels.
                    PolymorphicJsonAdapterFactory converterFactory3 = PolymorphicJsonAdapterFactory.of(SupportScreenItem.class, "type")
                            .withSubtype(TutorialSupportScreenItem.class, SupportType.Tutorial.getLabel())
                            .withSubtype(WebSupportScreenItem.class, SupportType.Web.getLabel())
                            .withSubtype(EmailSupportScreenItem.class, SupportType.Email.getLabel())
                            .withSubtype(ChatSupportScreenItem.class, SupportType.Chat.getLabel())
                            .withSubtype(CallSupportScreenItem.class, callLabel)
                            .withDefaultValue(null);
                    // Example: an object whose "type" value matches none of the five subtype
                    // labels decodes to null rather than failing.
                    registryBuilder.add(converterFactory3);
                    // Last, so the adapters above win: Kotlin classes without a generated adapter
                    // are read by reflection.
                    registryBuilder.add(new KotlinJsonAdapterFactory());
                    // A built Moshi instance is immutable: no adapter can be added after this
                    // line, and the single instance is shared by every binding listed on the
                    // field.
                    return (T) registryBuilder.build();
                // RepositoryHolder takes timeSource directly and no time context.
                // createTimeContext reads this binding, so each case that calls it builds this one
                // first.
                case 11:
                    Context context5 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    Preconditions.checkNotNullFromProvides(context5);
                    OrderApi orderApi = (OrderApi) this.component.orderApi.get();
                    AppInfoProvider appInfoProvider2 = (AppInfoProvider) this.component.preferences.get();
                    Settings settings = (Settings) this.component.settings.get();
                    Moshi supportRegistryProvider = (Moshi) this.component.supportTypeRegistry.get();
                    NavigationController navigationController2 = (NavigationController) this.component.timeSource.get();
                    CoroutineDispatcher ioClass2 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass2);
                    return (T) new RepositoryHolder(context5, orderApi, appInfoProvider2, settings, supportRegistryProvider, navigationController2, ioClass2);
                case 12:
                    ActivityRetainedComponent activityRetainedComponent3 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance2 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent3.getClass();
                    return (T) retrofitInstance2.create(OrderApi.class);
                // Settings has no dependencies; the getClass() call only null-checks dataModule.
                case 13:
                    this.component.dataModule.getClass();
                    return (T) new Settings();
                // No dependencies. The single instance is shared by OpenAppObserver,
                // RepositoryHolder and every time context.
                case 14:
                    return (T) new NavigationController();
                // AppConfigFetcher is built with the API and then receives its dispatcher,
                // preferences and LocalizationDao through fields. Getting profileDao builds the
                // Room database (id 17) and the JSON registry on first use.
                case 15:
                    LocalizationRepositoryImpl configFetcher = new AppConfigFetcher((RiderAppApi) this.component.tripApi.get());
                    CoroutineDispatcher ioClass3 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass3);
                    configFetcher.ioDispatcher = ioClass3;
                    configFetcher.appInfoProvider = (AppInfoProvider) this.component.preferences.get();
                    configFetcher.localizationDao = (LocalizationDao) this.component.profileDao.get();
                    return (T) configFetcher;
                case 16:
                    LocalizationDao localizationDao = ((RiderAppDatabase) this.component.database.get()).getLocalizationDao();
                    // Turns a null DAO into a NullPointerException here rather than at a later
                    // caller; cases 43 and 46 do the same for their DAOs.
                    Preconditions.checkNotNullFromProvides(localizationDao);
                    return (T) localizationDao;
                case 17:
                    Context dbContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    Preconditions.checkNotNullFromProvides(dbContext);
                    Moshi supportTypeRegistry3 = (Moshi) this.component.supportTypeRegistry.get();
                    // build() does not open the file. On first open, Room applies the registered
                    // migrations along the path from the stored schema version to the current one.
                    // If no such path exists, opening throws IllegalStateException. Each migration
                    // receives the shared JSON registry.
                    RoomDatabase.Builder builder = Room.databaseBuilder(dbContext, RiderAppDatabase.class, "atommobility.db");
                    builder.addMigrations(new Migration1(supportTypeRegistry3));
                    builder.addMigrations(new Migration2(supportTypeRegistry3));
                    builder.addMigrations(new Migration3(supportTypeRegistry3));
                    builder.addMigrations(new Migration4(supportTypeRegistry3));
                    builder.addMigrations(new Migration5(supportTypeRegistry3));
                    builder.addMigrations(new Migration6(supportTypeRegistry3));
                    return (T) builder.build();
                case 18:
                    Context context6 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    Preconditions.checkNotNullFromProvides(context6);
                    return (T) new RotationVectorSensorObserver(context6);
                // DeviceScanner takes nothing from the component.
                case 19:
                    return (T) new DeviceScanner();
                // The observer is built with the LocationRepository, then given its dispatcher and
                // the application Context through fields of LocationObserverBase before it is
                // returned.
                case 20:
                    LocationRepository locationRepository = (LocationRepository) this.component.locationRepository.get();
                    LocationObserverBase riderLocationObserver = new RiderLocationObserver(locationRepository);
                    CoroutineDispatcher ioClass4 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass4);
                    riderLocationObserver.ioDispatcher = ioClass4;
                    Context context7 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    Preconditions.checkNotNullFromProvides(context7);
                    riderLocationObserver.context = context7;
                    return (T) riderLocationObserver;
                case 21:
                    Context context8 = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
                    Preconditions.checkNotNullFromProvides(context8);
                    RiderAppApi api2 = (RiderAppApi) this.component.tripApi.get();
                    FlowCollectorHelper timeContext2 = RiderAppComponent.createTimeContext(this.component);
                    CoroutineDispatcher ioClass5 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass5);
                    return (T) new LocationRepository(context8, api2, timeContext2, ioClass5);
                // AccountRepository gets only the RiderAppApi, plus the IO dispatcher through a
                // field of AccountRepositoryBase; unlike the other repositories it takes no time
                // context.
                case 22:
                    RiderAppApi api3 = (RiderAppApi) this.component.tripApi.get();
                    AccountRepositoryBase accountRepository = new AccountRepository(api3);
                    CoroutineDispatcher ioClass6 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass6);
                    accountRepository.ioDispatcher = ioClass6;
                    return (T) accountRepository;
                case 23:
                    ActivityRetainedComponent activityRetainedComponent4 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance3 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent4.getClass();
                    return (T) retrofitInstance3.create(VehicleApi.class);
                case 24:
                    ActivityRetainedComponent activityRetainedComponent5 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance4 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent5.getClass();
                    return (T) retrofitInstance4.create(BikeApi.class);
                // Stored in the mapRepository field. Besides the usual API, time context and
                // dispatcher, it also receives the JSON registry.
                case 25:
                    MapApi mapApi = (MapApi) this.component.mapApi.get();
                    FlowCollectorHelper timeContext3 = RiderAppComponent.createTimeContext(this.component);
                    Moshi supportTypeRegistry4 = (Moshi) this.component.supportTypeRegistry.get();
                    CoroutineDispatcher ioClass7 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass7);
                    return (T) new RateRideTaxiRepository(mapApi, timeContext3, supportTypeRegistry4, ioClass7);
                case 26:
                    ActivityRetainedComponent activityRetainedComponent6 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance5 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent6.getClass();
                    return (T) retrofitInstance5.create(MapApi.class);
                // Stored in the rideRepository field and built from rideApi (id 28).
                case 27:
                    RideApi rideApi = (RideApi) this.component.rideApi.get();
                    FlowCollectorHelper timeContext4 = RiderAppComponent.createTimeContext(this.component);
                    CoroutineDispatcher ioClass8 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass8);
                    return (T) new PaymentRepository(rideApi, timeContext4, ioClass8);
                case 28:
                    ActivityRetainedComponent activityRetainedComponent7 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance6 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent7.getClass();
                    return (T) retrofitInstance6.create(RideApi.class);
                case 29:
                    ActivityRetainedComponent activityRetainedComponent8 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance7 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent8.getClass();
                    return (T) retrofitInstance7.create(PaymentApi.class);
                // ToastManager has no dependencies and is held in the clockHelper field.
                case 30:
                    return (T) new ToastManager();
                case 31:
                    ActivityRetainedComponent activityRetainedComponent9 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance8 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent9.getClass();
                    return (T) retrofitInstance8.create(NotificationApi.class);
                case 32:
                    CouponApi couponApi = (CouponApi) this.component.couponApi.get();
                    FlowCollectorHelper timeContext5 = RiderAppComponent.createTimeContext(this.component);
                    CoroutineDispatcher ioClass9 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass9);
                    return (T) new CouponRepository(couponApi, timeContext5, ioClass9);
                case 33:
                    ActivityRetainedComponent activityRetainedComponent10 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance9 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent10.getClass();
                    return (T) retrofitInstance9.create(CouponApi.class);
                case 34:
                    ReservationApi reservationApi = (ReservationApi) this.component.reservationApi.get();
                    FlowCollectorHelper timeContext6 = RiderAppComponent.createTimeContext(this.component);
                    CoroutineDispatcher ioClass10 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass10);
                    return (T) new LevelSource(reservationApi, timeContext6, ioClass10);
                case 35:
                    ActivityRetainedComponent activityRetainedComponent11 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance10 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent11.getClass();
                    return (T) retrofitInstance10.create(ReservationApi.class);
                // EventDispatcher wraps the EventDependencies from id 37, which in turn needs
                // SupportApi (id 38), so the first get() here builds all three.
                case 36:
                    EventDependencies supportRepository = (EventDependencies) this.component.supportRepository.get();
                    CoroutineDispatcher ioClass11 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass11);
                    return (T) new EventDispatcher(supportRepository, ioClass11);
                case 37:
                    SupportApi supportApi = (SupportApi) this.component.supportApi.get();
                    FlowCollectorHelper timeContext7 = RiderAppComponent.createTimeContext(this.component);
                    CoroutineDispatcher ioClass12 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass12);
                    return (T) new EventDependencies(supportApi, timeContext7, ioClass12);
                case 38:
                    ActivityRetainedComponent activityRetainedComponent12 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance11 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent12.getClass();
                    return (T) retrofitInstance11.create(SupportApi.class);
                case 39:
                    PaymentsApi paymentsApi = (PaymentsApi) this.component.paymentsApi.get();
                    FlowCollectorHelper timeContext8 = RiderAppComponent.createTimeContext(this.component);
                    CoroutineDispatcher ioClass13 = Dispatchers.getIO();
                    Preconditions.checkNotNullFromProvides(ioClass13);
                    return (T) new PaymentsRepository(paymentsApi, timeContext8, ioClass13);
                // Created from paymentRetrofit (id 41) instead of the main retrofit (id 7), so its
                // paths resolve against the second base URL.
                case 40:
                    ActivityRetainedComponent activityRetainedComponent13 = this.component.activityRetainedComponent;
                    Retrofit paymentsRetrofit = (Retrofit) this.component.paymentRetrofit.get();
                    activityRetainedComponent13.getClass();
                    return (T) paymentsRetrofit.create(PaymentsApi.class);
                // Same client and converter source as case 7, with a different base URL that must
                // also end in '/'.
                case 41:
                    ActivityRetainedComponent activityRetainedComponent14 = this.component.activityRetainedComponent;
                    ApiClients apiClients1 = (ApiClients) this.component.apiClients.get();
                    activityRetainedComponent14.getClass();
                    OkHttpClient client3 = apiClients1.client;
                    Retrofit.Builder retrofitBuilder2 = new Retrofit.Builder();
                    Moshi supportTypeRegistry5 = apiClients1.supportTypeRegistry;
                    JsonConverterFactory converterFactory4 = new JsonConverterFactory(supportTypeRegistry5);
                    retrofitBuilder2.addConverterFactory(converterFactory4);
                    retrofitBuilder2.baseUrl("https://payments.scooter.example/api/v1/");
                    retrofitBuilder2.client(client3);
                    return (T) retrofitBuilder2.build();
                case 42:
                    ActivityRetainedComponent activityRetainedComponent15 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance12 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent15.getClass();
                    return (T) retrofitInstance12.create(RideHistoryApi.class);
                case 43:
                    HistoryDao sessionDao = ((RiderAppDatabase) this.component.database.get()).getSessionDao();
                    Preconditions.checkNotNullFromProvides(sessionDao);
                    return (T) sessionDao;
                case 44:
                    ActivityRetainedComponent activityRetainedComponent16 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance13 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent16.getClass();
                    return (T) retrofitInstance13.create(HistoryApi.class);
                case 45:
                    ActivityRetainedComponent activityRetainedComponent17 = this.component.activityRetainedComponent;
                    Retrofit retrofitInstance14 = (Retrofit) this.component.retrofit.get();
                    activityRetainedComponent17.getClass();
                    return (T) retrofitInstance14.create(TutorialApi.class);
                case 46:
                    EntryDao entryDao = ((RiderAppDatabase) this.component.database.get()).getEntryDao();
                    Preconditions.checkNotNullFromProvides(entryDao);
                    return (T) entryDao;
                // Reached only for ids outside 0 to 46, which initialize never uses.
                default:
                    throw new AssertionError(id);
            }
        }
    }
}

package app.injection;

import app.media.d0_2;

import android.content.Context;

import androidx.appcompat.widget.o_2;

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
import app.localization.ConfigFetcherBase;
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

import com.onesignal.b3_2;

import core.data.apppreferences.AppPreferencesRepository;
import core.data.apppreferences.DataStorePreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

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

import sq.a0_2;

import ts.c0_2;

import qr.g0_2;
import qr.u0_2;

import unnamed.CharacteristicsReader;

import xi.b0_2;

/**
 * Application-wide component. Every binding is kept as a provider field that initialize fills in,
 * and SwitchingProvider builds each one only when get is called on it.
 */
public final class RiderAppComponent extends ApplicationComponentBase {
    public final RiderAppComponent self;
    public final sp.a_2 appModule;
    public final NetworkModule networkModule;
    public final ActivityRetainedComponent activityRetainedComponent;
    public final DataModule dataModule;
    public qq.a_2<OkHttpClient> okHttpClient;
    public qq.a_2<PushNotifier> pushNotifier;
    public qq.a_2<s5.i_2<v5.d_2>> dataStore;
    public qq.a_2<AppInfoProvider> preferences;
    public qq.a_2<ApiClient> apiClient;
    public qq.a_2<b0_2> supportTypeRegistry;
    public qq.a_2<ApiClients> apiClients;
    public qq.a_2<c0_2> retrofit;
    public qq.a_2<RiderAppApi> tripApi;
    public qq.a_2<OrderApi> orderApi;
    public qq.a_2<Settings> settings;
    public qq.a_2<NavigationController> timeSource;
    public qq.a_2<RepositoryHolder> orderRepository;
    public qq.a_2<TripRepository> tripRepository;
    public qq.a_2<OpenAppObserver> openAppObserver;
    public qq.a_2<RiderAppDatabase> database;
    public qq.a_2<LocalizationDao> profileDao;
    public qq.a_2<AppConfigFetcher> profileRepository;
    public qq.a_2<RotationVectorSensorObserver> rotationSensorObserver;
    public qq.a_2<DeviceScanner> deviceScanner;
    public qq.a_2<LocationRepository> locationRepository;
    public qq.a_2<RiderLocationObserver> locationObserver;
    public qq.a_2<AccountRepository> accountRepository;
    public qq.a_2<VehicleApi> vehicleApi;
    public qq.a_2<BikeApi> bikeApi;
    public qq.a_2<MapApi> mapApi;
    public qq.a_2<RateRideTaxiRepository> mapRepository;
    public qq.a_2<RideApi> rideApi;
    public qq.a_2<PaymentRepository> rideRepository;
    public qq.a_2<PaymentApi> paymentApi;
    public qq.a_2<ToastManager> clockHelper;
    public qq.a_2<NotificationApi> notificationApi;
    public qq.a_2<CouponApi> couponApi;
    public qq.a_2<CouponRepository> couponRepository;
    public qq.a_2<ReservationApi> reservationApi;
    public qq.a_2<LevelSource> reservationRepository;
    public qq.a_2<SupportApi> supportApi;
    public qq.a_2<EventDependencies> supportRepository;
    public qq.a_2<EventDispatcher> eventDispatcher;
    public qq.a_2<c0_2> paymentRetrofit;
    public qq.a_2<PaymentsApi> paymentsApi;
    public qq.a_2<PaymentsRepository> paymentsRepository;
    public qq.a_2<RideHistoryApi> ticketApi;
    public qq.a_2<HistoryDao> historyDao;
    public qq.a_2<HistoryApi> historyApi;
    public qq.a_2<TutorialApi> tutorialApi;
    public qq.a_2<EntryDao> feedbackDao;

    /**
     * The modules must be stored before initialize runs, because the provider cases read
     * appModule, networkModule, activityRetainedComponent and dataModule from this instance.
     */
    public RiderAppComponent(sp.a_2 appModule, ActivityRetainedComponent activityRetainedComponent, DataModule dataModule, NetworkModule networkModule) {
        // newViewModelCBuilder passes self on, so builders get this same component.
        this.self = this;
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.activityRetainedComponent = activityRetainedComponent;
        this.dataModule = dataModule;
        initialize(appModule, dataModule, networkModule);
    }

    /**
     * The index passed for each field picks the SwitchingProvider case that builds its type. For
     * example, okHttpClient uses 1, and case 1 returns an OkHttpClient. A misnumbered index hands
     * the wrong object to the cast in the caller's get. Cases read other fields, so every field
     * must be assigned before any get runs. The order of assignment within this method does not
     * matter.
     */
    private void initialize(sp.a_2 appModule, DataModule dataModule, NetworkModule networkModule) {
        this.okHttpClient = CharacteristicsReader.wrapWithIndex(this, 1);
        this.pushNotifier = CharacteristicsReader.wrapWithIndex(this, 0);
        this.dataStore = CharacteristicsReader.wrapWithIndex(this, 4);
        this.preferences = CharacteristicsReader.wrapWithIndex(this, 3);
        this.apiClient = CharacteristicsReader.wrapWithIndex(this, 9);
        this.supportTypeRegistry = CharacteristicsReader.wrapWithIndex(this, 10);
        this.apiClients = CharacteristicsReader.wrapWithIndex(this, 8);
        this.retrofit = CharacteristicsReader.wrapWithIndex(this, 7);
        this.tripApi = CharacteristicsReader.wrapWithIndex(this, 6);
        this.orderApi = CharacteristicsReader.wrapWithIndex(this, 12);
        this.settings = CharacteristicsReader.wrapWithIndex(this, 13);
        this.timeSource = CharacteristicsReader.wrapWithIndex(this, 14);
        this.orderRepository = CharacteristicsReader.wrapWithIndex(this, 11);
        this.tripRepository = CharacteristicsReader.wrapWithIndex(this, 5);
        this.openAppObserver = CharacteristicsReader.wrapWithIndex(this, 2);
        this.database = CharacteristicsReader.wrapWithIndex(this, 17);
        this.profileDao = CharacteristicsReader.wrapWithIndex(this, 16);
        this.profileRepository = CharacteristicsReader.wrapWithIndex(this, 15);
        this.rotationSensorObserver = CharacteristicsReader.wrapWithIndex(this, 18);
        this.deviceScanner = CharacteristicsReader.wrapWithIndex(this, 19);
        this.locationRepository = CharacteristicsReader.wrapWithIndex(this, 21);
        this.locationObserver = CharacteristicsReader.wrapWithIndex(this, 20);
        this.accountRepository = CharacteristicsReader.wrapWithIndex(this, 22);
        this.vehicleApi = CharacteristicsReader.wrapWithIndex(this, 23);
        this.bikeApi = CharacteristicsReader.wrapWithIndex(this, 24);
        this.mapRepository = CharacteristicsReader.wrapWithIndex(this, 25);
        this.mapApi = CharacteristicsReader.wrapWithIndex(this, 26);
        this.rideApi = CharacteristicsReader.wrapWithIndex(this, 28);
        this.rideRepository = CharacteristicsReader.wrapWithIndex(this, 27);
        this.paymentApi = CharacteristicsReader.wrapWithIndex(this, 29);
        this.clockHelper = CharacteristicsReader.wrapWithIndex(this, 30);
        this.notificationApi = CharacteristicsReader.wrapWithIndex(this, 31);
        this.couponApi = CharacteristicsReader.wrapWithIndex(this, 33);
        this.couponRepository = CharacteristicsReader.wrapWithIndex(this, 32);
        this.reservationApi = CharacteristicsReader.wrapWithIndex(this, 35);
        this.reservationRepository = CharacteristicsReader.wrapWithIndex(this, 34);
        this.supportApi = CharacteristicsReader.wrapWithIndex(this, 38);
        this.supportRepository = CharacteristicsReader.wrapWithIndex(this, 37);
        this.eventDispatcher = CharacteristicsReader.wrapWithIndex(this, 36);
        this.paymentRetrofit = CharacteristicsReader.wrapWithIndex(this, 41);
        this.paymentsApi = CharacteristicsReader.wrapWithIndex(this, 40);
        this.paymentsRepository = CharacteristicsReader.wrapWithIndex(this, 39);
        this.ticketApi = CharacteristicsReader.wrapWithIndex(this, 42);
        this.historyDao = CharacteristicsReader.wrapWithIndex(this, 43);
        this.historyApi = CharacteristicsReader.wrapWithIndex(this, 44);
        this.tutorialApi = CharacteristicsReader.wrapWithIndex(this, 45);
        this.feedbackDao = CharacteristicsReader.wrapWithIndex(this, 46);
    }

    /**
     * These static accessors return the provider itself, not a built instance, so callers decide
     * when construction happens.
     */
    public static qq.a_2 paymentsRepositoryProvider(RiderAppComponent component) {
        return component.paymentsRepository;
    }

    public static qq.a_2 timeSourceProvider(RiderAppComponent component) {
        return component.timeSource;
    }

    public static qq.a_2 rideRepositoryProvider(RiderAppComponent component) {
        return component.rideRepository;
    }

    public static qq.a_2 preferencesProvider(RiderAppComponent component) {
        return component.preferences;
    }

    public static qq.a_2 profileRepositoryProvider(RiderAppComponent component) {
        return component.profileRepository;
    }

    public static qq.a_2 locationObserverProvider(RiderAppComponent component) {
        return component.locationObserver;
    }

    public static qq.a_2 accountRepositoryProvider(RiderAppComponent component) {
        return component.accountRepository;
    }

    public static qq.a_2 mapRepositoryProvider(RiderAppComponent component) {
        return component.mapRepository;
    }

    public static qq.a_2 orderRepositoryProvider(RiderAppComponent component) {
        return component.orderRepository;
    }

    @Override
    public final void inject(RiderApplication application) {
        // Each get here builds its binding's whole dependency chain. For example, openAppObserver
        // pulls in tripRepository, then tripApi, retrofit, ApiClients, and the registry from case
        // 10. appConfigFetcher is filled from profileRepository, and appInfoProvider is filled
        // from preferences.
        application.pushNotifier = (PushNotifier) this.pushNotifier.get();
        application.openAppObserver = (OpenAppObserver) this.openAppObserver.get();
        application.settings = (Settings) this.settings.get();
        application.appConfigFetcher = (AppConfigFetcher) this.profileRepository.get();
        application.appInfoProvider = (AppInfoProvider) this.preferences.get();
    }

    @Override
    public final com.google.common.collect.i_2 getEmptyBindingSet() {
        int collectionSize = com.google.common.collect.e_2.c;
        return com.google.common.collect.i_2.j;
    }

    @Override
    public final ViewModelCBuilder newViewModelCBuilder() {
        return new ViewModelCBuilder(this.self);
    }

    /**
     * Each call returns a new FlowCollectorHelper, so repositories never share one. All of them do
     * read the same orderRepository and timeSource providers.
     */
    public static FlowCollectorHelper createTimeContext(RiderAppComponent component) {
        return new FlowCollectorHelper((RepositoryHolder) component.orderRepository.get(), (NavigationController) component.timeSource.get());
    }

    /**
     * One provider class serves all 47 bindings, with ids 0 to 46. providerId alone decides what
     * get builds.
     */
    public static final class SwitchingProvider<T> implements qq.a_2<T> {
        public final RiderAppComponent component;
        public final int providerId;

        public SwitchingProvider(RiderAppComponent component, int i) {
            this.component = component;
            this.providerId = i;
        }

        @Override
        public final T get() {
            int id = this.providerId;
            // Each id builds one binding from the component's modules and providers.
            switch (id) {
                case 0:
                    Context context = this.component.appModule.a;
                    o_2.h(context);
                    // PushNotifier takes its client from okHttpClient (case 1), not from
                    // ApiClient.
                    OkHttpClient okHttpClient = (OkHttpClient) this.component.okHttpClient.get();
                    return (T) new PushNotifier(context, okHttpClient);
                case 1:
                    this.component.networkModule.getClass();
                    // This builds a plain client with the builder's defaults. Each time this case
                    // runs, it builds a new client.
                    OkHttpClient okHttpClient2 = new OkHttpClient.Builder().build();
                    o_2.h(okHttpClient2);
                    return (T) okHttpClient2;
                case 2:
                    // The preferences provider (case 3) yields an AppInfoProvider, and here it is
                    // cast to AppPreferencesRepository. That cast holds only while AppInfoProvider
                    // stays assignable to that type. Case 9 relies on the same cast.
                    AppPreferencesRepository appPreferencesRepository = (AppPreferencesRepository) this.component.preferences.get();
                    SessionStateProvider sessionStateProvider = (SessionStateProvider) this.component.tripRepository.get();
                    NavigationController navigationController = (NavigationController) this.component.timeSource.get();
                    return (T) new OpenAppObserver(appPreferencesRepository, sessionStateProvider, navigationController);
                case 3:
                    // AppInfoProvider is built with no arguments, and its dataStore is filled
                    // afterward from case 4. Until that assignment it has no store.
                    DataStorePreferences appInfoProvider = new AppInfoProvider();
                    appInfoProvider.dataStore = this.component.dataStore.get();
                    return (T) appInfoProvider;
                case 4:
                    Context context3 = this.component.appModule.a;
                    o_2.h(context3);
                    // The serializer is bound to the application context. The assembled store is
                    // wrapped once more before being returned to case 3.
                    PreferencesSerializer preferencesSerializer = new PreferencesSerializer(context3);
                    List singletonList = Collections.singletonList(new s5.e_2(a0_2.a, null));
                    vr.d_2 scope = g0_2.a(u0_2.b.plus(d0_2.c()));
                    v5.c_2 dataStoreFactory = new v5.c_2(preferencesSerializer);
                    t5.a_2 corruptionHandler = new t5.a_2<>();
                    s5.q_2 store = new s5.q_2<>(dataStoreFactory, singletonList, corruptionHandler, scope);
                    return (T) new v5.b_2(store);
                case 5:
                    Context context4 = this.component.appModule.a;
                    o_2.h(context4);
                    RiderAppApi api = (RiderAppApi) this.component.tripApi.get();
                    // Cases 21, 25, 27, 32, 34, 37 and 39 repeat this pattern: an API, a fresh
                    // time context from createTimeContext, and the dispatcher u0_2.b.
                    FlowCollectorHelper timeContext = RiderAppComponent.createTimeContext(this.component);
                    wr.b_2 ioClass = u0_2.b;
                    o_2.h(ioClass);
                    return (T) new TripRepository(context4, api, timeContext, ioClass);
                case 6:
                    ActivityRetainedComponent activityRetainedComponent = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance = (c0_2) this.component.retrofit.get();
                    // getClass only dereferences the module, so a null module fails here with
                    // NullPointerException. Its result is unused. The same pattern recurs in the
                    // other API cases.
                    activityRetainedComponent.getClass();
                    // Every API interface except PaymentsApi is created from this one retrofit
                    // binding (case 7).
                    return (T) retrofitInstance.b(RiderAppApi.class);
                case 7:
                    ActivityRetainedComponent activityRetainedComponent2 = this.component.activityRetainedComponent;
                    ApiClients apiClients = (ApiClients) this.component.apiClients.get();
                    activityRetainedComponent2.getClass();
                    // Both the client and the registry come from ApiClients (case 8). That means
                    // the JSON converter uses the registry built in case 10.
                    OkHttpClient client = apiClients.client;
                    c0_2.b_2 retrofitBuilder = new c0_2.b_2();
                    b0_2 supportTypeRegistry = apiClients.supportTypeRegistry;
                    JsonConverterFactory converterFactory = new JsonConverterFactory(supportTypeRegistry);
                    retrofitBuilder.a(converterFactory);
                    // The base address is fixed here. PaymentsApi uses a separate instance from
                    // case 41, which has its own address.
                    retrofitBuilder.b("https://app.scooter.example/api/v1/");
                    retrofitBuilder.b = client;
                    return (T) retrofitBuilder.c();
                case 8:
                    // ApiClients combines ApiClient (case 9), preferences (case 3) and the
                    // registry (case 10).
                    ApiClient apiClient = (ApiClient) this.component.apiClient.get();
                    AppInfoProvider preferences = (AppInfoProvider) this.component.preferences.get();
                    b0_2 supportTypeRegistry2 = (b0_2) this.component.supportTypeRegistry.get();
                    return (T) new ApiClients(apiClient, preferences, supportTypeRegistry2);
                case 9:
                    AppPreferencesRepository preferencesRepository = (AppPreferencesRepository) this.component.preferences.get();
                    // The interceptor and the session storage both read the same preferences
                    // provider.
                    AuthInterceptor authInterceptor = new AuthInterceptor(preferencesRepository);
                    AppPreferencesRepository sessionStorage = (AppPreferencesRepository) this.component.preferences.get();
                    OkHttpClient client2 = (OkHttpClient) this.component.okHttpClient.get();
                    return (T) new ApiClient(authInterceptor, sessionStorage, client2);
                case 10:
                    this.component.dataModule.getClass();
                    b0_2.a_2 registryBuilder = new b0_2.a_2();
                    Class planTypeClass = PlanType.class;
                    // A value without a default is made first, and only its class is reused to
                    // build a second value. That second value carries the fallback constant and
                    // the flag true. Only the second value is registered. PlanType falls back to
                    // SIMPLE, FuelType to ELECTRIC and SupportType to Unknown.
                    cu.a_2 planTypeValue = new cu.a_2(planTypeClass, null, false);
                    PlanType planTypeDefault = PlanType.SIMPLE;
                    Class planTypeKey = planTypeValue.a;
                    cu.a_2 planTypeDefaultValue = new cu.a_2(planTypeKey, planTypeDefault, true);
                    registryBuilder.a(planTypeClass, planTypeDefaultValue);
                    Class fuelTypeClass = FuelType.class;
                    cu.a_2 fuelTypeValue = new cu.a_2(fuelTypeClass, null, false);
                    FuelType fuelTypeDefault = FuelType.ELECTRIC;
                    Class fuelTypeKey = fuelTypeValue.a;
                    cu.a_2 fuelTypeDefaultValue = new cu.a_2(fuelTypeKey, fuelTypeDefault, true);
                    registryBuilder.a(fuelTypeClass, fuelTypeDefaultValue);
                    Class supportTypeClass = SupportType.class;
                    cu.a_2 supportTypeValue = new cu.a_2(supportTypeClass, null, false);
                    SupportType supportTypeDefault = SupportType.Unknown;
                    Class supportTypeKey = supportTypeValue.a;
                    cu.a_2 supportTypeDefaultValue = new cu.a_2(supportTypeKey, supportTypeDefault, true);
                    registryBuilder.a(supportTypeClass, supportTypeDefaultValue);
                    // The lists start as Collections.emptyList, which rejects add. For that reason
                    // each step copies a list into a new ArrayList before adding to it.
                    List labels = Collections.emptyList();
                    List subtypes = Collections.emptyList();
                    // Each label must be non-null and unique. A duplicate SupportType label throws
                    // IllegalArgumentException here. That failure reaches every binding that needs
                    // the registry: the API clients, the database and the repositories. Labels and
                    // subtypes are appended in step, so index i of one always matches index i of
                    // the other. The order is Tutorial, Web, Email, Chat.
                    String tutorialLabel = SupportType.Tutorial.getLabel();
                    if (tutorialLabel == null) {
                        throw new NullPointerException("label == null");
                    }
                    if (labels.contains(tutorialLabel)) {
                        throw new IllegalArgumentException("Labels must be unique.");
                    }
                    labels = new ArrayList(labels);
                    labels.add(tutorialLabel);
                    subtypes = new ArrayList(subtypes);
                    subtypes.add(TutorialSupportScreenItem.class);
                    String webLabel = SupportType.Web.getLabel();
                    if (webLabel == null) {
                        throw new NullPointerException("label == null");
                    }
                    if (labels.contains(webLabel)) {
                        throw new IllegalArgumentException("Labels must be unique.");
                    }
                    labels = new ArrayList(labels);
                    labels.add(webLabel);
                    subtypes = new ArrayList(subtypes);
                    subtypes.add(WebSupportScreenItem.class);
                    String emailLabel = SupportType.Email.getLabel();
                    if (emailLabel == null) {
                        throw new NullPointerException("label == null");
                    }
                    if (labels.contains(emailLabel)) {
                        throw new IllegalArgumentException("Labels must be unique.");
                    }
                    labels = new ArrayList(labels);
                    labels.add(emailLabel);
                    subtypes = new ArrayList(subtypes);
                    subtypes.add(EmailSupportScreenItem.class);
                    String chatLabel = SupportType.Chat.getLabel();
                    if (chatLabel == null) {
                        throw new NullPointerException("label == null");
                    }
                    if (labels.contains(chatLabel)) {
                        throw new IllegalArgumentException("Labels must be unique.");
                    }
                    labels = new ArrayList(labels);
                    labels.add(chatLabel);
                    subtypes = new ArrayList(subtypes);
                    subtypes.add(ChatSupportScreenItem.class);
                    // The Call label skips the checks above and is added through .b on the factory
                    // instead.
                    String callLabel = SupportType.Call.getLabel();
                    // "type" becomes the factory's label key. The four labels and subtypes
                    // gathered above are passed in as they stand.
                    yi.b_2 polymorphicAdapterFactory = new yi.b_2<>(SupportScreenItem.class, "type", labels, subtypes, null)
                            .b(CallSupportScreenItem.class, callLabel);
                    yi.a_2 converterFactory2 = new yi.a_2(polymorphicAdapterFactory);
                    Class baseType = polymorphicAdapterFactory.a;
                    String labelKey = polymorphicAdapterFactory.b;
                    List labels2 = polymorphicAdapterFactory.c;
                    List subtypes2 = polymorphicAdapterFactory.d;
                    // This rebuilds the factory with the same base type, key, labels and subtypes,
                    // plus converterFactory2 wrapping the previous one.
                    yi.b_2 converterFactory3 = new yi.b_2<>(baseType, labelKey, labels2, subtypes2, converterFactory2);
                    // The factory is inserted at the builder's running position, and the position
                    // then advances, so a later insertion lands after this one.
                    registryBuilder.a.add(registryBuilder.b++, converterFactory3);
                    return (T) new b0_2(registryBuilder);
                case 11:
                    Context context5 = this.component.appModule.a;
                    o_2.h(context5);
                    // createTimeContext reads orderRepository. If RepositoryHolder depended on any
                    // binding that calls createTimeContext, building it would recurse into itself.
                    OrderApi orderApi = (OrderApi) this.component.orderApi.get();
                    AppInfoProvider appInfoProvider2 = (AppInfoProvider) this.component.preferences.get();
                    Settings settings = (Settings) this.component.settings.get();
                    b0_2 supportRegistryProvider = (b0_2) this.component.supportTypeRegistry.get();
                    NavigationController navigationController2 = (NavigationController) this.component.timeSource.get();
                    wr.b_2 ioClass2 = u0_2.b;
                    o_2.h(ioClass2);
                    return (T) new RepositoryHolder(context5, orderApi, appInfoProvider2, settings, supportRegistryProvider, navigationController2, ioClass2);
                case 12:
                    ActivityRetainedComponent activityRetainedComponent3 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance2 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent3.getClass();
                    return (T) retrofitInstance2.b(OrderApi.class);
                case 13:
                    // The same getClass dereference as in the API cases. Each run returns a new
                    // Settings.
                    this.component.dataModule.getClass();
                    return (T) new Settings();
                case 14:
                    return (T) new NavigationController();
                case 15:
                    // The constructor takes only the API. The dispatcher, preferences and
                    // localizationDao are set as fields afterward, so they stay unset until this
                    // case returns.
                    ConfigFetcherBase configFetcher = new AppConfigFetcher((RiderAppApi) this.component.tripApi.get());
                    wr.b_2 ioClass3 = u0_2.b;
                    o_2.h(ioClass3);
                    configFetcher.ioDispatcher = ioClass3;
                    configFetcher.appInfoProvider = (AppInfoProvider) this.component.preferences.get();
                    configFetcher.localizationDao = (LocalizationDao) this.component.profileDao.get();
                    return (T) configFetcher;
                case 16:
                    // Obtaining the DAO builds the database (case 17). The first config fetch
                    // therefore also opens the database.
                    LocalizationDao localizationDao = ((RiderAppDatabase) this.component.database.get()).getLocalizationDao();
                    o_2.h(localizationDao);
                    return (T) localizationDao;
                case 17:
                    Context dbContext = this.component.appModule.a;
                    o_2.h(dbContext);
                    b0_2 supportTypeRegistry3 = (b0_2) this.component.supportTypeRegistry.get();
                    // The file name is fixed here. The registry from case 10 is passed to every
                    // migration.
                    r6.n_2.a_2 builder = b3_2.f(dbContext, RiderAppDatabase.class, "atommobility.db");
                    // Migrations are registered in order from 1 to 6, and all of them share the
                    // same registry instance.
                    builder.b(new Migration1(supportTypeRegistry3));
                    builder.b(new Migration2(supportTypeRegistry3));
                    builder.b(new Migration3(supportTypeRegistry3));
                    builder.b(new Migration4(supportTypeRegistry3));
                    builder.b(new Migration5(supportTypeRegistry3));
                    builder.b(new Migration6(supportTypeRegistry3));
                    return (T) builder.c();
                case 18:
                    Context context6 = this.component.appModule.a;
                    o_2.h(context6);
                    return (T) new RotationVectorSensorObserver(context6);
                case 19:
                    return (T) new DeviceScanner();
                case 20:
                    LocationRepository locationRepository = (LocationRepository) this.component.locationRepository.get();
                    // Like AppConfigFetcher, this observer gets its dispatcher and context as
                    // fields after construction.
                    LocationObserverBase riderLocationObserver = new RiderLocationObserver(locationRepository);
                    wr.b_2 ioClass4 = u0_2.b;
                    o_2.h(ioClass4);
                    riderLocationObserver.ioDispatcher = ioClass4;
                    Context context7 = this.component.appModule.a;
                    o_2.h(context7);
                    riderLocationObserver.context = context7;
                    return (T) riderLocationObserver;
                case 21:
                    Context context8 = this.component.appModule.a;
                    o_2.h(context8);
                    RiderAppApi api2 = (RiderAppApi) this.component.tripApi.get();
                    FlowCollectorHelper timeContext2 = RiderAppComponent.createTimeContext(this.component);
                    wr.b_2 ioClass5 = u0_2.b;
                    o_2.h(ioClass5);
                    return (T) new LocationRepository(context8, api2, timeContext2, ioClass5);
                case 22:
                    RiderAppApi api3 = (RiderAppApi) this.component.tripApi.get();
                    AccountRepositoryBase accountRepository = new AccountRepository(api3);
                    wr.b_2 ioClass6 = u0_2.b;
                    o_2.h(ioClass6);
                    accountRepository.ioDispatcher = ioClass6;
                    return (T) accountRepository;
                case 23:
                    ActivityRetainedComponent activityRetainedComponent4 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance3 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent4.getClass();
                    return (T) retrofitInstance3.b(VehicleApi.class);
                case 24:
                    ActivityRetainedComponent activityRetainedComponent5 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance4 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent5.getClass();
                    return (T) retrofitInstance4.b(BikeApi.class);
                case 25:
                    // mapRepository (case 25) depends on mapApi (case 26), even though mapApi's
                    // field is assigned after it in initialize.
                    MapApi mapApi = (MapApi) this.component.mapApi.get();
                    FlowCollectorHelper timeContext3 = RiderAppComponent.createTimeContext(this.component);
                    b0_2 supportTypeRegistry4 = (b0_2) this.component.supportTypeRegistry.get();
                    wr.b_2 ioClass7 = u0_2.b;
                    o_2.h(ioClass7);
                    return (T) new RateRideTaxiRepository(mapApi, timeContext3, supportTypeRegistry4, ioClass7);
                case 26:
                    ActivityRetainedComponent activityRetainedComponent6 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance5 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent6.getClass();
                    return (T) retrofitInstance5.b(MapApi.class);
                case 27:
                    RideApi rideApi = (RideApi) this.component.rideApi.get();
                    FlowCollectorHelper timeContext4 = RiderAppComponent.createTimeContext(this.component);
                    wr.b_2 ioClass8 = u0_2.b;
                    o_2.h(ioClass8);
                    return (T) new PaymentRepository(rideApi, timeContext4, ioClass8);
                case 28:
                    ActivityRetainedComponent activityRetainedComponent7 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance6 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent7.getClass();
                    return (T) retrofitInstance6.b(RideApi.class);
                case 29:
                    ActivityRetainedComponent activityRetainedComponent8 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance7 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent8.getClass();
                    return (T) retrofitInstance7.b(PaymentApi.class);
                case 30:
                    return (T) new ToastManager();
                case 31:
                    ActivityRetainedComponent activityRetainedComponent9 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance8 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent9.getClass();
                    return (T) retrofitInstance8.b(NotificationApi.class);
                case 32:
                    CouponApi couponApi = (CouponApi) this.component.couponApi.get();
                    FlowCollectorHelper timeContext5 = RiderAppComponent.createTimeContext(this.component);
                    wr.b_2 ioClass9 = u0_2.b;
                    o_2.h(ioClass9);
                    return (T) new CouponRepository(couponApi, timeContext5, ioClass9);
                case 33:
                    ActivityRetainedComponent activityRetainedComponent10 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance9 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent10.getClass();
                    return (T) retrofitInstance9.b(CouponApi.class);
                case 34:
                    ReservationApi reservationApi = (ReservationApi) this.component.reservationApi.get();
                    FlowCollectorHelper timeContext6 = RiderAppComponent.createTimeContext(this.component);
                    wr.b_2 ioClass10 = u0_2.b;
                    o_2.h(ioClass10);
                    return (T) new LevelSource(reservationApi, timeContext6, ioClass10);
                case 35:
                    ActivityRetainedComponent activityRetainedComponent11 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance10 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent11.getClass();
                    return (T) retrofitInstance10.b(ReservationApi.class);
                case 36:
                    EventDependencies supportRepository = (EventDependencies) this.component.supportRepository.get();
                    wr.b_2 ioClass11 = u0_2.b;
                    o_2.h(ioClass11);
                    return (T) new EventDispatcher(supportRepository, ioClass11);
                case 37:
                    SupportApi supportApi = (SupportApi) this.component.supportApi.get();
                    FlowCollectorHelper timeContext7 = RiderAppComponent.createTimeContext(this.component);
                    wr.b_2 ioClass12 = u0_2.b;
                    o_2.h(ioClass12);
                    return (T) new EventDependencies(supportApi, timeContext7, ioClass12);
                case 38:
                    ActivityRetainedComponent activityRetainedComponent12 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance11 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent12.getClass();
                    return (T) retrofitInstance11.b(SupportApi.class);
                case 39:
                    PaymentsApi paymentsApi = (PaymentsApi) this.component.paymentsApi.get();
                    FlowCollectorHelper timeContext8 = RiderAppComponent.createTimeContext(this.component);
                    wr.b_2 ioClass13 = u0_2.b;
                    o_2.h(ioClass13);
                    return (T) new PaymentsRepository(paymentsApi, timeContext8, ioClass13);
                case 40:
                    ActivityRetainedComponent activityRetainedComponent13 = this.component.activityRetainedComponent;
                    // PaymentsApi is the only API built from paymentRetrofit (case 41) instead of
                    // retrofit.
                    c0_2 paymentsRetrofit = (c0_2) this.component.paymentRetrofit.get();
                    activityRetainedComponent13.getClass();
                    return (T) paymentsRetrofit.b(PaymentsApi.class);
                case 41:
                    ActivityRetainedComponent activityRetainedComponent14 = this.component.activityRetainedComponent;
                    ApiClients apiClients1 = (ApiClients) this.component.apiClients.get();
                    activityRetainedComponent14.getClass();
                    OkHttpClient client3 = apiClients1.client;
                    // This mirrors case 7 except for the base address. Both read the same
                    // ApiClients, so the client and the registry are shared.
                    c0_2.b_2 retrofitBuilder2 = new c0_2.b_2();
                    b0_2 supportTypeRegistry5 = apiClients1.supportTypeRegistry;
                    JsonConverterFactory converterFactory4 = new JsonConverterFactory(supportTypeRegistry5);
                    retrofitBuilder2.a(converterFactory4);
                    retrofitBuilder2.b("https://payments.scooter.example/api/v1/");
                    retrofitBuilder2.b = client3;
                    return (T) retrofitBuilder2.c();
                case 42:
                    ActivityRetainedComponent activityRetainedComponent15 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance12 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent15.getClass();
                    return (T) retrofitInstance12.b(RideHistoryApi.class);
                case 43:
                    // The HistoryDao binding is taken from getSessionDao.
                    HistoryDao sessionDao = ((RiderAppDatabase) this.component.database.get()).getSessionDao();
                    o_2.h(sessionDao);
                    return (T) sessionDao;
                case 44:
                    ActivityRetainedComponent activityRetainedComponent16 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance13 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent16.getClass();
                    return (T) retrofitInstance13.b(HistoryApi.class);
                case 45:
                    ActivityRetainedComponent activityRetainedComponent17 = this.component.activityRetainedComponent;
                    c0_2 retrofitInstance14 = (c0_2) this.component.retrofit.get();
                    activityRetainedComponent17.getClass();
                    return (T) retrofitInstance14.b(TutorialApi.class);
                case 46:
                    EntryDao entryDao = ((RiderAppDatabase) this.component.database.get()).getEntryDao();
                    o_2.h(entryDao);
                    return (T) entryDao;
                default:
                    // Any id outside 0 to 46 ends up here, and the AssertionError carries that id.
                    throw new AssertionError(id);
            }
        }
    }
}

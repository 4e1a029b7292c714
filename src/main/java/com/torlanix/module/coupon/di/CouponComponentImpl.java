/*
 * Builds and wires the coupon feature's object graph. A root component keeps memoized providers
 * for services that coupon screens use, and seven nested builders each produce a component for one
 * screen. Callers get the root from CouponComponentBuilder, which needs a LoginState. They then
 * ask the root for a screen builder, set every required input, call build(), and pass the fragment
 * or activity to inject or injectMembers, which fills its fields with views and presenters. Screen
 * components read the root's providers directly, so all screens built from one root share the same
 * message manager, analytics, context, coupon service and pending-coupon store, for whichever of
 * these they use. Inside a screen component, memoized providers make each view, presenter or
 * helper they back a single instance for that component.
 */
package com.torlanix.module.coupon.di;

import android.app.Activity;
import android.content.Context;

import com.torlanix.AppSettings;
import com.torlanix.UserSession;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.ecoupon.ECouponPreferences;
import com.torlanix.module.coupon.service.CouponAnalytics;
import com.torlanix.module.coupon.service.CouponMsgManager;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.CouponServiceFactory;
import com.torlanix.module.coupon.service.ECouponStatusService;
import com.torlanix.module.coupon.service.ECouponStatusServiceFactory;
import com.torlanix.module.coupon.service.PendingCouponStore;
import com.torlanix.module.coupon.service.PendingCouponStoreFactory;
import com.torlanix.module.coupon.ui.detail.CouponDetailComponent;
import com.torlanix.module.coupon.ui.detail.CouponDetailContract;
import com.torlanix.module.coupon.ui.detail.CouponDetailFragment;
import com.torlanix.module.coupon.ui.detail.CouponDetailModule;
import com.torlanix.module.coupon.ui.detail.CouponDetailPresenter;
import com.torlanix.module.coupon.ui.detail.CouponDetailView;
import com.torlanix.module.coupon.ui.detail.DetailMenuDelegateFactory;
import com.torlanix.module.coupon.ui.detail.DetailPresenterFactory;
import com.torlanix.module.coupon.ui.use.online.PresenterFactory;
import com.torlanix.module.coupon.service.CartCouponGateway;
import com.torlanix.module.coupon.ui.history.CouponHistoryComponent;
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment;
import com.torlanix.module.coupon.ui.history.CouponHistoryPresenter;
import com.torlanix.module.coupon.ui.history.CouponHistoryView;
import com.torlanix.module.coupon.ui.history.CouponHistoryViewFactory;
import com.torlanix.module.coupon.ui.list.CouponListView;
import com.torlanix.module.coupon.ui.list.CouponListFragment;
import com.torlanix.module.coupon.ui.list.CouponListRefreshView;
import com.torlanix.module.coupon.ui.list.CouponListRefreshViewFactory;
import com.torlanix.module.coupon.ui.my.MyCouponActivity;
import com.torlanix.module.coupon.ui.my.MyCouponComponent;
import com.torlanix.module.coupon.ui.my.MyCouponView;
import com.torlanix.module.coupon.ui.my.MyCouponViewFactory;
import com.torlanix.module.coupon.ui.my.NoticeViewFactory;
import com.torlanix.module.coupon.ui.point.CouponPointAdapter;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;
import com.torlanix.module.coupon.ui.point.CouponPointInteractor;
import com.torlanix.module.coupon.ui.point.CouponPointPresenter;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListComponent;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListPresenterFactory;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeModelFactory;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangePresenterFactory;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseComponent;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUsePresenter;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUsePresenterFactory;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseView;
import com.torlanix.module.coupon.ui.use.offline.ProgressView;
import com.torlanix.module.coupon.ui.use.online.CouponOnlineUseActivity;
import com.torlanix.module.coupon.ui.use.online.CouponOnlineUseComponent;
import com.torlanix.module.coupon.ui.use.online.CouponOnlineUsePresenter;
import com.torlanix.module.coupon.ui.use.online.CouponOnlineUseView;
import com.torlanix.module.coupon.ui.use.online.ViewFactory;
import com.torlanix.module.coupon.ui.use.online.ServiceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

/**
 * Root component. Its providers are assigned once, during construction, and are only read
 * afterwards. The nested screen components are inner classes, so they reach these fields through
 * the enclosing root instance.
 */
public final class CouponComponentImpl implements CouponComponent {
    /**
     * The login state is kept as a plain field and also behind loginStateProvider. The key-in and
     * list presenters receive this object directly, while the detail presenter factory receives it
     * through the provider. Both paths lead to the same instance.
     */
    final LoginState loginState;

    /**
     * Memoized in initialize. It is handed to the detail, list, my-coupon and online-use view
     * factories, so every view those factories build under one root gets the same message manager.
     */
    Provider<CouponMsgManager> msgManagerProvider;
    /**
     * Memoized analytics instance. It goes to the detail, list-refresh, my-coupon and online-use
     * view factories, so those views all report through one object per root.
     */
    Provider<CouponAnalytics> couponAnalyticsProvider;
    /**
     * Memoized context. It feeds the e-coupon preferences, coupon service and pending-coupon store
     * factories, and is also passed directly to the list presenter and the online-use presenter.
     */
    Provider<Context> contextProvider;

    /**
     * Filled from IntConstantFactory and passed only to CouponServiceFactory.
     */
    private Provider<Integer> shopIdProvider;

    /**
     * Filled from VersionNameFactory. Its only consumer is ECouponStatusServiceFactory.
     */
    private Provider<String> shopIdStringProvider;

    /**
     * This provider is the only module-backed one left without DoubleCheck. Each get() therefore
     * goes straight to ECouponStatusServiceFactory, and no single instance is held at this level.
     */
    private Provider<ECouponStatusService> eCouponStatusServiceProvider;

    private Provider<AppSettings> settingsProvider;

    private Provider<UserSession> sessionProvider;

    private Provider<ECouponPreferences> eCouponPreferencesProvider;

    /**
     * The coupon service that each of the seven screen components uses. It is memoized, so every
     * screen built from one root talks to the same service object.
     */
    Provider<CouponService> couponServiceProvider;

    /**
     * Wraps the same LoginState that the loginState field holds. It exists so factories that take
     * providers, such as DetailPresenterFactory, can receive it.
     */
    Provider<LoginState> loginStateProvider;

    /**
     * Memoized store. The key-in presenters in the list, my-coupon and online-use screens and the
     * list presenter all receive it, so within one root they share a single store object.
     */
    Provider<PendingCouponStore> pendingCouponStoreProvider;

    /**
     * A second Provider<CouponService>, built from the module's own factory in this package rather
     * than from the service-package CouponServiceFactory. It is memoized separately, and nothing
     * here ties its object to the one couponServiceProvider holds. Only ListComponentImpl reads
     * it, to fill CouponListFragment.couponService.
     */
    Provider<CouponService> couponRepositoryProvider;

    /**
     * Private, so the only way to obtain a root is CouponComponentBuilder.build(), which has
     * already rejected a missing LoginState.
     */
    private CouponComponentImpl(CouponDiModule couponModule, LoginState loginState) {

        this.loginState = loginState;
        // Providers must all exist before any screen builder is handed out. Because initialize
        // runs inside the constructor, a caller can never see a root whose providers are still
        // null.
        initialize(couponModule, loginState);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            final CouponDiModule couponModule, final LoginState loginState) {
        // DoubleCheck.provider makes the first get() create the instance and every later get()
        // return that same instance, with locking so that concurrent first calls still yield one
        // object. Most providers below are memoized this way.
        this.msgManagerProvider = DoubleCheck.provider(new CouponMsgManagerFactory(couponModule));
        this.couponAnalyticsProvider = DoubleCheck.provider(new CouponAnalyticsFactory(couponModule));
        this.contextProvider = DoubleCheck.provider(new ContextFactory(couponModule));
        // Declared as Provider<Integer>, so IntConstantFactory's value is boxed once and then
        // reused by each later get().
        this.shopIdProvider = DoubleCheck.provider(new IntConstantFactory(couponModule));
        this.shopIdStringProvider = DoubleCheck.provider(new VersionNameFactory(couponModule));
        // Deliberately not passed through DoubleCheck; see the field comment. Because it is handed
        // to CouponServiceFactory as a provider, that factory decides when, and how often, to ask
        // it.
        this.eCouponStatusServiceProvider =
                new ECouponStatusServiceFactory(this.shopIdStringProvider);
        this.settingsProvider = DoubleCheck.provider(new AppSettingsFactory(couponModule));
        this.sessionProvider = DoubleCheck.provider(new UserSessionFactory(couponModule));
        // Built after contextProvider is assigned. A factory constructor receives a field's value
        // at the moment of the call, so a field not yet assigned would be passed as null.
        this.eCouponPreferencesProvider =
                DoubleCheck.provider(new EcouponPreferencesFactory(couponModule, contextProvider));
        // Depends on six providers, all assigned above. Moving this statement earlier would hand
        // CouponServiceFactory null for whichever of them were not yet set, and the failure would
        // surface only on the first get().
        this.couponServiceProvider =
                DoubleCheck.provider(
                        new CouponServiceFactory(
                                contextProvider,
                                shopIdProvider,
                                eCouponStatusServiceProvider,
                                settingsProvider,
                                sessionProvider,
                                eCouponPreferencesProvider));
        // InstanceFactory returns the given object on every get() and does not accept null. The
        // builder's requirement check already guarantees a non-null value here.
        this.loginStateProvider = InstanceFactory.create(loginState);
        // Needs only the context. Its memoized instance is shared by every key-in and list
        // presenter built from this root.
        this.pendingCouponStoreProvider =
                DoubleCheck.provider(new PendingCouponStoreFactory(contextProvider));
        // Written with its full name because the simple name CouponServiceFactory already refers
        // to the imported service-package class used above.
        this.couponRepositoryProvider =
                DoubleCheck.provider(new com.torlanix.module.coupon.di.CouponServiceFactory(couponModule));
    }

    /**
     * Each accessor returns a new builder, so inputs set for one screen never carry over to
     * another. The builders are inner classes, and the components they build reuse this root's
     * providers.
     */
    @Override
    public CouponDetailComponent.Builder detailBuilder() {
        return new DetailBuilder();
    }

    @Override
    public CouponListView.Builder listBuilder() {
        return new ListBuilder();
    }

    @Override
    public MyCouponComponent.Builder myCouponBuilder() {
        return new MyCouponBuilder();
    }

    @Override
    public CouponOfflineUseComponent.CouponOfflineUseComponentBuilder offlineUseBuilder() {
        return new OfflineUseBuilder();
    }

    @Override
    public CouponOnlineUseComponent.Builder onlineUseBuilder() {
        return new OnlineUseBuilder();
    }

    @Override
    public CouponHistoryComponent.CouponHistoryComponentBuilder historyBuilder() {
        return new HistoryBuilder();
    }

    @Override
    public CouponPointExchangeListComponent.CouponPointExchangeListComponentBuilder pointExchangeBuilder() {
        return new PointExchangeListBuilder();
    }

    /**
     * Collects the four detail-screen inputs. Each setter throws NullPointerException for null at
     * once. build() throws IllegalStateException naming the type of any input that was never set,
     * so all four setters must run before build().
     */
    private final class DetailBuilder implements CouponDetailComponent.Builder {
        private Activity activity;

        private CouponDetailContract.MenuDelegate menuDelegate;

        /**
         * Boxed so that null can mean "not set yet". An unboxed int would default to 0 and escape
         * the requirement check in build().
         */
        private Integer itemPosition;

        private String couponCode;

        private DetailBuilder() {
        }

        @Override
        public CouponDetailComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            Preconditions.checkBuilderRequirement(menuDelegate, CouponDetailContract.MenuDelegate.class);
            Preconditions.checkBuilderRequirement(itemPosition, Integer.class);
            Preconditions.checkBuilderRequirement(couponCode, String.class);
            // A fresh CouponDetailModule is made on each build(), so two detail components never
            // share module state.
            return new DetailComponentImpl(
                    new CouponDetailModule(), activity, menuDelegate, itemPosition, couponCode);
        }


        @Override
        public CouponDetailComponent.Builder setCouponCode(String couponCode) {
            this.couponCode = Preconditions.checkNotNull(couponCode);
            return this;
        }

        @Override
        public CouponDetailComponent.Builder setItemPosition(int itemPosition) {
            // The int is autoboxed, so this check never fails. Any position is stored, including
            // negative ones, because nothing in this class checks its range.
            this.itemPosition = Preconditions.checkNotNull(itemPosition);
            return this;
        }

        @Override
        public CouponDetailComponent.Builder setDetailModule(CouponDetailContract.MenuDelegate menuDelegate) {
            this.menuDelegate = Preconditions.checkNotNull(menuDelegate);
            return this;
        }

        @Override
        public CouponDetailComponent.Builder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
    }

    /**
     * Collects five required inputs for the coupon list screen. Missing any of them makes build()
     * throw IllegalStateException naming the missing type.
     */
    private final class ListBuilder implements CouponListView.Builder {
        private CouponListRefreshView.OnCouponListRefreshedListener listener;

        private Activity activity;

        /**
         * Boxed for the same reason as the detail builder's position: null marks a flag that was
         * never supplied.
         */
        private Boolean enabled;

        private com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private CompositeDisposable disposables;

        private ListBuilder() {
        }

        @Override
        public CouponListView build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            Preconditions.checkBuilderRequirement(enabled, Boolean.class);
            Preconditions.checkBuilderRequirement(apiRequestManager, com.torlanix.base.retrofit.ApiRequestManager.class);
            Preconditions.checkBuilderRequirement(disposables, CompositeDisposable.class);
            Preconditions.checkBuilderRequirement(listener, CouponListRefreshView.OnCouponListRefreshedListener.class);
            return new ListComponentImpl(listener, activity, enabled, apiRequestManager, disposables);
        }

        @Override
        public CouponListView.Builder setListener(CouponListRefreshView.OnCouponListRefreshedListener listener) {
            this.listener = Preconditions.checkNotNull(listener);
            return this;
        }

        @Override
        public CouponListView.Builder setRetrofit(com.torlanix.base.retrofit.ApiRequestManager apiRequestManager) {
            this.apiRequestManager = Preconditions.checkNotNull(apiRequestManager);
            return this;
        }

        @Override
        public CouponListView.Builder setEnabled(boolean enabled) {
            // The boxed flag cannot be null. This call only records that the value was supplied.
            this.enabled = Preconditions.checkNotNull(enabled);
            return this;
        }

        @Override
        public CouponListView.Builder setDisposables(CompositeDisposable disposables) {
            this.disposables = Preconditions.checkNotNull(disposables);
            return this;
        }

        @Override
        public CouponListView.Builder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
    }

    /**
     * Four required inputs for the my-coupon screen. The refreshing flag is boxed so that an unset
     * flag can be told apart from false.
     */
    private final class MyCouponBuilder implements MyCouponComponent.Builder {
        private Activity activity;

        private Boolean refreshing;

        private com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private CompositeDisposable disposables;

        private MyCouponBuilder() {
        }

        @Override
        public MyCouponComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            Preconditions.checkBuilderRequirement(refreshing, Boolean.class);
            Preconditions.checkBuilderRequirement(apiRequestManager, com.torlanix.base.retrofit.ApiRequestManager.class);
            Preconditions.checkBuilderRequirement(disposables, CompositeDisposable.class);
            return new MyCouponComponentImpl(activity, refreshing, apiRequestManager, disposables);
        }

        @Override
        public MyCouponComponent.Builder setDisposables(CompositeDisposable disposables) {
            this.disposables = Preconditions.checkNotNull(disposables);
            return this;
        }

        @Override
        public MyCouponComponent.Builder setApiClient(com.torlanix.base.retrofit.ApiRequestManager apiRequestManager) {
            this.apiRequestManager = Preconditions.checkNotNull(apiRequestManager);
            return this;
        }

        @Override
        public MyCouponComponent.Builder setRefreshing(boolean refreshing) {
            // The boxed flag cannot be null. This call only records that the value was supplied.
            this.refreshing = Preconditions.checkNotNull(refreshing);
            return this;
        }

        @Override
        public MyCouponComponent.Builder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
    }

    /**
     * Six required inputs for offline use. couponId and couponSlaveId are both Integer, so the
     * compiler cannot tell them apart, which matters for the constructor call in build().
     */
    private final class OfflineUseBuilder implements CouponOfflineUseComponent.CouponOfflineUseComponentBuilder {
        private String from;

        private com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private ProgressView progressView;

        private Integer couponSlaveId;

        private Integer couponId;

        private Activity activity;

        private OfflineUseBuilder() {
        }

        @Override
        public CouponOfflineUseComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            Preconditions.checkBuilderRequirement(couponId, Integer.class);
            Preconditions.checkBuilderRequirement(couponSlaveId, Integer.class);
            Preconditions.checkBuilderRequirement(progressView, ProgressView.class);
            Preconditions.checkBuilderRequirement(apiRequestManager, com.torlanix.base.retrofit.ApiRequestManager.class);
            Preconditions.checkBuilderRequirement(from, String.class);

            // The argument order must match OfflineUseComponentImpl's constructor, which takes
            // couponSlaveId before couponId. Swapping the two would still compile and silently
            // exchange the ids.
            return new OfflineUseComponentImpl(
                    from, apiRequestManager, progressView, couponSlaveId, couponId, activity);
        }

        @Override
        public CouponOfflineUseComponent.CouponOfflineUseComponentBuilder setFrom(String from) {
            this.from = Preconditions.checkNotNull(from);
            return this;
        }

        @Override
        public CouponOfflineUseComponent.CouponOfflineUseComponentBuilder setRetrofit(com.torlanix.base.retrofit.ApiRequestManager apiRequestManager) {
            this.apiRequestManager = Preconditions.checkNotNull(apiRequestManager);
            return this;
        }

        @Override
        public CouponOfflineUseComponent.CouponOfflineUseComponentBuilder setView(ProgressView progressView) {
            this.progressView = Preconditions.checkNotNull(progressView);
            return this;
        }

        @Override
        public CouponOfflineUseComponent.CouponOfflineUseComponentBuilder setCouponSlaveId(int couponSlaveId) {
            // Autoboxed int, so this check never throws. Zero or negative ids are stored as given.
            this.couponSlaveId = Preconditions.checkNotNull(couponSlaveId);
            return this;
        }

        @Override
        public CouponOfflineUseComponent.CouponOfflineUseComponentBuilder setCouponId(int couponId) {
            // Same as couponSlaveId: the check only boxes the value, and any int is accepted.
            this.couponId = Preconditions.checkNotNull(couponId);
            return this;
        }

        @Override
        public CouponOfflineUseComponent.CouponOfflineUseComponentBuilder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
    }

    /**
     * Four required inputs for online use. The close listener is passed unchanged to
     * CouponOnlineUsePresenter.
     */
    private final class OnlineUseBuilder implements CouponOnlineUseComponent.Builder {
        private Activity activity;

        private com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private CouponOnlineUsePresenter.OnCloseListener closeListener;

        private Boolean showBackButton;

        private OnlineUseBuilder() {
        }

        @Override
        public CouponOnlineUseComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            Preconditions.checkBuilderRequirement(apiRequestManager, com.torlanix.base.retrofit.ApiRequestManager.class);
            Preconditions.checkBuilderRequirement(closeListener, CouponOnlineUsePresenter.OnCloseListener.class);
            Preconditions.checkBuilderRequirement(showBackButton, Boolean.class);
            return new OnlineUseComponentImpl(activity, apiRequestManager, closeListener, showBackButton);
        }

        @Override
        public CouponOnlineUseComponent.Builder setShowBackButton(boolean showBackButton) {
            // The boxed flag cannot be null. This call only records that the value was supplied.
            this.showBackButton = Preconditions.checkNotNull(showBackButton);
            return this;
        }

        @Override
        public CouponOnlineUseComponent.Builder setCloseListener(CouponOnlineUsePresenter.OnCloseListener closeListener) {
            this.closeListener = Preconditions.checkNotNull(closeListener);
            return this;
        }

        @Override
        public CouponOnlineUseComponent.Builder setRequestManager(com.torlanix.base.retrofit.ApiRequestManager apiRequestManager) {
            this.apiRequestManager = Preconditions.checkNotNull(apiRequestManager);
            return this;
        }

        @Override
        public CouponOnlineUseComponent.Builder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
    }

    /**
     * Three required inputs for the history screen. The listener goes to the history view factory,
     * and the request manager goes to the presenter.
     */
    private final class HistoryBuilder implements CouponHistoryComponent.CouponHistoryComponentBuilder {
        private CouponHistoryView.CouponHistoryRefreshedListener listener;

        private com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private Activity activity;

        private HistoryBuilder() {
        }

        @Override
        public CouponHistoryComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            Preconditions.checkBuilderRequirement(apiRequestManager, com.torlanix.base.retrofit.ApiRequestManager.class);
            Preconditions.checkBuilderRequirement(listener, CouponHistoryView.CouponHistoryRefreshedListener.class);
            return new HistoryComponentImpl(listener, apiRequestManager, activity);
        }

        @Override
        public CouponHistoryComponent.CouponHistoryComponentBuilder setListener(CouponHistoryView.CouponHistoryRefreshedListener listener) {
            this.listener = Preconditions.checkNotNull(listener);
            return this;
        }

        @Override
        public CouponHistoryComponent.CouponHistoryComponentBuilder setRetrofitModule(
                com.torlanix.base.retrofit.ApiRequestManager apiRequestManager) {
            this.apiRequestManager = Preconditions.checkNotNull(apiRequestManager);
            return this;
        }

        @Override
        public CouponHistoryComponent.CouponHistoryComponentBuilder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
    }

    /**
     * Asks for the concrete CouponPointExchangeListActivity rather than any Activity, because that
     * exact type is what the adapter's factory is given.
     */
    private final class PointExchangeListBuilder
            implements CouponPointExchangeListComponent.CouponPointExchangeListComponentBuilder {
        private com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private CouponPointExchangeListActivity activity;

        private PointExchangeListBuilder() {
        }

        @Override
        public CouponPointExchangeListComponent build() {
            Preconditions.checkBuilderRequirement(activity, CouponPointExchangeListActivity.class);
            Preconditions.checkBuilderRequirement(apiRequestManager, com.torlanix.base.retrofit.ApiRequestManager.class);
            return new PointExchangeListComponentImpl(apiRequestManager, activity);
        }

        @Override
        public CouponPointExchangeListComponent.CouponPointExchangeListComponentBuilder setRetrofit(
                com.torlanix.base.retrofit.ApiRequestManager apiRequestManager) {
            this.apiRequestManager = Preconditions.checkNotNull(apiRequestManager);
            return this;
        }

        @Override
        public CouponPointExchangeListComponent.CouponPointExchangeListComponentBuilder setActivity(
                CouponPointExchangeListActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }
    }

    /**
     * The public entry point. It is static because no root instance exists yet when it is used. It
     * is the only builder that callers outside this class can create with new.
     */
    public static final class CouponComponentBuilder implements CouponComponent.Builder {
        private LoginState loginState;

        public CouponComponentBuilder() {
        }

        @Override
        public CouponComponent build() {
            // Fails with IllegalStateException if setAppComponent was never called.
            Preconditions.checkBuilderRequirement(loginState, LoginState.class);
            // A new CouponDiModule is created on every build(), so two built components share no
            // singletons. Keep a single component if the service and the store must be common to
            // all screens.
            return new CouponComponentImpl(new CouponDiModule(), loginState);
        }

        @Override
        public CouponComponent.Builder setAppComponent(LoginState loginState) {
            this.loginState = Preconditions.checkNotNull(loginState);
            return this;
        }
    }

    /**
     * Screen component for CouponDetailFragment. The view and the presenter are both memoized per
     * component, so injecting two fragments through one component gives them the same view and
     * presenter objects.
     */
    private final class DetailComponentImpl implements CouponDetailComponent {
        private Provider<Activity> activityProvider;

        private Provider<CouponDetailContract.MenuDelegate> menuDelegateProvider;

        private Provider<String> couponCodeProvider;

        private Provider<CouponDetailView> detailViewProvider;

        private Provider<Integer> itemPositionProvider;

        private Provider<CouponDetailPresenter> presenterProvider;

        private DetailComponentImpl(
                CouponDetailModule couponDetailModule,
                Activity activity,
                CouponDetailContract.MenuDelegate menuDelegate,
                Integer itemPosition,
                String couponCode) {
            initialize(couponDetailModule, activity, menuDelegate, itemPosition, couponCode);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final CouponDetailModule couponDetailModule,
                final Activity activity,
                final CouponDetailContract.MenuDelegate menuDelegate,
                final Integer itemPosition,
                final String couponCode) {
            // The next three providers wrap the builder's already-checked values. They must be
            // assigned before the view factory below captures them.
            this.activityProvider = InstanceFactory.create(activity);
            this.menuDelegateProvider = InstanceFactory.create(menuDelegate);
            this.couponCodeProvider = InstanceFactory.create(couponCode);
            // The memoized view provider itself, not a view, is passed on to the presenter
            // factory. Any view the presenter obtains is therefore the same object assigned to the
            // fragment's view field.
            this.detailViewProvider =
                    DoubleCheck.provider(
                            new DetailMenuDelegateFactory(
                                    couponDetailModule,
                                    activityProvider,
                                    menuDelegateProvider,
                                    msgManagerProvider,
                                    couponAnalyticsProvider,
                                    couponCodeProvider));
            // Needed only by the presenter factory, so it is assigned just before that factory,
            // and must stay ahead of it.
            this.itemPositionProvider = InstanceFactory.create(itemPosition);
            // Combines this component's view, position and code with the root's
            // couponServiceProvider and loginStateProvider. The presenter thus shares the service
            // with every other screen built from the same root.
            this.presenterProvider =
                    DoubleCheck.provider(
                            new DetailPresenterFactory(
                                    couponDetailModule,
                                    detailViewProvider,
                                    couponServiceProvider,
                                    loginStateProvider,
                                    itemPositionProvider,
                                    couponCodeProvider));
        }

        @Override
        public void injectMembers(CouponDetailFragment fragment) {
            injectCouponDetailFragment(fragment);
        }

        /**
         * The view is fetched before the presenter. Because both providers are memoized, this
         * order only decides which object is created first; the same two objects are assigned
         * either way.
         */
        private CouponDetailFragment injectCouponDetailFragment(CouponDetailFragment instance) {
            instance.view = detailViewProvider.get();
            instance.presenter = presenterProvider.get();
            return instance;
        }
    }

    /**
     * Screen component for CouponHistoryFragment. The request manager is kept as a field because
     * the presenter is built by hand during injection, not through a provider.
     */
    private final class HistoryComponentImpl implements CouponHistoryComponent {
        private final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private Provider<CouponHistoryView.CouponHistoryRefreshedListener> listenerProvider;

        private Provider<Activity> activityProvider;

        private Provider<CouponHistoryView> historyViewProvider;

        private HistoryComponentImpl(
                CouponHistoryView.CouponHistoryRefreshedListener listener,
                com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                Activity activity) {
            this.apiRequestManager = apiRequestManager;
            initialize(listener, apiRequestManager, activity);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final CouponHistoryView.CouponHistoryRefreshedListener listener,
                final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                final Activity activity) {
            this.activityProvider = InstanceFactory.create(activity);
            this.listenerProvider = InstanceFactory.create(listener);
            // Memoized per component, so every get() below returns the one history view built from
            // this activity and listener.
            this.historyViewProvider =
                    DoubleCheck.provider(new CouponHistoryViewFactory(activityProvider, listenerProvider));
        }

        @Override
        public void inject(CouponHistoryFragment couponHistoryFragment) {
            injectCouponHistoryFragment(couponHistoryFragment);
        }

        private CouponHistoryFragment injectCouponHistoryFragment(
                CouponHistoryFragment instance) {
            instance.historyView = historyViewProvider.get();
            // A new presenter is built on every injection. historyViewProvider.get() still returns
            // the memoized view, so the presenter drives the same object that is stored in
            // historyView. The coupon service is the root-wide instance.
            instance.presenter =
                    new CouponHistoryPresenter(
                            historyViewProvider.get(), couponServiceProvider.get(), apiRequestManager);
            return instance;
        }
    }

    /**
     * Product of ListBuilder, injecting CouponListFragment. enabled, disposables and
     * apiRequestManager are kept as fields because the two presenters are built directly during
     * injection.
     */
    private final class ListComponentImpl implements CouponListView {
        private final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private final Boolean enabled;

        private final CompositeDisposable disposables;

        private Provider<Activity> activityProvider;

        /**
         * Header view from CouponListViewFactory, typed as CouponKeyinView. It is memoized so that
         * the header field and the header presenter share it.
         */
        private Provider<com.torlanix.module.coupon.ui.keyin.CouponKeyinView> keyinViewProvider;

        private Provider<CouponListRefreshView.OnCouponListRefreshedListener> listener2Provider;

        private Provider<CouponListRefreshView> listViewProvider;

        private ListComponentImpl(
                CouponListRefreshView.OnCouponListRefreshedListener listener,
                Activity activity,
                Boolean enabled,
                com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                CompositeDisposable disposables) {
            this.apiRequestManager = apiRequestManager;
            this.enabled = enabled;
            this.disposables = disposables;
            initialize(listener, activity, enabled, apiRequestManager, disposables);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final CouponListRefreshView.OnCouponListRefreshedListener listener,
                final Activity activity,
                final Boolean enabled,
                final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                final CompositeDisposable disposables) {
            this.activityProvider = InstanceFactory.create(activity);
            // Needs activityProvider, which is assigned just above. The root's msgManagerProvider
            // is already set when any screen component exists.
            this.keyinViewProvider =
                    DoubleCheck.provider(new com.torlanix.module.coupon.ui.list.CouponListViewFactory(
                            activityProvider, msgManagerProvider));
            this.listener2Provider = InstanceFactory.create(listener);
            // The refresh list view is memoized per component, and it receives the caller's
            // refresh listener through listener2Provider.
            this.listViewProvider = DoubleCheck.provider(new CouponListRefreshViewFactory(
                            activityProvider, msgManagerProvider, couponAnalyticsProvider, listener2Provider));
        }

        @Override
        public void inject(CouponListFragment couponListFragment) {
            injectCouponListFragment(couponListFragment);
        }

        private CouponListFragment injectCouponListFragment(
                CouponListFragment instance) {
            // The header view is assigned first, then its presenter. The second
            // keyinViewProvider.get() returns the same memoized view, so headerView and the
            // presenter's view are one object. enabled goes into the same boolean parameter of
            // CouponKeyinPresenter that the my-coupon and online-use components fill with
            // refreshing and showBackButton.
            instance.headerView = keyinViewProvider.get();
            instance.headerPresenter =
                    new com.torlanix.module.coupon.ui.keyin.CouponKeyinPresenter(
                            couponServiceProvider.get(),
                            loginState,
                            keyinViewProvider.get(),
                            apiRequestManager,
                            enabled,
                            pendingCouponStoreProvider.get());
            instance.listView = listViewProvider.get();
            // The list presenter gets the memoized list view, the caller's disposables and the
            // root's context and service. It also gets the root's pending-coupon store, the same
            // object the header presenter received one step earlier.
            instance.listPresenter =
                    new com.torlanix.module.coupon.ui.list.CouponListPresenter(
                            contextProvider.get(),
                            couponServiceProvider.get(),
                            listViewProvider.get(),
                            disposables,
                            loginState,
                            pendingCouponStoreProvider.get());
            // Taken from couponRepositoryProvider, not couponServiceProvider. This field is the
            // only consumer of that second service provider.
            instance.couponService = couponRepositoryProvider.get();
            return instance;
        }
    }

    /**
     * Screen component for MyCouponActivity. Both of its views are memoized per component, while
     * its two presenters are built anew on each injection.
     */
    private final class MyCouponComponentImpl implements MyCouponComponent {
        private final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private final Boolean refreshing;

        private final CompositeDisposable disposables;

        private Provider<Activity> activityProvider;

        /**
         * Typed as CouponKeyinView but built by NoticeViewFactory. It backs both the notice view
         * field and the notice presenter.
         */
        private Provider<com.torlanix.module.coupon.ui.keyin.CouponKeyinView> noticeViewProvider;

        private Provider<MyCouponView> myCouponViewProvider;

        private MyCouponComponentImpl(
                Activity activity,
                Boolean refreshing,
                com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                CompositeDisposable disposables) {
            this.apiRequestManager = apiRequestManager;
            this.refreshing = refreshing;
            this.disposables = disposables;
            initialize(activity, refreshing, apiRequestManager, disposables);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final Activity activity,
                final Boolean refreshing,
                final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                final CompositeDisposable disposables) {
            this.activityProvider = InstanceFactory.create(activity);
            this.noticeViewProvider =
                    DoubleCheck.provider(new NoticeViewFactory(activityProvider, msgManagerProvider));
            this.myCouponViewProvider =
                    DoubleCheck.provider(new MyCouponViewFactory(activityProvider, couponAnalyticsProvider));
        }

        @Override
        public void inject(MyCouponActivity activity) {
            injectMyCouponActivity(activity);
        }

        private MyCouponActivity injectMyCouponActivity(MyCouponActivity instance) {
            instance.noticeView = noticeViewProvider.get();
            // refreshing is passed in the boolean parameter of CouponKeyinPresenter. The store and
            // the service are the root-wide instances shared with the other key-in presenters.
            instance.noticePresenter =
                    new com.torlanix.module.coupon.ui.keyin.CouponKeyinPresenter(
                            couponServiceProvider.get(),
                            loginState,
                            noticeViewProvider.get(),
                            apiRequestManager,
                            refreshing,
                            pendingCouponStoreProvider.get());
            // The presenter is created before instance.view is assigned. Because
            // myCouponViewProvider is memoized, both still end up with the same view object.
            instance.presenter =
                    new com.torlanix.module.coupon.ui.my.CouponPresenter(
                            couponServiceProvider.get(), myCouponViewProvider.get(), disposables);
            instance.view = myCouponViewProvider.get();
            return instance;
        }
    }

    /**
     * Screen component for CouponOfflineUseActivity. from, progressView and activity flow into the
     * view factory, while the two ids and the request manager are kept as fields for the
     * presenter.
     */
    private final class OfflineUseComponentImpl implements CouponOfflineUseComponent {
        private final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private final Integer couponId;

        private final Integer couponSlaveId;

        private Provider<Activity> activityProvider;

        private Provider<ProgressView> progressViewProvider;

        private Provider<String> fromProvider;

        private Provider<CouponOfflineUseView> viewProvider;

        private OfflineUseComponentImpl(
                String from,
                com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                ProgressView progressView,
                Integer couponSlaveId,
                Integer couponId,
                Activity activity) {
            this.apiRequestManager = apiRequestManager;
            this.couponId = couponId;
            this.couponSlaveId = couponSlaveId;
            initialize(from, apiRequestManager, progressView, couponSlaveId, couponId, activity);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final String from,
                final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                final ProgressView progressView,
                final Integer couponSlaveId,
                final Integer couponId,
                final Activity activity) {
            this.activityProvider = InstanceFactory.create(activity);
            this.progressViewProvider = InstanceFactory.create(progressView);
            this.fromProvider = InstanceFactory.create(from);
            // CouponOfflineUsePresenterFactory yields the CouponOfflineUseView used below.
            // Memoizing it makes the presenter and the activity's view field share one view
            // object.
            this.viewProvider =
                    DoubleCheck.provider(new CouponOfflineUsePresenterFactory(
                            activityProvider, progressViewProvider, fromProvider));
        }

        @Override
        public void inject(CouponOfflineUseActivity activity) {
            injectCouponOfflineUseActivity(activity);
        }

        private CouponOfflineUseActivity injectCouponOfflineUseActivity(
                CouponOfflineUseActivity instance) {
            // The presenter takes couponSlaveId, then couponId.
            instance.presenter =
                    new CouponOfflineUsePresenter(
                            viewProvider.get(),
                            couponServiceProvider.get(),
                            apiRequestManager,
                            couponSlaveId,
                            couponId);
            // Same memoized view that was passed to the presenter above.
            instance.view = viewProvider.get();
            return instance;
        }
    }

    /**
     * Screen component for CouponOnlineUseActivity. activity is kept as a field as well as in
     * activityProvider, because the presenter takes it directly.
     */
    private final class OnlineUseComponentImpl implements CouponOnlineUseComponent {
        private final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager;

        private final Boolean showBackButton;

        private final Activity activity;

        private final CouponOnlineUsePresenter.OnCloseListener closeListener;

        private Provider<Activity> activityProvider;

        private Provider<com.torlanix.module.coupon.ui.keyin.CouponKeyinView> keyinViewProvider;

        private Provider<CouponOnlineUseView> onlineUseViewProvider;

        private Provider<CartCouponGateway> onlineServiceProvider;

        private OnlineUseComponentImpl(
                Activity activity,
                com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                CouponOnlineUsePresenter.OnCloseListener closeListener,
                Boolean showBackButton) {
            this.apiRequestManager = apiRequestManager;
            this.showBackButton = showBackButton;
            this.activity = activity;
            this.closeListener = closeListener;
            initialize(activity, apiRequestManager, closeListener, showBackButton);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final Activity activity,
                final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                final CouponOnlineUsePresenter.OnCloseListener closeListener,
                final Boolean showBackButton) {
            this.activityProvider = InstanceFactory.create(activity);
            // PresenterFactory yields the key-in style info view. It is memoized so infoView and
            // the info presenter hold the same object.
            this.keyinViewProvider =
                    DoubleCheck.provider(new PresenterFactory(activityProvider, msgManagerProvider));
            // The online-use view comes from ViewFactory and receives the root's analytics
            // instance.
            this.onlineUseViewProvider =
                    DoubleCheck.provider(new ViewFactory(activityProvider, couponAnalyticsProvider));
            // The result of ServiceFactory.getInstance() is wrapped in a DoubleCheck created per
            // component, so the gateway is memoized within each online-use component. Whether two
            // components get the same gateway depends on what that factory returns.
            this.onlineServiceProvider =
                    DoubleCheck.provider(ServiceFactory.getInstance());
        }

        @Override
        public void inject(CouponOnlineUseActivity activity) {
            injectCouponOnlineUseActivity(activity);
        }

        private CouponOnlineUseActivity injectCouponOnlineUseActivity(CouponOnlineUseActivity instance) {
            instance.infoView = keyinViewProvider.get();
            // Receives showBackButton as the caller set it on the builder.
            instance.infoPresenter =
                    new com.torlanix.module.coupon.ui.keyin.CouponKeyinPresenter(
                            couponServiceProvider.get(),
                            loginState,
                            keyinViewProvider.get(),
                            apiRequestManager,
                            showBackButton,
                            pendingCouponStoreProvider.get());
            instance.view = onlineUseViewProvider.get();
            // The presenter receives both the root's context and this component's activity. It
            // also gets the memoized online view, the shared coupon service, this component's
            // gateway, the request manager and the close listener.
            instance.presenter =
                    new CouponOnlineUsePresenter(
                            contextProvider.get(),
                            this.activity,
                            onlineUseViewProvider.get(),
                            couponServiceProvider.get(),
                            onlineServiceProvider.get(),
                            apiRequestManager,
                            closeListener);
            return instance;
        }
    }

    /**
     * Screen component for CouponPointExchangeListActivity. Every object it injects comes from a
     * memoized provider, so unlike the history and list screens, repeated injection hands out the
     * same presenter and adapter.
     */
    private final class PointExchangeListComponentImpl
            implements CouponPointExchangeListComponent {
        private Provider<CouponPointInteractor> pointInteractorProvider;

        private Provider<CouponPointPresenter> pointPresenterProvider;

        private Provider<CouponPointExchangeListActivity> activityProvider;

        private Provider<CouponPointAdapter> pointAdapterProvider;

        private Provider<com.torlanix.base.retrofit.ApiRequestManager> apiRequestManagerProvider;

        private PointExchangeListComponentImpl(
                com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                CouponPointExchangeListActivity activity) {
            initialize(apiRequestManager, activity);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                final com.torlanix.base.retrofit.ApiRequestManager apiRequestManager,
                final CouponPointExchangeListActivity activity) {
            // Assigned first because the interactor factory on the next step captures this
            // provider. Assigning it later would pass null.
            this.apiRequestManagerProvider = InstanceFactory.create(apiRequestManager);
            // The interactor gets the root's couponServiceProvider itself rather than a service
            // instance, together with this component's request-manager provider.
            this.pointInteractorProvider =
                    DoubleCheck.provider(new CouponPointExchangeModelFactory(
                            couponServiceProvider, apiRequestManagerProvider));
            // The presenter depends only on the interactor, so it must be built after
            // pointInteractorProvider is set.
            this.pointPresenterProvider =
                    DoubleCheck.provider(new CouponPointExchangePresenterFactory(pointInteractorProvider));
            // Only the adapter needs the activity, so this provider can be assigned late, as long
            // as it comes before the adapter factory.
            this.activityProvider = InstanceFactory.create(activity);
            this.pointAdapterProvider =
                    DoubleCheck.provider(new CouponPointExchangeListPresenterFactory(activityProvider));
        }

        @Override
        public void inject(CouponPointExchangeListActivity pointExchangeList) {
            injectCouponPointExchangeListActivity(pointExchangeList);
        }

        private CouponPointExchangeListActivity injectCouponPointExchangeListActivity(
                CouponPointExchangeListActivity instance) {
            // Both getters return memoized objects, so the order of these two assignments does not
            // change which instances the activity holds.
            instance.presenter = pointPresenterProvider.get();
            instance.adapter = pointAdapterProvider.get();
            return instance;
        }
    }
}

/*
 * Wires the info module's home, list and detail screens to their presenters and adapters. A caller
 * takes a builder from createHomeBuilder, createListBuilder or createDetailBuilder, gives it the
 * ApiRequestManager, and build() creates a component with a fresh module and a chain of providers:
 * the API object feeds the repository or loader, that feeds the presenter, and the adapter depends
 * only on the module. inject then assigns the cached presenter and adapter into the fragment's
 * fields. The outer component has no fields, so every builder and component it creates is
 * independent.
 */
package com.torlanix.module.infomodule.di;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.infomodule.ui.RecommendationAdapter;
import com.torlanix.module.infomodule.ui.detail.InfoDetailFragment;
import com.torlanix.module.infomodule.ui.detail.InfoDetailPresenter;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailLoader;
import com.torlanix.module.infomodule.ui.detail.di.InfoDetailModule;
import com.torlanix.module.infomodule.ui.detail.di.InfoModuleDetailComponent;
import com.torlanix.module.infomodule.ui.detail.di.ProvideDetailAdapterFactory;
import com.torlanix.module.infomodule.ui.detail.di.ProvideDetailLoaderFactory;
import com.torlanix.module.infomodule.ui.detail.di.ProvideDetailPresenterFactory;
import com.torlanix.module.infomodule.ui.home.RecommendationFragment;
import com.torlanix.module.infomodule.ui.home.RecommendationPresenter;
import com.torlanix.module.infomodule.ui.home.RecommendationRepository;
import com.torlanix.module.infomodule.ui.home.di.RecommendationAdapterFactory;
import com.torlanix.module.infomodule.ui.home.di.RecommendationComponent;
import com.torlanix.module.infomodule.ui.home.di.RecommendationModule;
import com.torlanix.module.infomodule.ui.home.di.RecommendationPresenterFactory;
import com.torlanix.module.infomodule.ui.home.di.RecommendationRepositoryFactory;
import com.torlanix.module.infomodule.ui.list.ListFragment;
import com.torlanix.module.infomodule.ui.list.ListPresenter;
import com.torlanix.module.infomodule.ui.list.ListRepository;
import com.torlanix.module.infomodule.ui.list.di.InfoListModule;
import com.torlanix.module.infomodule.ui.list.di.ListSubcomponent;
import com.torlanix.module.infomodule.ui.list.di.ProvideListAdapterFactory;
import com.torlanix.module.infomodule.ui.list.di.ProvideListPresenterFactory;
import com.torlanix.module.infomodule.ui.list.di.ProvideListRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Instances come only from ComponentFactory.create, because the constructor is private.
 */
public final class DaggerInfoModuleComponent implements InfoModuleComponent {
    private DaggerInfoModuleComponent() {

    }

    @Override
    public final RecommendationComponent.Builder createHomeBuilder() {
      return new HomeBuilder();
    }

    @Override
    public final ListSubcomponent.Builder createListBuilder() {
      return new ListBuilder();
    }

    @Override
    public final InfoModuleDetailComponent.Builder createDetailBuilder() {
        return new DetailBuilder();
    }

    /**
     * A non-static inner class, so each home component holds a reference to the outer component
     * that made it.
     */
    final class HomeComponentImpl implements RecommendationComponent {

        /**
         * All four providers are set by initialize during construction, so none is null once the
         * component exists.
         */
        private Provider<ApiRequestManager> retrofitProvider;
        private Provider<RecommendationRepository> homeViewModelProvider;
        private Provider<RecommendationPresenter> homePresenterProvider;
        private Provider<RecommendationAdapter> homeFactoryProvider;

        private HomeComponentImpl(RecommendationModule moduleParam, ApiRequestManager retrofitApiParam) {
          initialize(moduleParam, retrofitApiParam);
        }

        /**
         * Order matters: each provider is built from one created just before it, so the repository
         * factory needs retrofitProvider and the presenter factory needs homeViewModelProvider
         * already set.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final RecommendationModule moduleParam, final ApiRequestManager retrofitApiParam) {
            // InstanceFactory wraps the builder's API object as a provider that always returns
            // that same object.
            this.retrofitProvider = InstanceFactory.create(retrofitApiParam);
            // DoubleCheck caches the first result, so one component hands out a single repository,
            // presenter and adapter for its whole lifetime, while a component built later gets new
            // ones.
            this.homeViewModelProvider = DoubleCheck.provider(new RecommendationRepositoryFactory(moduleParam, retrofitProvider));
            this.homePresenterProvider = DoubleCheck.provider(new RecommendationPresenterFactory(moduleParam, homeViewModelProvider));
            this.homeFactoryProvider = DoubleCheck.provider(new RecommendationAdapterFactory(moduleParam));
        }

        /**
         * Overwrites the fragment's presenter and adapter fields; injecting two fragments from one
         * component gives both the same presenter and adapter instances.
         */
        @Override
        public final void inject(RecommendationFragment fragment) {
            fragment.presenter = homePresenterProvider.get();
            fragment.adapter = homeFactoryProvider.get();
        }
    }

    /**
     * Same wiring as the home component but for the list screen; its adapter provider still yields
     * a RecommendationAdapter.
     */
    final class ListComponentImpl implements ListSubcomponent {

        private Provider<ApiRequestManager> retrofitProvider;
        private Provider<ListRepository> listViewModelProvider;
        private Provider<ListPresenter> listPresenterProvider;
        private Provider<RecommendationAdapter> listFactoryProvider;

        private ListComponentImpl(InfoListModule moduleParam, ApiRequestManager retrofitApiParam) {
            initialize(moduleParam, retrofitApiParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final InfoListModule moduleParam, final ApiRequestManager retrofitApiParam) {
            this.retrofitProvider = InstanceFactory.create(retrofitApiParam);
            this.listViewModelProvider = DoubleCheck.provider(new ProvideListRepositoryFactory(moduleParam, this.retrofitProvider));
            this.listPresenterProvider = DoubleCheck.provider(new ProvideListPresenterFactory(moduleParam, this.listViewModelProvider));
            this.listFactoryProvider = DoubleCheck.provider(new ProvideListAdapterFactory(moduleParam));
        }

        /**
         * Repeated calls reuse the cached presenter and adapter, since both providers are wrapped
         * by DoubleCheck.
         */
        @Override
        public void injectMembers(ListFragment fragment) {
            fragment.presenter = this.listPresenterProvider.get();
            fragment.adapter = this.listFactoryProvider.get();
        }
    }

    /**
     * Detail wiring: the loader takes the repository's place in the chain, fed by the API object
     * and feeding the presenter.
     */
    final class DetailComponentImpl implements InfoModuleDetailComponent {

        private Provider<ApiRequestManager> retrofitProvider;
        private Provider<InfoModuleDetailLoader> detailViewModelProvider;
        private Provider<InfoDetailPresenter> detailPresenterProvider;
        private Provider<InfoModuleDetailAdapter> detailFactoryProvider;

        private DetailComponentImpl(InfoDetailModule moduleParam, ApiRequestManager retrofitApiParam) {
            initialize(moduleParam, retrofitApiParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final InfoDetailModule moduleParam, final ApiRequestManager retrofitApiParam) {
            this.retrofitProvider = InstanceFactory.create(retrofitApiParam);
            this.detailViewModelProvider = DoubleCheck.provider(new ProvideDetailLoaderFactory(moduleParam, this.retrofitProvider));
            this.detailPresenterProvider = DoubleCheck.provider(new ProvideDetailPresenterFactory(moduleParam, this.detailViewModelProvider));
            this.detailFactoryProvider = DoubleCheck.provider(new ProvideDetailAdapterFactory(moduleParam));
        }

        @Override
        public void inject(InfoDetailFragment fragment) {
            fragment.presenter = this.detailPresenterProvider.get();
            fragment.adapter = this.detailFactoryProvider.get();
        }
    }

    /**
     * Collects the single required argument; build fails while it is missing.
     */
    final class HomeBuilder implements RecommendationComponent.Builder {

        private ApiRequestManager retrofitApi;

      private HomeBuilder() {}

      @Override
      public final RecommendationComponent.Builder apiClient(ApiRequestManager retrofitApiParam) {
          // Rejects null at once with a NullPointerException, so a null API object never reaches
          // build.
          this.retrofitApi = Preconditions.checkNotNull(retrofitApiParam);
          return this;
      }

      @Override
      public final RecommendationComponent build() {
            // Throws IllegalStateException, naming ApiRequestManager, if apiClient was never
            // called.
            Preconditions.checkBuilderRequirement(this.retrofitApi, ApiRequestManager.class);
            // Each build makes a new module and a new component, so two builds share no cached
            // objects.
            return new HomeComponentImpl(new RecommendationModule(), this.retrofitApi);
      }
    }

    /**
     * Builds list components; setRetrofitApi must be called before build, as in the home builder.
     */
    final class ListBuilder implements ListSubcomponent.Builder {

        private ApiRequestManager retrofitApi;

        private ListBuilder() {
        }

        @Override
        public final ListSubcomponent.Builder setRetrofitApi(ApiRequestManager retrofitApiParam) {
            this.retrofitApi = Preconditions.checkNotNull(retrofitApiParam);
            return this;
        }

        @Override
        public final ListSubcomponent build() {
            Preconditions.checkBuilderRequirement(this.retrofitApi, ApiRequestManager.class);
            return new ListComponentImpl(new InfoListModule(), this.retrofitApi);
        }
    }

    /**
     * Builds detail components; setApiService is the required call here.
     */
    final class DetailBuilder implements InfoModuleDetailComponent.Builder {

        private ApiRequestManager retrofitApi;

        private DetailBuilder() {
        }

        @Override
        public final InfoModuleDetailComponent.Builder setApiService(ApiRequestManager retrofitApiParam) {
            this.retrofitApi = Preconditions.checkNotNull(retrofitApiParam);
            return this;
        }

        @Override
        public final InfoModuleDetailComponent build() {
            Preconditions.checkBuilderRequirement(this.retrofitApi, ApiRequestManager.class);
            return new DetailComponentImpl(new InfoDetailModule(), this.retrofitApi);
        }
    }

    /**
     * Entry point used by InfoModuleRegistry.initialize.
     */
    public static final class ComponentFactory implements InfoModuleComponent.ComponentFactoryContract {
        private ComponentFactory() {
        }

        /**
         * The byte argument is ignored and the call delegates to the private constructor; this is
         * the only way to create the factory from outside.
         */
        public ComponentFactory(byte unused) {
            this();
        }

        /**
         * Returns a new component, which has no state of its own, on every call.
         */
        @Override
        public final InfoModuleComponent create() {
            return new DaggerInfoModuleComponent();
        }
    }

}

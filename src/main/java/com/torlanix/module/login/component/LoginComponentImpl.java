/*
 * Holds the values collected by its Builder and copies them into login screens on request. The
 * setters reject null, and build checks that all thirteen values were set. build passes in a new
 * inject.factory LoginModule, which is a different class from the app-level LoginModule.
 * inject(LoginMainActivity) also creates a store and a presenter through factories. The fragment
 * overloads copy only requestCode, version and postSticky, under field names that vary by
 * fragment.
 */
package com.torlanix.module.login.component;

import android.content.Context;

import com.torlanix.base.app.CookieRefresher;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.callback.FragmentFilter;
import com.torlanix.base.callback.LayoutNavigator;
import com.torlanix.base.callback.TextProvider;
import com.torlanix.base.callback.VipMemberDataListener;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.checksum.ChecksumFragment;
import com.torlanix.module.login.checksum.LoginMainFragment;
import com.torlanix.module.login.checksum.LoginPasswordFragment;
import com.torlanix.module.login.checksum.LoginShopOwnFragment;
import com.torlanix.module.login.checksum.PhoneCheckFragment;
import com.torlanix.module.login.checksum.SetPasswordFragment;
import com.torlanix.module.login.inject.factory.LoginModule;
import com.torlanix.module.login.inject.factory.LoginPresenterFactory;
import com.torlanix.module.login.inject.factory.LoginStoreFactory;

import dagger.internal.Preconditions;

public final class LoginComponentImpl implements LoginComponent {
  /**
   * Boxed types because the builder treats null as unset; after build none of these fields is
   * null.
   */
  private final Integer requestCode;

  /**
   * Receives the flag LoginModule derives from third-party-login availability.
   */
  private final Boolean postSticky;

  private final String version;

  private final Context context;

  /**
   * The factory module from inject.factory, created in build and passed to LoginStoreFactory and
   * LoginPresenterFactory.
   */
  private final LoginModule module;

  private final LoginState loginState;

  private final FragmentFilter fragmentFilter;

  private final LayoutNavigator layoutNavigator;

  private final VipMemberDataListener vipMemberDataListener;

  private final CookieRefresher cookieRefresher;

  private final Integer logoResId;

  private final Boolean autoFinish;

  private final TextProvider textProvider;

  private final FacebookManager facebookManager;

  /**
   * Forwards to the private constructor; the trailing byte is never read.
   */
  LoginComponentImpl(LoginModule moduleParam, String versionParam, VipMemberDataListener vipMemberDataListenerParam,
      TextProvider textProviderParam, LayoutNavigator layoutNavigatorParam, CookieRefresher cookieRefresherParam,
      Integer logoResIdParam, Boolean autoFinishParam, FragmentFilter fragmentFilterParam, Integer requestCodeParam,
      Boolean postStickyParam, Context contextParam, FacebookManager facebookManagerParam, LoginState loginStateParam,
      byte unused) {
    this(moduleParam, versionParam, vipMemberDataListenerParam, textProviderParam, layoutNavigatorParam,
        cookieRefresherParam, logoResIdParam, autoFinishParam, fragmentFilterParam, requestCodeParam, postStickyParam,
        contextParam, facebookManagerParam, loginStateParam);
  }

  private LoginComponentImpl(LoginModule moduleParam, String versionParam, VipMemberDataListener vipMemberDataListenerParam,
      TextProvider textProviderParam, LayoutNavigator layoutNavigatorParam, CookieRefresher cookieRefresherParam,
      Integer logoResIdParam, Boolean autoFinishParam, FragmentFilter fragmentFilterParam, Integer requestCodeParam,
      Boolean postStickyParam, Context contextParam, FacebookManager facebookManagerParam, LoginState loginStateParam) {
    this.requestCode = requestCodeParam;
    this.postSticky = postStickyParam;
    this.version = versionParam;
    this.context = contextParam;
    this.module = moduleParam;
    this.loginState = loginStateParam;
    this.fragmentFilter = fragmentFilterParam;
    this.layoutNavigator = layoutNavigatorParam;
    this.vipMemberDataListener = vipMemberDataListenerParam;
    this.cookieRefresher = cookieRefresherParam;
    this.logoResId = logoResIdParam;
    this.autoFinish = autoFinishParam;
    this.textProvider = textProviderParam;
    this.facebookManager = facebookManagerParam;
  }

  @Override
  public final LoginState getPresenter() {
    // Returns the object given to setLoginState, the same instance on every call.
    return loginState;
  }

  /**
   * Every fragment overload uses only requestCode, version and postSticky under differing field
   * names; no fragment receives the context or the navigators.
   */
  @Override
  public final void inject(LoginPasswordFragment target) {
    target.loginMode = requestCode;
    target.resetFlow = postSticky;
  }

  @Override
  public final void inject(ChecksumFragment target) {
    // If these target fields are primitives, auto-unboxing applies. That cannot throw, because
    // build guarantees non-null values.
    target.shopId = requestCode;
    target.accountId = version;
    target.isNewMember = postSticky;
  }

  @Override
  public final void inject(SetPasswordFragment target) {
    target.loginMode = requestCode;
    target.password = version;
    target.resetFlow = postSticky;
  }

  @Override
  public final void inject(LoginShopOwnFragment target) {
    target.thirdPartyType = requestCode;
    target.isRegister = postSticky;
  }

  @Override
  public final void inject(LoginMainActivity target) {
    // A new store and presenter are created on every call, so injecting the activity twice
    // replaces them rather than reusing the earlier ones.
    target.store = LoginStoreFactory.createStore(module, context);
    // The presenter gets the same LoginState instance that getPresenter returns, so the presenter
    // and the activity share one session.
    target.presenter = LoginPresenterFactory.createPresenter(module, loginState, fragmentFilter, layoutNavigator);
    target.vipMemberDataListener = vipMemberDataListener;
    target.layoutNavigator = layoutNavigator;
    target.requestCode = requestCode;
    target.version = version;
    target.cookieRefresher = cookieRefresher;
    target.logoResId = logoResId;
    target.autoFinish = autoFinish;
    target.textProvider = textProvider;
    target.facebookManager = facebookManager;
  }

  @Override
  public final void inject(PhoneCheckFragment target) {
    target.entryPoint = requestCode;
    target.allowSkip = postSticky;
  }

  @Override
  public final void inject(LoginMainFragment target) {
    target.entryMode = requestCode;
    target.verifyCode = version;
    target.showSocialLogin = postSticky;
  }

  /**
   * Has no synchronization; each setter overwrites the earlier value, so the last call wins.
   */
  public static final class Builder implements LoginComponent.Builder {
    private String version;

    private VipMemberDataListener vipMemberDataListener;

    private TextProvider textProvider;

    private LayoutNavigator layoutNavigator;

    private CookieRefresher cookieRefresher;

    private Integer logoResId;

    private Boolean autoFinish;

    private FragmentFilter fragmentFilter;

    private Integer requestCode;

    private Boolean postSticky;

    private Context context;

    private FacebookManager facebookManager;

    private LoginState loginState;

    private Builder() {
    }

    /**
     * The public entry point; the byte only selects this constructor and is ignored.
     */
    public Builder(byte unused) {
      this();
    }

    @Override
    public final LoginComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type, so an
      // omitted setter fails here instead of leaving a null field.
      Preconditions.checkBuilderRequirement(version, String.class);
      Preconditions.checkBuilderRequirement(vipMemberDataListener, VipMemberDataListener.class);
      Preconditions.checkBuilderRequirement(textProvider, TextProvider.class);
      Preconditions.checkBuilderRequirement(layoutNavigator, LayoutNavigator.class);
      Preconditions.checkBuilderRequirement(cookieRefresher, CookieRefresher.class);
      Preconditions.checkBuilderRequirement(logoResId, Integer.class);
      Preconditions.checkBuilderRequirement(autoFinish, Boolean.class);
      Preconditions.checkBuilderRequirement(fragmentFilter, FragmentFilter.class);
      Preconditions.checkBuilderRequirement(requestCode, Integer.class);
      Preconditions.checkBuilderRequirement(postSticky, Boolean.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(facebookManager, FacebookManager.class);
      Preconditions.checkBuilderRequirement(loginState, LoginState.class);
      // A new factory LoginModule is made on each build, so two built components never share one.
      return new LoginComponentImpl(new LoginModule(), version, vipMemberDataListener, textProvider,
          layoutNavigator, cookieRefresher, logoResId, autoFinish, fragmentFilter, requestCode, postSticky, context,
          facebookManager, loginState, (byte) 0);
    }

    @Override
    public final LoginComponent.Builder setLoginState(LoginState state) {
      // Object setters throw NullPointerException immediately on null, which keeps null meaning
      // "never set".
      loginState = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public final LoginComponent.Builder setFacebookManager(FacebookManager manager) {
      facebookManager = Preconditions.checkNotNull(manager);
      return this;
    }

    @Override
    public final LoginComponent.Builder setContext(Context contextParam) {
      context = Preconditions.checkNotNull(contextParam);
      return this;
    }

    @Override
    public final LoginComponent.Builder setPostSticky(boolean value) {
      // Boxing a primitive never yields null, so this check always passes; storing the Boolean is
      // what marks the value as set.
      postSticky = Preconditions.checkNotNull(Boolean.valueOf(value));
      return this;
    }

    @Override
    public final LoginComponent.Builder setRequestCode(int value) {
      this.requestCode = Preconditions.checkNotNull(Integer.valueOf(value));
      return this;
    }

    @Override
    public final LoginComponent.Builder setFragmentFilter(FragmentFilter filter) {
      fragmentFilter = Preconditions.checkNotNull(filter);
      return this;
    }

    @Override
    public final LoginComponent.Builder setAutoFinish(boolean value) {
      autoFinish = Preconditions.checkNotNull(Boolean.valueOf(value));
      return this;
    }

    @Override
    public final LoginComponent.Builder setLogoResId(int value) {
      logoResId = Preconditions.checkNotNull(Integer.valueOf(value));
      return this;
    }

    @Override
    public final LoginComponent.Builder setCookieRefresher(CookieRefresher refresher) {
      cookieRefresher = Preconditions.checkNotNull(refresher);
      return this;
    }

    @Override
    public final LoginComponent.Builder setLayoutNavigator(LayoutNavigator navigator) {
      layoutNavigator = Preconditions.checkNotNull(navigator);
      return this;
    }

    @Override
    public final LoginComponent.Builder setTextProvider(TextProvider provider) {
      textProvider = Preconditions.checkNotNull(provider);
      return this;
    }

    @Override
    public final LoginComponent.Builder setVipMemberDataListener(VipMemberDataListener listener) {
      vipMemberDataListener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public final LoginComponent.Builder setVersion(String value) {
      // A null version fails here with NullPointerException. If setVersion is never called, build
      // reports the missing value instead.
      version = Preconditions.checkNotNull(value);
      return this;
    }
  }
}

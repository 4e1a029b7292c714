/*
 * Ends the login flow. onLoginSuccess shows a toast and tells the LoginState that the user is
 * logged in. navigateAfterLogin reads the destination the login activity was launched for from its
 * intent extras: a fragment class name, its arguments, a scheme and a sticky flag. It opens that
 * destination through the constructor's FragmentFilter and LayoutNavigator, then finishes the
 * activity.
 */
package com.torlanix.module.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torlanix.base.app.module.LoginCompletion;
import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.callback.FragmentFilter;
import com.torlanix.base.callback.LayoutNavigator;
import com.torlanix.base.event.BundleEvent;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.utils.navigator.argument.LoginPageArgumentProvider;

import de.greenrobot.event.EventBus;

public final class LoginNavigator implements LoginCompletion
{
    private final FragmentFilter fragmentChecker;
    private final LayoutNavigator navigator;

    private LoginState loginListener;

    public LoginNavigator(LoginState listener, FragmentFilter filter, LayoutNavigator navigator)
    {
        loginListener = listener;
        fragmentChecker = filter;
        this.navigator = navigator;
    }

    @Override
    public void onLoginSuccess(Context context)
    {
        Toast.makeText(context.getApplicationContext(), LoginResources.StringResources.user_login_success, Toast.LENGTH_LONG).show();
        loginListener.notifyUserLoggedIn();
    }

    @Override
    public void navigateAfterLogin(Fragment fragment)
    {
        // Without an activity there are no extras to read and nothing to finish, so the method
        // returns without navigating.
        if(null == fragment.getActivity())
            return;

        LoginPageArgumentProvider argumentProvider = new LoginPageArgumentProvider(fragment.getActivity().getIntent().getExtras());
        String realFragmentClass = argumentProvider.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealFragment");
        Bundle realArguments = argumentProvider.bundle.getBundle("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealArgument");
        String realScheme = argumentProvider.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealScheme");
        boolean isPostSticky = argumentProvider.bundle.getBoolean("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.IsPostSticky");

        // The arguments are posted as a sticky BundleEvent only when they are present and flagged,
        // so a screen that subscribes later still receives them.
        if(realArguments != null && isPostSticky)
            EventBus.getDefault().postSticky(new BundleEvent(realArguments));

        try
        {
            if(null != realFragmentClass)
            {
                Object fragmentObj = Class.forName(realFragmentClass).newInstance();
                // fragmentObj is declared as Object, so this calls accept(Object); a match sends
                // the user home instead of to the named class.
                if(fragmentChecker.accept(fragmentObj))
                {
                    navigator.openHome(fragment.getActivity());
                }
                else if(fragmentObj instanceof Fragment)
                {
                    Fragment realFragment = (Fragment)fragmentObj;
                    // Here the Fragment overload is chosen: an accepted fragment is passed as an
                    // instance, and any other only by its class.
                    if(fragmentChecker.accept(realFragment))
                        navigator.openFragment(fragment.getActivity(), (Fragment)fragmentObj, realArguments);
                    else
                        navigator.openFragmentClass(fragment.getActivity(), realFragment.getClass(), realArguments);
                }
            }
        }
        catch (ClassNotFoundException e)
        {
            // Failures to load or instantiate the class are printed and swallowed, so the scheme
            // below still opens and the activity still finishes.
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // A scheme opens in addition to any fragment opened above, and an empty string counts as
        // absent. With neither a class nor a scheme, only the activity finishes.
        if(null != realScheme && !"".equals(realScheme))
        {
            if(realArguments != null)
            {
                SchemeNavigator.openSchemeWithExtras(fragment.getActivity(), realScheme, realArguments);
            }
            else
            {
                SchemeNavigator.openScheme(fragment.getActivity(), realScheme);
            }
        }

        fragment.getActivity().finish();
    }
}

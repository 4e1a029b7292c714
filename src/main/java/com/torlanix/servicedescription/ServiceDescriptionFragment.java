/*
 * A fragment for the service description page. It inflates four description rows, wires three of
 * them to open a link, the shopping cart or a service link, and always hides the member-zone row's
 * reference line. On each resume, if the user is logged in, the add-to-member row loses its
 * reference line and its click handler. This relies on onCreateView having set that field first.
 * The action bar title is set once the activity is created.
 */
package com.torlanix.servicedescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.helper.ExternalLinks;

public class ServiceDescriptionFragment extends BaseFragment {
    private ServiceDescriptionChildView addToMemberView;

    public ServiceDescriptionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.service_description_layout, null, false);

        addToMemberView = (ServiceDescriptionChildView) view.findViewById(R.id.service_description_addtomember);
        ServiceDescriptionChildView shoppingCartView = (ServiceDescriptionChildView) view.findViewById(R.id.service_description_shoppingcart);
        ServiceDescriptionChildView receiveView = (ServiceDescriptionChildView) view.findViewById(R.id.service_description_receive);
        ServiceDescriptionChildView memberZoneView = (ServiceDescriptionChildView) view.findViewById(R.id.service_description_memberzone);


        // The member-zone row never shows its reference line, whatever the login state.
        memberZoneView.hideReference();

        addToMemberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExternalLinks.openLink(getActivity(), null, null, false);
            }
        });
        shoppingCartView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SchemeNavigator.openShoppingCart(getContext());
            }
        });
        receiveView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ExternalLinks.openServiceLink(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a login made elsewhere takes effect when the user returns;
        // while logged out, the click handler set in onCreateView stays.
        if (TorlaNixApp.getUserSession().isLoggedIn()) {
            this.addToMemberView.hideReference();
            this.addToMemberView.setOnClickListener(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(R.string.sidebar_mall_service_intro);
    }
}

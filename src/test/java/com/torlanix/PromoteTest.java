package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PromoteTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        System.setProperty(TorlaNixApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(TorlaNixApiClient.SERVER_PROPERTY);
        server.stop();
    }

    static void dump(android.view.View v, String indent) {
        System.out.println("V" + indent + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof android.view.ViewGroup && indent.length() < 30) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + " ");
        }
    }

    @Test
    public void engineDetail() throws Exception {
        Activity screen = CouponTest.follow(a -> SchemeNavigator.openNewPromotion(a, 301, false));
        android.view.View v = CouponTest.awaitText(screen, "Trail running shoes");
        System.out.println("CALLS " + server.calls);
        AppStartTest.show(screen, "promote-v3");
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f + " view " + f.getView());
        }
        androidx.recyclerview.widget.RecyclerView rv = screen.findViewById(com.torlanix.R.id.promote_detail_recyclerview);
        System.out.println("RV " + rv + " adapter " + (rv == null ? null : rv.getAdapter()) + " count " + (rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " h " + (rv == null ? -1 : rv.getHeight()) + " children " + (rv == null ? -1 : rv.getChildCount()));
        dump(screen.getWindow().getDecorView(), "");
        assertNotNull(v);
    }
}

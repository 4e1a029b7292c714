/*
 * Inflates service_description_layout from the application context and checks that the
 * shopping-cart child got its head text from a string resource and its ref text from the layout.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The project's own views inflate from its own layouts, with their styled attributes and strings. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void serviceDescriptionLayoutInflatesItsViewsWithTheirAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set first so attributes the layout takes from AppTheme resolve during
        // inflation.
        context.setTheme(R.style.AppTheme);
        // No parent is given, so only the inflated view tree is checked, not layout params from a
        // root.
        View layout = LayoutInflater.from(context).inflate(R.layout.service_description_layout, null, false);

        View cart = layout.findViewById(R.id.service_description_shoppingcart);
        assertNotNull(cart);
        TextView head = cart.findViewById(R.id.service_description_child_head);
        assertEquals(context.getString(R.string.service_description_shoppingcart_head), head.getText().toString());
        TextView ref = cart.findViewById(R.id.service_description_child_ref);
        assertEquals("Open the cart", ref.getText().toString());
    }
}

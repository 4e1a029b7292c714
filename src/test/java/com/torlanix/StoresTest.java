/*
 * Follows the store list from its link target through the city picker to one store's detail. It
 * drives everything by clicks and reads the screens back as visible text with the Screens helpers,
 * waiting each time for the server-backed content to appear.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlanix.navigation.LinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The physical stores' list on the stand-in server, reached as a link, push message or home banner reaches it. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest extends ServerTest {

    /**
     * A LocationList target opens the list with all stores; the picker's city leaves that city's stores,
     * and a tapped store opens its detail.
     */
    @Test
    public void storeListPicksACityAndOpensAStore() throws Exception {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The router resolves the link to an app config whose init starts the next screen from
        // this bare activity. The test then builds that intent into a
        // ContentFragmentHolderActivity.
        LinkRouter.getLinkHandler(screen).getAppConfig("torlanix://LocationList").init(screen);
        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(screen)).setup().get();
        View root = holder.getWindow().getDecorView();
        // The list fills only after the server answers, so the test waits for one known store
        // label before reading.
        await(() -> texts(root).contains("Taipei/Taipei Main Store"));
        AppStartTest.show(holder, "stores-list");
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("All stores", "New Taipei/Banqiao Store", "Overseas/Osaka Store")));

        clickable(find(root, "All stores")).performClick();
        // getLatestDialog returns the picker just opened. Its city entries load separately, hence
        // the second wait.
        Dialog picker = ShadowDialog.getLatestDialog();
        await(() -> find(picker.getWindow().getDecorView(), "New Taipei") != null);
        assertTrue(texts(picker.getWindow().getDecorView()).containsAll(Arrays.asList("All stores", "Taipei", "Overseas")));
        clickable(find(picker.getWindow().getDecorView(), "New Taipei")).performClick();
        // The Taipei store disappearing shows the list reloaded for the picked city. By then the
        // picker is expected to be dismissed.
        await(() -> !texts(root).contains("Taipei/Taipei Main Store"));
        assertFalse(picker.isShowing());
        shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("New Taipei", "New Taipei/Banqiao Store")));
        assertFalse(shown.toString(), shown.contains("Overseas/Osaka Store"));

        clickable(find(root, "New Taipei/Banqiao Store")).performClick();
        // The detail opens inside the same holder, so the test waits for its header view to exist
        // there.
        await(() -> holder.findViewById(R.id.o2o_store_detail_header_title) != null);
        assertEquals("Banqiao Store", ((TextView) holder.findViewById(R.id.o2o_store_detail_header_title)).getText().toString());
        // Its opening hours, each with its label.
        assertEquals("Weekdays: 11:00-21:00", ((TextView) holder.findViewById(R.id.id_tv_o2o_shop_normal_time)).getText().toString());
    }
}

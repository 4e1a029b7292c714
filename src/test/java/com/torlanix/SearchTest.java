/*
 * Drives search end to end under Robolectric against the server ServerTest starts: the search page
 * opened from the bottom bar, and the results fragment placed in a bare activity. The helpers
 * force a RecyclerView to measure and lay out at a fixed size so its rows exist as views. They
 * then flatten each row's visible text into one string that the assertions compare. Rows arrive
 * from server answers, so every test passes a condition to await before reading a list. It also
 * sets dropdown state only through clicks and checked boxes, as a user would.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.searchview.SearchPageActivity;
import com.torlanix.searchview.SearchResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Search on the stand-in server: the search page (hot keywords, suggestions, history) and the results
 * of a keyword with the sort and filter dropdowns.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    /**
     * The results screen with the arguments ExternalLinks.navigateSearch gives it (its holder activity,
     * ContentFragmentHolderActivity, is not built yet, so a plain activity holds it).
     */
    private static AppCompatActivity openResults(String keyword) {
        // The keys must match the ones the fragment looks up, so renaming them on either side
        // leaves this helper opening a screen without its keyword.
        Bundle args = new Bundle();
        args.putString("com.torlanix.search.keyword", keyword);
        args.putString("com.torlanix.search.type", "keyword");
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        // setup() takes the activity through create, start and resume, so the fragment added next
        // goes through its full lifecycle at once.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when this method
        // returns rather than after a later looper pass.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The texts of the result list's rows (the count row, then one per sale page). */
    private static List<String> rows(AppCompatActivity activity) {
        return rows(activity, R.id.search_result_list);
    }

    /**
     * Robolectric does not lay views out by itself, and a RecyclerView only creates children for
     * rows that fit its laid-out height. Rows below 5000 pixels are therefore missing from the
     * result, and the sizes the tests wait for count laid-out rows only.
     */
    private static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        // Reads attached children, not adapter items, so a row scrolled out or not yet bound is
        // not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Flattens depth-first. A view that is not VISIBLE gives "", a TextView (buttons and check
     * boxes included, since the check comes before ViewGroup) gives its text, and a group gives
     * its children's non-empty texts. For example, chips "T-shirt", "milk" and "socks" give
     * "T-shirt | milk | socks". Any other view gives "".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = texts(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    // The separator goes only between non-empty pieces, so hidden or textless
                    // children never leave a doubled " | ".
                    text.append(text.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return text.toString();
    }

    /** The texts of the search page's suggestion list. */
    private static List<String> suggestions(Activity activity) {
        return rows(activity, R.id.search_recyclerview);
    }

    @Test
    public void theSearchPageShowsHotKeywordsThenSuggestionsAndRemembersThePick() throws Exception {
        // The bottom bar's search tab.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under Robolectric the click only records the started intent, and the page is built from
        // that intent below.
        screen.findViewById(R.id.navigation_search).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Resolving through the package manager checks the tab's intent really lands on
        // SearchPageActivity, however it is addressed.
        assertEquals(SearchPageActivity.class.getName(),
                screen.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        SearchPageActivity page = Robolectric.buildActivity(SearchPageActivity.class, intent).setup().get();
        await(() -> suggestions(page).size() == 2);
        List<String> rows = suggestions(page);
        System.out.println("[search page] " + rows);
        assertEquals("Popular searches", rows.get(0));
        // startsWith lets the server add more keywords after the first three without failing the
        // test.
        assertTrue(rows.get(1), rows.get(1).startsWith("T-shirt | milk | socks"));
        // Each popular search shows whole, inside its row's padding.
        View chip = find(page.getWindow().getDecorView(), "T-shirt");
        ViewGroup chips = (ViewGroup) chip.getParent();
        assertTrue(chip.getLeft() >= chips.getPaddingLeft() && chip.getBottom() <= chips.getHeight() - chips.getPaddingBottom());

        SearchView searchView = page.findViewById(R.id.searchView);
        // Passing false only changes the text, which should bring up suggestions rather than
        // submit a search.
        searchView.setQuery("coat", false);
        // The hot-keyword state also has exactly two rows, so the wait checks the first title too;
        // a size check alone would pass before the suggestions arrive.
        await(() -> suggestions(page).size() == 2 && suggestions(page).get(0).equals("Wool coat"));
        rows = suggestions(page);
        System.out.println("[search suggestions] " + rows);
        assertEquals("[Wool coat, Coats]", rows.toString());

        // A suggestion opens its results and goes into the history shown once the box is cleared.
        RecyclerView list = page.findViewById(R.id.search_recyclerview);
        // Child 1 is the "Coats" row. The screen it starts is named by an extra, with its
        // arguments in a bundle, rather than by its activity class.
        list.getChildAt(1).performClick();
        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchResultFragment.class.getName(), results.getStringExtra("com.torlanix.extra.targetName"));
        assertEquals("Coats", results.getBundleExtra("com.torlanix.extra.targetArguments")
                .getString("com.torlanix.search.keyword"));
        // Clearing the box should bring the page back to its default sections, now including the
        // history.
        searchView.setQuery("", false);
        await(() -> suggestions(page).contains("Recent searches"));
        rows = suggestions(page);
        // The row right after the history heading is the keyword just picked. The await above
        // makes sure the heading exists, so indexOf is not -1.
        assertEquals(rows.toString(), "Coats", rows.get(rows.indexOf("Recent searches") + 1));
    }

    @Test
    public void aKeywordShowsTheSalePagesFoundThenSortedAndFiltered() throws Exception {
        // The shoes' title, then the Shoes category's other sale pages.
        AppCompatActivity activity = openResults("shoes");
        // Six rows: the count row plus the five sale pages that "Found 5 item(s)" reports.
        await(() -> rows(activity).size() == 6);
        List<String> rows = rows(activity);
        System.out.println("[search results] " + rows);
        assertEquals(6, rows.size());
        assertEquals("Found 5 item(s)", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).contains("Trail running shoes"));
        assertTrue(rows.get(2), rows.get(2).contains("Ankle socks"));
        // A found sale page opens its product page.
        ((RecyclerView) activity.findViewById(R.id.search_result_list)).getChildAt(1).performClick();
        // Child 0 is the count row, so child 1 is the first sale page, and its click must carry
        // sale page id 2001.
        assertEquals(2001, shadowOf(activity).getNextStartedActivity().getIntExtra(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", 0));

        // Sort: price high to low puts the leather boots first.
        activity.findViewById(R.id.search_result_order).performClick();
        RadioGroup orders = activity.findViewById(R.id.radio_group);
        // Child 2 is taken as price high to low, so reordering the radio buttons in the layout
        // changes what this test picks.
        orders.getChildAt(2).performClick();
        // Sorting keeps six rows, so the wait checks which title comes first.
        await(() -> rows(activity).size() == 6 && rows(activity).get(1).contains("Leather boots"));
        assertTrue(rows(activity).toString(), rows(activity).get(1).contains("Leather boots"));

        // Filter: only pages that ship to a 7-Eleven store.
        activity.findViewById(R.id.search_result_filter).performClick();
        ViewGroup shipping = activity.findViewById(R.id.search_filter_shipping_layout);
        // Every box is set explicitly, so only the box whose tag matches ends up checked, whatever
        // earlier state the dropdown had.
        for (int i = 0; i < shipping.getChildCount(); i++) {
            CheckBox box = (CheckBox) shipping.getChildAt(i);
            box.setChecked("SevenElevenPickup".equals(box.getTag()));
        }
        // Nothing applies until OK. Afterwards the list is the count row plus the one matching
        // page.
        activity.findViewById(R.id.search_filter_ok).performClick();
        await(() -> rows(activity).size() == 2);
        rows = rows(activity);
        System.out.println("[search filtered] " + rows);
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).contains("Ankle socks"));
    }

    @Test
    public void aCancelledFilterIsNotApplied() throws Exception {
        AppCompatActivity activity = openResults("shoes");
        await(() -> rows(activity).size() == 6);
        activity.findViewById(R.id.search_result_filter).performClick();
        ViewGroup shipping = activity.findViewById(R.id.search_filter_shipping_layout);
        CheckBox first = (CheckBox) shipping.getChildAt(0);
        first.setChecked(true);
        // Cancel should drop the pending check instead of searching with it.
        activity.findViewById(R.id.search_filter_cancel).performClick();
        // Runs whatever the cancel posted before the dropdown is opened again.
        shadowOf(Looper.getMainLooper()).idle();

        // Opened again, the filter shows what was applied (nothing), and the results stay as they were.
        activity.findViewById(R.id.search_result_filter).performClick();
        // This reads the CheckBox reference from the first opening, so it relies on the dropdown
        // keeping its views between openings.
        assertTrue(!first.isChecked());
        // Still six rows: the cancelled choice left the results unchanged.
        assertEquals(6, rows(activity).size());
    }
}

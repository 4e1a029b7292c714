/*
 * Tests the jobs of a signed-in member under Robolectric: picking a referee, reward points and
 * their gifts, editing the profile, changing the password, the tier page, the dashboard and the
 * offline view. setUp keeps the same JsonObject it puts into server.shop as loggedInMember, so a
 * test can read what the app saved through the server straight from member. Most screens are
 * reached through memberZone, which goes from WelcomePageActivity to MainActivity and then to the
 * member tab's holder; memberZoneRow then taps one row. Each later hop builds a
 * ContentFragmentHolderActivity from the caught intent and waits for a text with open. Tests call
 * signedIn before memberZone because, as MainTest shows, a logged-out member tab does not open the
 * member zone.
 */
package com.torlanix;

import static com.torlanix.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.torlanix.base.repo.preferences.AuthPreferences;
import com.google.gson.JsonObject;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeLocationListInfo;
import com.torlanix.referee.list.RefereeDetailFragment;
import com.torlanix.referee.list.RefereeListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The member's jobs on the stand-in server, as a signed-in member reaches them. The screens are
 * hosted in a plain activity with the app's content frame, as the side menu's content page hosts
 * them (the member zone's own host, MainActivity, is not built yet).
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends ServerTest {
    /**
     * This is the very object held in the server data, so Referee, Profile and Password changes
     * made through the server show up here.
     */
    private JsonObject member;

    @Before
    public void setUp() throws Exception {
        member = server.shop.getAsJsonArray("members").get(0).getAsJsonObject();
        server.shop.add("loggedInMember", member);
    }

    private static ListView list(AppCompatActivity activity) {
        // The cast holds only while the fragment in the content frame has a ListView as its root
        // view, as both referee fragments do here; it reads whichever fragment is current.
        return (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    @Test
    public void pickingAStoreThenAnEmployeeMakesThemTheReferee() throws Exception {
        AppCompatActivity activity = host(new RefereeListFragment());
        // Waits for at least two rows because the test uses row 1, which must be the store Taipei
        // Main Store.
        await(() -> list(activity).getAdapter().getCount() > 1);
        RefereeLocationListInfo store = (RefereeLocationListInfo) list(activity).getAdapter().getItem(1);
        assertEquals("Taipei Main Store", store.Name);

        shadowOf(list(activity)).performItemClick(1);
        // Idling runs the fragment transaction the click posted, so the instanceof check sees the
        // detail fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RefereeDetailFragment);
        // list now reads the detail fragment's view, so this waits until its adapter is set before
        // row 0 is read.
        await(() -> list(activity).getAdapter() != null);
        RefereeEmployeeListInfo employee = (RefereeEmployeeListInfo) list(activity).getAdapter().getItem(0);
        assertEquals("Chen Wei", employee.FullName);

        shadowOf(list(activity)).performItemClick(0);
        // Picking an employee finishes the activity, and by then the member in the server data
        // holds the store's LocationId 1 and the employee's EmployeeId 11.
        await(activity::isFinishing);
        JsonElement referee = member.get("Referee");
        assertEquals(1, referee.getAsJsonObject().get("LocationId").getAsInt());
        assertEquals(11, referee.getAsJsonObject().get("EmployeeId").getAsInt());
    }

    /** Opens the intent in the content-page holder, as the app does, and waits for the text. */
    private static ContentFragmentHolderActivity open(android.content.Intent intent, String text) throws InterruptedException {
        // The wait needs both a layout of the decor view and the text, so the views are measured
        // before the caller looks them up or clicks them.
        ContentFragmentHolderActivity holder = Robolectric.buildActivity(ContentFragmentHolderActivity.class, intent).setup().get();
        await(() -> layout(holder.getWindow().getDecorView(), 6000) && find(holder.getWindow().getDecorView(), text) != null);
        return holder;
    }

    /** The rows of the gift list, or -1. */
    private static int giftRows(android.view.View view) {
        // Searches depth first, in child order, and returns the item count of the first
        // RecyclerView whose adapter is a RewardGiftListAdapter.
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof com.torlanix.rewardpoint.RewardGiftListAdapter) {
            return ((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                int rows = giftRows(((android.view.ViewGroup) view).getChildAt(i));
                // Stops at the first list found; a found but empty list returns 0 and so still
                // ends the search.
                if (rows >= 0) {
                    return rows;
                }
            }
        }
        // -1 means no gift list in this subtree, which keeps it apart from a list with no rows.
        return -1;
    }

    @Test
    public void memberZoneRewardPointsShowTheActivityItsPointsAndGiftsAndAGiftIsRedeemedAtAStore() throws Exception {
        signedIn();
        // The reward-point row opens the activity list, and open waits until the activity's name
        // appears in it.
        ContentFragmentHolderActivity list = open(memberZoneRow(R.string.memberzone_reward_point_title), "Winter stamp rally");

        clickable(find(list.getWindow().getDecorView(), "Winter stamp rally")).performClick();
        // Tapping the activity opens its detail page in a new holder built from the caught intent.
        ContentFragmentHolderActivity detail = open(AppStartTest.awaitNextActivity(list), "Winter stamp rally");
        // My points: 12 points reach the smallest gift (5), so the button offers the gifts; the
        // gift tab lists every gift of the activity.
        await(() -> layout(detail.getWindow().getDecorView(), 6000) && find(detail.getWindow().getDecorView(), "Gift details") != null
                && find(detail.getWindow().getDecorView(), detail.getString(R.string.reward_bottom_text)) != null);
        assertTrue(find(detail.getWindow().getDecorView(), "My points") != null);
        assertTrue(find(detail.getWindow().getDecorView(), detail.getString(R.string.reward_bottom_text)) != null);
        // The activity's gift list in the server data has three gifts, so all three must be rows.
        assertEquals(3, giftRows(detail.getWindow().getDecorView()));

        // The button opens the gift chooser; a gift the points reach: the store scans the
        // member's code and the gift's barcode.
        clickable(find(detail.getWindow().getDecorView(), detail.getString(R.string.reward_bottom_text))).performClick();
        // Only a gift the 12 points reach, such as this one, leads on to the store page.
        ContentFragmentHolderActivity chooser = open(AppStartTest.awaitNextActivity(detail), "Coffee voucher");
        clickable(find(chooser.getWindow().getDecorView(), "Coffee voucher")).performClick();
        ContentFragmentHolderActivity store = open(AppStartTest.awaitNextActivity(chooser), "TN0001001");
        // The barcode is drawn off the main thread, the member's code and phone come from the server: either may show first.
        await(() -> find(store.getWindow().getDecorView(), "RP311000005") != null && find(store.getWindow().getDecorView(), "0912345678") != null);
        assertNotNull(find(store.getWindow().getDecorView(), "RP311000005"));
        assertNotNull(find(store.getWindow().getDecorView(), "0912345678"));
        // The check button's intent carries the activity id 31 in its target-arguments bundle.
        store.findViewById(R.id.reward_exchange_for_check).performClick();
        assertEquals(31, AppStartTest.awaitNextActivity(store).getBundleExtra("com.torlanix.extra.targetArguments")
                .getInt("rewardpoint.activity.id"));
    }

    /** Two gifts at one point: My points still has one cell a point, and the shared point's cell offers both gifts. */
    @Test
    public void aPointSharedByTwoGiftsKeepsItsCellInMyPointsAndOffersBoth() throws Exception {
        // These are the gifts of the first reward-point activity; the copy below is added before
        // any screen loads them.
        com.google.gson.JsonArray gifts = server.shop.getAsJsonArray("rewardPointActivities").get(0).getAsJsonObject()
                .getAsJsonArray("RewardPointGiftList");
        // deepCopy keeps gift 2 itself unchanged. The copy keeps gift 2's point, so after the new
        // Id and Name two gifts share one point.
        JsonObject blanket = gifts.get(2).getAsJsonObject().deepCopy();
        blanket.addProperty("Id", 314);
        blanket.addProperty("Name", "Picnic blanket");
        gifts.add(blanket);
        signedIn();
        ContentFragmentHolderActivity list = open(memberZoneRow(R.string.memberzone_reward_point_title), "Winter stamp rally");
        clickable(find(list.getWindow().getDecorView(), "Winter stamp rally")).performClick();
        ContentFragmentHolderActivity detail = open(AppStartTest.awaitNextActivity(list), "Winter stamp rally");
        // 19 must show before the loop runs, so the cells are drawn first.
        await(() -> layout(detail.getWindow().getDecorView(), 6000) && find(detail.getWindow().getDecorView(), "19") != null);
        // Points 1 to 20 (the last gift's), each in its own cell; 20 is both gifts' point.
        for (int point = 1; point <= 20; point++) {
            // Each point must appear as its own text, and the message names the missing cell.
            assertNotNull("cell " + point, find(detail.getWindow().getDecorView(), String.valueOf(point)));
        }
        clickable(find(detail.getWindow().getDecorView(), "20")).performClick();
        // The shared cell's chooser must list gift 2 (Thermos) and also its copy.
        ContentFragmentHolderActivity chooser = open(AppStartTest.awaitNextActivity(detail), "Thermos");
        assertNotNull(find(chooser.getWindow().getDecorView(), "Picnic blanket"));
    }

    @Test
    public void memberDataShowsTheProfileAndSavingStoresIt() throws Exception {
        // No birthday given yet (a given one is read-only): the date picker fills it in.
        member.getAsJsonObject("Profile").addProperty("Birthday", "");
        signedIn();
        // The member-data row opens the profile form, and open waits for the member's name in it.
        ContentFragmentHolderActivity detail = open(memberZoneRow(R.string.memberzone_memberdata), "Lin Mei-Hua");
        // The member's values fill the form; the drop-down shows its description.
        assertTrue(find(detail.getWindow().getDecorView(), "Female") != null);
        // No field shows its error line before a mistake.
        assertEquals(null, findShowing(detail.getWindow().getDecorView(), detail.getString(R.string.torlanix_input_view_error_msg)));

        ((android.widget.EditText) find(detail.getWindow().getDecorView(), "Lin Mei-Hua")).setText("Lin Mei");
        // The label is found first, then the loop walks up to the TorlaNixInputView that holds it,
        // because the click goes to that view's input. It relies on the label sitting inside such
        // a view.
        android.view.View birthday = find(detail.getWindow().getDecorView(), "＊Birthday");
        while (!(birthday instanceof com.torlanix.ui.TorlaNixInputView)) {
            birthday = (android.view.View) birthday.getParent();
        }
        ((com.torlanix.ui.TorlaNixInputView) birthday).getInputView().performClick();
        // Waits until the newest dialog is the date picker before the picker is read.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof com.tsongkha.spinnerdatepicker.a_2);
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Takes the first NumberPicker in the dialog; the 1991 prefix checked at the end shows it
        // must be the year.
        find(picker.getWindow().getDecorView(), android.widget.NumberPicker.class).setValue(1991);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picked date reach the form before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        // The gender's drop-down lists its entries.
        find(detail.getWindow().getDecorView(), "Female").performClick();
        // A dialog other than the date picker means the drop-down is open; entry 1 is the one
        // saved as Male below.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != picker);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        find(detail.getWindow().getDecorView(), detail.getString(R.string.member_setting_save)).performClick();
        JsonObject profile = member.getAsJsonObject("Profile");
        // Saving goes through the server, so the test waits for the new name before checking the
        // other fields.
        await(() -> "Lin Mei".equals(profile.get("FullName").getAsString()));
        assertEquals("Lin Mei", profile.get("FullName").getAsString());
        assertEquals("Male", profile.get("GenderTypeDef").getAsString());
        // Only the year was set, so only the 1991- prefix is checked.
        assertTrue(profile.get("Birthday").getAsString(), profile.get("Birthday").getAsString().startsWith("1991-"));
    }

    /** Signed in as member.json's first member, with a phone and password (the app's own login). */
    private static void signedIn() {
        // Writes both the auth key and the Torlanix login type, the two preferences the app's own
        // phone and password login keeps.
        AuthPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("com.torlanix.cookie.auth", "member").commit();
        new com.torlanix.module.login.preference.LoginTypeStore(RuntimeEnvironment.getApplication())
                .setLoginType(com.torlanix.base.config.ChannelType.Torlanix);
    }

    /** The member zone, from the home's bottom navigation once the app has started, showing its rows. */
    private static ContentFragmentHolderActivity memberZone() throws Exception {
        WelcomePageActivity welcome = Robolectric.buildActivity(WelcomePageActivity.class).setup().get();
        // The welcome page's next intent starts MainActivity, so the app is entered the way it
        // starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStartTest.awaitNextActivity(welcome)).setup().get();
        main.findViewById(R.id.navigation_memberzone).performClick();
        // The logout text shows only once the zone has drawn its rows, so the returned holder is
        // ready for clicks.
        return open(AppStartTest.awaitNextActivity(main), main.getString(R.string.action_logout));
    }

    /** What the member zone's row opens. */
    private static android.content.Intent memberZoneRow(int row) throws Exception {
        ContentFragmentHolderActivity zone = memberZone();
        // The row is found by its resource text and clicked through its clickable ancestor.
        clickable(find(zone.getWindow().getDecorView(), zone.getString(row))).performClick();
        return AppStartTest.awaitNextActivity(zone);
    }

    @Test
    public void changingThePasswordStoresTheNewOne() throws Exception {
        signedIn();
        // The stored phone has no country code; the page must add it, as asserted below.
        new com.torlanix.module.login.preference.LoginTypeStore(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("torlaNixCellPhone", "912345678").commit();
        ContentFragmentHolderActivity page = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                memberZoneRow(R.string.memberzone_change_password_title)).setup().get();
        // The form is only driven once its next button exists.
        await(() -> page.findViewById(R.id.id_btn_next) != null);
        // The member's phone, after its country code.
        assertEquals("+886 912345678", ((android.widget.TextView) page.findViewById(R.id.id_tv_phone)).getText().toString());
        ((com.torlanix.base.views.custom.AnimationInputLayout) page.findViewById(R.id.id_et_orig_passwd)).editText.setText("abc123");
        ((com.torlanix.base.views.custom.AnimationInputLayout) page.findViewById(R.id.id_et_new_passwd)).editText.setText("newpass9");
        page.findViewById(R.id.id_btn_next).performClick();

        // Waits for both the saved password and the result dialog, since either may come first.
        await(() -> "newpass9".equals(member.get("Password").getAsString()) && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("newpass9", member.get("Password").getAsString());
        assertEquals("Password changed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The member's tier, the progress to the next one, and the tier's HTML description. */
    @Test
    public void levelDescriptionShowsTheTierTheUpgradeProgressAndItsHtmlPage() throws Exception {
        signedIn();
        ContentFragmentHolderActivity level = open(memberZoneRow(R.string.memberzone_member_level_description), "Gold");
        com.torlanix.memberzone.ui.MemberProgressView progress = find(level.getWindow().getDecorView(),
                com.torlanix.memberzone.ui.MemberProgressView.class);
        // The progress view's texts are the failure message, so a miss shows what it displayed.
        assertTrue(texts(progress).toString(), texts(progress).toString().contains("3,500"));

        level.findViewById(R.id.member_level_desc_card_detail).performClick();
        ContentFragmentHolderActivity page = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(level)).setup().get();
        await(() -> find(page.getWindow().getDecorView(), android.webkit.WebView.class) != null);
        android.webkit.WebView html = find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // The tier's description reaches the WebView through loadDataWithBaseURL, whose data the
        // shadow records.
        assertEquals("<p>Spend NT$1,000 in a year.</p>", shadowOf(html).getLastLoadDataWithBaseURL().data);
    }

    /** The member card's Tier details opens the tier page, as the member zone's tier row does. */
    @Test
    public void theMemberCardsTierDetailsOpensTheTierPage() throws Exception {
        signedIn();
        ContentFragmentHolderActivity zone = memberZone();
        // Here the tier page is opened from the member card's tier details rather than from the
        // tier row.
        zone.findViewById(R.id.membercard_level_explanation).performClick();
        ContentFragmentHolderActivity level = open(AppStartTest.awaitNextActivity(zone), "Gold");
        assertNotNull(find(level.getWindow().getDecorView(), com.torlanix.memberzone.ui.MemberProgressView.class));
        // A bar filled to the share spent: NT$1,500 of NT$5,000.
        android.widget.ProgressBar bar = level.findViewById(R.id.memberzzone_progressbar_progress);
        assertFalse(bar.isIndeterminate());
        // 1,500 of 5,000 is 0.3, so the bar stands at 30.
        assertEquals(30, bar.getProgress());
        // The empty view stands only for a tier with no card.
        assertEquals(android.view.View.GONE, level.findViewById(R.id.member_level_upgrade_view).getVisibility());
    }

    /** A tier with no renew condition (Gold given an empty list): the tier page still shows it. */
    @Test
    public void theTierPageShowsATierWithNoRenewCondition() throws Exception {
        // The member's tier, Gold, is member.json's second card.
        server.shop.getAsJsonObject("crmShopMemberCards").getAsJsonArray("MemberCardList").get(1).getAsJsonObject()
                .add("RenewConditionList", new com.google.gson.JsonArray());
        signedIn();
        ContentFragmentHolderActivity zone = memberZone();
        zone.findViewById(R.id.membercard_level_explanation).performClick();
        ContentFragmentHolderActivity level = open(AppStartTest.awaitNextActivity(zone), "Gold");
        assertNotNull(find(level.getWindow().getDecorView(), com.torlanix.memberzone.ui.MemberProgressView.class));
        // The empty renew list must not switch the page to the view for a tier without a card.
        assertEquals(android.view.View.GONE, level.findViewById(R.id.member_level_upgrade_view).getVisibility());
    }

    /** The dashboard: member card, tier, points; a tap on its member offer opens the offer, on its trades sum the consumption records of each channel. */
    @Test
    public void memberZoneShowsTheCardTierPointsAndTheTradesSumOpensTheConsumptionRecords() throws Exception {
        signedIn();
        ContentFragmentHolderActivity zone = memberZone();
        // All the dashboard's texts are read at once, and the list is the failure message.
        java.util.List<String> dashboard = texts(zone.getWindow().getDecorView());
        assertTrue(dashboard.toString(), dashboard.containsAll(java.util.Arrays.asList("Lin Mei-Hua", "Gold", "350", "NT$1,500")));

        clickable(find(zone.getWindow().getDecorView(), "Gold members: 10% off over 1000")).performClick();
        // The offer's intent carries the promotion id 402 under the promotion argument key, with 0
        // if the key is missing.
        assertEquals(402, AppStartTest.awaitNextActivity(zone).getIntExtra(
                "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0));
        clickable(find(zone.getWindow().getDecorView(), "NT$1,500")).performClick();
        ContentFragmentHolderActivity records = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                AppStartTest.awaitNextActivity(zone)).setup().get();
        // Each label and amount form one text, and the online NT$300 plus the store NT$1,200 add
        // up to the dashboard's NT$1,500.
        String online = records.getString(R.string.memberzone_buydetail_total_consume_online) + "NT$300";
        String stores = records.getString(R.string.memberzone_buydetail_total_consume) + "NT$1,200";
        await(() -> layout(records.getWindow().getDecorView(), 6000)
                && texts(records.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(online, stores)));
        assertTrue(texts(records.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(online, stores)));
    }

    /** The dashboard's history entry opens the browsing history, as the side menu's does (the order button opens the orders). */
    @Test
    public void theHistoryEntryOpensTheBrowsingHistory() throws Exception {
        signedIn();
        // The history row's intent names HistoryFragment as the fragment its holder shows.
        assertEquals("com.torlanix.category.HistoryFragment",
                memberZoneRow(R.string.main_history).getStringExtra("com.torlanix.extra.targetName"));
    }

    /** Offline, the member zone shows what it saved when it last loaded, without asking the server. */
    @Test
    public void offlineTheMemberZoneShowsItsSavedData() throws Exception {
        signedIn();
        // This first visit loads the member zone online, which gives it the data to save.
        memberZone();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Only calls made after this point are checked, so the online visit's requests don't
        // count.
        int calls = server.calls.size();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_memberzone).performClick();
        ContentFragmentHolderActivity zone = open(AppStartTest.awaitNextActivity(main), "Lin Mei-Hua");
        assertTrue(texts(zone.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Lin Mei-Hua", "Gold", "NT$1,500")));
        // The member data must come from what was saved, not from a new request.
        assertTrue(server.calls.subList(calls, server.calls.size()).toString(),
                !server.calls.subList(calls, server.calls.size()).contains("api/getVipMemberData"));
    }
}

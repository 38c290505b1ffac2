package com.talrilix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.talrilix.app.Activity.PaymentGetwayShow;
import com.talrilix.app.Activity.RefundPolicy;
import com.talrilix.app.POJO2.Banner.PosterBanner;
import com.talrilix.app.POJO2.Home.CategoryItem;
import com.talrilix.app.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StandInServer;

/** Browsing the stand-in server's catalogue as a guest or user. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The application from Robolectric; it builds the intents and reaches the shared preferences
     * the screens read.
     */
    Context context;
    /**
     * URL returned by AppHost.start; expected media links are built from it so they match the
     * server the app is pointed at.
     */
    String base;

    /**
     * Runs before each test, so every test starts with the server and providers up.
     */
    @Before
    public void setUp() {
        base = AppHost.start();
        context = RuntimeEnvironment.getApplication();
    }

    <T extends Activity> T open(Class<T> screen, String... extras) {
        // Extras come as key/value pairs: open(Movies.class, "content", "{...}") puts one extra
        // "content". An odd count throws ArrayIndexOutOfBoundsException at extras[i + 1].
        Intent intent = new Intent(context, screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() drives the activity through create, start and resume, so its first requests have
        // been sent when it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Casts whatever has the id to TextView: a missing id gives a NullPointerException, and a view
     * of another kind gives a ClassCastException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so ids anywhere in the window are found.
     */
    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits until the list shows the given number of rows, laid out, and returns row `position`. */
    static View row(RecyclerView list, int count, int position) {
        // Each poll also moves the looper clock 50 ms so delayed posts run. The item count is
        // checked before the holder, so a holder left from an earlier, longer list is not taken
        // for the new one.
        AppHost.idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && list.findViewHolderForAdapterPosition(position) != null;
        });
        // If the 10 s wait ran out, the holder is null and the test fails here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and returns what it opened. */
    static Intent tap(Activity screen, View view) {
        // The click's work may be posted, so the looper is idled before the started activity is
        // read.
        view.performClick();
        shadowOf(getMainLooper()).idle();
        // Takes the intent off Robolectric's queue, so each started activity is seen once; null
        // when the tap started nothing, which several tests assert.
        return shadowOf(screen).getNextStartedActivity();
    }

    static String screenOf(Intent intent) {
        // Works only for explicit intents; an intent with no component throws here.
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsBannersAndCategoryRows() {
        MainActivity2 home = open(MainActivity2.class);
        LinearLayout rows = home.findViewById(R.id.categories);
        // Waits for the three category rows the server's home answer produces.
        AppHost.idleUntil(() -> rows.getChildCount() == 3);
        assertEquals("Trending Now", text(rows.getChildAt(0), R.id.txt_category));
        RecyclerView trending = rows.getChildAt(0).findViewById(R.id.recyclerView_row);
        // row() waits for the three Trending items to be laid out. The first poster opens a series
        // and the second opens a movie.
        Intent series = tap(home, row(trending, 3, 0).findViewById(R.id.img));
        assertEquals(SeriesPage.class.getName(), screenOf(series));
        assertTrue(series.getStringExtra("content").contains("Salt Road"));
        assertEquals(Movies.class.getName(), screenOf(tap(home, row(trending, 3, 1).findViewById(R.id.img))));

        ViewPager2 pager = home.findViewById(R.id.viewPagerImageSlider);
        // ViewPager2 keeps its pages in a RecyclerView as its first child; the cast reaches that
        // list to find page holders.
        RecyclerView banners = (RecyclerView) pager.getChildAt(0);
        AppHost.idleUntil(() -> {
            // Moves the clock 600 ms per poll so the slider's delayed posts run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            return banners.findViewHolderForAdapterPosition(0) != null;
        });
        Intent banner = tap(home, banners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageSlide));
        assertEquals(Movies.class.getName(), screenOf(banner));
        assertEquals("iron-harbour", banner.getStringExtra("name"));

        BottomNavigationView nav = home.findViewById(R.id.boom);
        // Parallel arrays, matched by index: each bottom tab must start the screen at the same
        // position in tabs.
        int[] items = {R.id.upcomes, R.id.search, R.id.download, R.id.menu};
        Class<?>[] tabs = {MainActivity5.class, Searchbar.class, MainActivity14.class, MainActivity4.class};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            // setSelectedItemId fires the selection listener, so the started screen can be read
            // without a click.
            assertEquals(tabs[i].getName(), screenOf(shadowOf(home).getNextStartedActivity()));
        }
    }

    @Test
    public void eachBannerLoadHasEachBannerOnceAndAnotherInternalTypeOpensNothing() throws Exception {
        MyApplication app = (MyApplication) context;
        // Two loads in a row, as happens when home is opened again.
        List<PosterBanner> first = app.loadBanners();
        List<PosterBanner> again = app.loadBanners();
        // The answers come back on other threads; Thread.sleep gives any late answer real time to
        // arrive, and idle() delivers it. Exactly 3 then means the second load did not append to
        // or repeat the first.
        AppHost.idleUntil(() -> first.size() >= 3 && again.size() >= 3);
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, again.size());

        // A holder that showed a movie banner, reused for an internal banner of another type.
        MainActivity2 home = open(MainActivity2.class);
        LinearLayout parent = home.findViewById(R.id.categories);
        // Banner 0 comes from the server; banner 1 is built here as an INTERNAL banner whose type
        // is OTHER.
        List<PosterBanner> banners = new ArrayList<>(Arrays.asList(again.get(0),
                new PosterBanner("9", null, null, null, "/b.jpg", "poster", "festival", "INTERNAL", "true", "OTHER")));
        SliderAdapter2 pager = new SliderAdapter2(banners, home.findViewById(R.id.viewPagerImageSlider), home);
        // One holder is bound to position 0 and then to 1, as RecyclerView does on reuse. The tap
        // must start nothing, so no click action from the movie banner may remain.
        SliderAdapter2.SliderViewHolder page = pager.createViewHolder(parent, 0);
        pager.bindViewHolder(page, 0);
        pager.bindViewHolder(page, 1);
        assertNull(tap(home, page.itemView.findViewById(R.id.imageSlide)));
        // The same reuse check for the card-based slider.
        SliderAdapter slider = new SliderAdapter(home, banners);
        SliderAdapter.SliderAdapterViewHolder card = slider.onCreateViewHolder(parent);
        slider.onBindViewHolder(card, 0);
        slider.onBindViewHolder(card, 1);
        assertNull(tap(home, card.card));
    }

    @Test
    public void moviePageShowsDetailsAndGatesPlay() {
        // No token is stored yet in this test, so the page acts for a guest.
        Movies guest = open(Movies.class, "content", "{\"name\":\"Moonlit River\"}");
        AppHost.idleUntil(() -> text(guest, R.id.txt_seriesName).equals("Moonlit River"));
        assertEquals("Hindi", text(guest, R.id.txt_language));
        assertEquals("Asha Verma", text(guest, R.id.txt_dir));
        assertEquals("Kiran Rao", text(guest, R.id.producer_name));
        assertEquals("Blue Reed Films", text(guest, R.id.production_house));
        assertEquals("Ravi Kumar, Neha Joshi", text(guest, R.id.txt_cast));
        RecyclerView similar = guest.findViewById(R.id.recyclerView_Similar);
        AppHost.idleUntil(() -> similar.getAdapter() != null && similar.getAdapter().getItemCount() > 0);
        // A guest tapping play is expected to get an intent with "login" in its "login" extra.
        assertEquals("login", tap(guest, guest.findViewById(R.id.img_play)).getStringExtra("login"));
        Intent trailer = tap(guest, guest.findViewById(R.id.btn_trailer));
        assertEquals(MainActivity7.class.getName(), screenOf(trailer));
        assertEquals(base + "/media/moonlit-river-trailer/master.m3u8", trailer.getStringExtra("link"));

        // commit() writes at once, so the next screen sees the token.
        context.getSharedPreferences("UserInfo", 0).edit().putString("token", "some-token").commit();
        Movies user = open(Movies.class, "content", "{\"name\":\"Moonlit River\"}");
        AppHost.idleUntil(() -> text(user, R.id.txt_seriesName).equals("Moonlit River"));
        Intent play = tap(user, user.findViewById(R.id.img_play));
        assertEquals(base + "/media/moonlit-river/master.m3u8", play.getStringExtra("link"));

        Movies rental = open(Movies.class, "content", "{\"name\":\"Glass Orchard\"}");
        AppHost.idleUntil(() -> text(rental, R.id.btn_rental).startsWith("Rent @ \u20B9 "));
        rental.findViewById(R.id.btn_rental).performClick();
        // PaymentsTest.started returns the intent the rental click started.
        Intent pay = PaymentsTest.started(rental);
        assertEquals(PaymentGetwayShow.class.getName(), screenOf(pay));
        assertEquals("Movies", pay.getStringExtra("type"));
    }

    @Test
    public void moviePageKeepsOneDownloadManagerAndSurvivesAMissingTitle() {
        // Counts download manager threads after each of two page openings. Equal counts mean the
        // second page did not create another manager.
        long[] managers = new long[2];
        for (int i = 0; i < 2; i++) {
            Movies page = open(Movies.class, "content", "{\"name\":\"Moonlit River\"}");
            AppHost.idleUntil(() -> text(page, R.id.txt_seriesName).equals("Moonlit River"));
            managers[i] = DownloadTest.managerThreads();
        }
        assertEquals(managers[0], managers[1]);
        // An unknown title must end in a "Server Error" toast, not a crash.
        open(Movies.class, "content", "{\"name\":\"No Such Title\"}");
        AppHost.idleUntil(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seriesScreenWithoutGenresShowsDateCastAndDirector() {
        MainActivity6 page = open(MainActivity6.class, "content", "{\"name\":\"Still Water\"}");
        AppHost.idleUntil(() -> text(page, R.id.text2).equals("Still Water"));
        assertEquals("Aug 2024", text(page, R.id.text4));
        assertEquals("Lata Pillai, Dev Malhotra", text(page, R.id.text11));
        assertEquals("Pooja Nair", text(page, R.id.text13));
    }

    @Test
    public void seriesPageShowsDetailsEpisodesAndTrailer() {
        SeriesPage page = open(SeriesPage.class, "content", "{\"name\":\"Salt Road\"}");
        AppHost.idleUntil(() -> text(page, R.id.txt_seriesName).equals("Salt Road"));
        assertEquals("Asha Verma", text(page, R.id.txt_dir));
        assertEquals("Blue Reed Films", text(page, R.id.production_house));
        assertEquals("Ravi Kumar, Irfan Ali", text(page, R.id.txt_cast));
        RecyclerView episodes = page.findViewById(R.id.recyclerView_Episode);
        // Checked without waiting, so the episodes must already be bound when the series name
        // shows.
        assertTrue(episodes.getAdapter().getItemCount() > 0);
        assertEquals("login", tap(page, page.findViewById(R.id.img_play)).getStringExtra("login"));
        Intent trailer = tap(page, page.findViewById(R.id.btn_trailer));
        assertEquals(base + "/media/salt-road-trailer/master.m3u8", trailer.getStringExtra("link"));
    }

    @Test
    public void playerStreamsTheLinkAndBackReleasesIt() {
        String path = "/media/moonlit-river-trailer/master.m3u8";
        MainActivity7 player = open(MainActivity7.class, "link", base + path, "name", "Moonlit River");
        assertEquals("Moonlit River", text(player, R.id.txt_name));
        // The server's request log shows whether the player fetched the playlist at this path.
        AppHost.idleUntil(() -> StandInServer.requests().contains("GET " + path));
        assertTrue(StandInServer.requests().contains("GET " + path));
        // Back must release the player, leave the field null and finish the screen.
        player.onBackPressed();
        assertNull(player.player);
        assertTrue(player.isFinishing());
    }

    @Test
    public void upcomingListsTitlesAndTrailerButtonComesBackOnReuse() {
        MainActivity5 upcoming = open(MainActivity5.class);
        RecyclerView list = upcoming.findViewById(R.id.upcomingRec);
        // The list holds two titles; row 0 is already released and has a trailer.
        View first = row(list, 2, 0);
        assertEquals("Northern Tide", text(first, R.id.name));
        assertEquals("Coming Soon", text(first, R.id.text444));
        Intent trailer = tap(upcoming, first.findViewById(R.id.img34));
        assertEquals(base + "/media/northern-tide-trailer/master.m3u8", trailer.getStringExtra("link"));

        AdapterUpcoming adapter = (AdapterUpcoming) list.getAdapter();
        // A fresh holder is bound to row 1 first: an unreleased title shows its date and hides the
        // trailer button. Binding it to row 0 next must show the button again, so the adapter sets
        // visibility both ways.
        AdapterUpcoming.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("Releasing on: 14 Mar", holder.date.getText().toString());
        assertEquals(View.GONE, holder.play.getVisibility());
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.play.getVisibility());
    }

    @Test
    public void searchNarrowsByTypedTextAndOpensTitle() {
        Searchbar search = open(Searchbar.class);
        RecyclerView list = search.findViewById(R.id.searchRec);
        // All five titles are listed before anything is typed.
        row(list, 5, 0);
        EditText box = search.findViewById(R.id.edt_search);
        // Mixed case still matches "Moonlit River", so the filter ignores case.
        box.setText("mOOn");
        View only = row(list, 1, 0);
        assertEquals("Moonlit River", text(only, R.id.text1));
        assertEquals(Movies.class.getName(), screenOf(tap(search, only.findViewById(R.id.cards))));
        // Clearing the box must bring back the full list of five.
        box.setText("");
        row(list, 5, 0);
    }

    @Test
    public void searchPassesOverATitleWithNoName() {
        Gson gson = new Gson();
        // The first item has only a slug, so its name is null; filtering must pass over it without
        // throwing.
        AdaptersSearchNames names = new AdaptersSearchNames(Arrays.asList(gson.fromJson("{\"slug\":\"untitled\"}", CategoryItem.class),
                gson.fromJson("{\"name\":\"Moonlit River\"}", CategoryItem.class)), context);
        // Android's Filter works on a background thread and publishes its results on the main
        // looper, which idleUntil runs.
        names.getFilter().filter("moon");
        AppHost.idleUntil(() -> names.getItemCount() == 1);
        assertEquals(1, names.getItemCount());
    }

    @Test
    public void premiumGridOpensTitles() {
        Premium premium = open(Premium.class);
        RecyclerView grid = premium.findViewById(R.id.premiumRec);
        AppHost.idleUntil(() -> grid.getAdapter() != null);
        int count = grid.getAdapter().getItemCount();
        assertTrue(count > 0);
        // Any row count is accepted; row 0 must open either a movie or a series page.
        Intent title = tap(premium, row(grid, count, 0).findViewById(R.id.img_poster));
        assertTrue(screenOf(title).equals(Movies.class.getName()) || screenOf(title).equals(SeriesPage.class.getName()));
    }

    @Test
    public void policiesShowServerTextsAndContactSendsForm() {
        // Parallel arrays: each policy page is expected to replace its loading text with server
        // text that begins with the matching string.
        Class<?>[] pages = {Termsofuse.class, Privacy.class, RefundPolicy.class};
        String[] starts = {"You must be 18", "We keep your name", "Plans and rentals"};
        for (int i = 0; i < pages.length; i++) {
            Activity page = open(pages[i].asSubclass(Activity.class));
            AppHost.idleUntil(() -> !text(page, R.id.info).startsWith("Loading"));
            assertTrue(text(page, R.id.info).startsWith(starts[i]));
        }

        // The request log may already hold entries, so later checks compare against this count.
        long sent = StandInServer.requests().stream().filter(r -> r.contains("contact_us")).count();
        Contact_us2 contact = open(Contact_us2.class);
        EditText name = contact.findViewById(R.id.edit_name);
        // Submitting with an empty name stops at the name check.
        contact.findViewById(R.id.txt_submit).performClick();
        assertEquals("Name is required", name.getError().toString());
        name.setText("Meera");
        ((EditText) contact.findViewById(R.id.edit_email)).setText("meera@example.com");
        ((EditText) contact.findViewById(R.id.edit_phone)).setText("9876543210");
        contact.findViewById(R.id.txt_submit).performClick();
        // With the message missing, the form must show an error and send nothing.
        assertEquals("Message is required", ((EditText) contact.findViewById(R.id.edit_message)).getError().toString());
        assertEquals(sent, StandInServer.requests().stream().filter(r -> r.contains("contact_us")).count());
        ((EditText) contact.findViewById(R.id.edit_message)).setText("Subtitles please");
        contact.findViewById(R.id.txt_submit).performClick();
        // The reply text is set when the server answers, and exactly one more contact request is
        // logged.
        AppHost.idleUntil(() -> !text(contact, R.id.txt_reply).isEmpty());
        assertEquals("Thank you for contacting us. We will get back to you soon", text(contact, R.id.txt_reply));
        assertEquals(sent + 1, StandInServer.requests().stream().filter(r -> r.contains("contact_us")).count());
    }

    @Test
    public void rentalSeriesRentOpensThePaymentScreen() {
        SeriesPage page = open(SeriesPage.class, "content", "{\"name\":\"Paper Lanterns\"}");
        // Price 29 and validity 3 come from the server's data for this title.
        AppHost.idleUntil(() -> text(page, R.id.btn_rental).equals("Rent @ \u20B9 29 for 3 day"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_rental).getVisibility());
        page.findViewById(R.id.btn_rental).performClick();
        Intent pay = PaymentsTest.started(page);
        assertEquals(PaymentGetwayShow.class.getName(), screenOf(pay));
        // Parallel arrays of the extras the payment screen is expected to receive.
        String[] keys = {"id", "name", "price", "valid", "type"};
        String[] values = {"22", "Paper Lanterns", "29", "3", "Series"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], pay.getStringExtra(keys[i]));
        }
    }

    @Test
    public void membershipTitleSendsANonMemberToPlansAndAnAdultTitleAsksFirst() {
        // Only a token is stored; on this title, play is expected to lead to the plans screen.
        context.getSharedPreferences("UserInfo", 0).edit().putString("token", "some-token").commit();
        Movies movie = open(Movies.class, "content", "{\"name\":\"Iron Harbour\"}");
        AppHost.idleUntil(() -> text(movie, R.id.txt_seriesName).equals("Iron Harbour"));
        assertEquals(Subscribeplans.class.getName(), screenOf(tap(movie, movie.findViewById(R.id.img_play))));

        SeriesPage adult = open(SeriesPage.class, "content", "{\"name\":\"Paper Lanterns\"}");
        AppHost.idleUntil(() -> text(adult, R.id.txt_seriesName).equals("Paper Lanterns"));
        // For this title a dialog asks first, so the trailer tap starts nothing.
        assertNull(tap(adult, adult.findViewById(R.id.btn_trailer)));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with b1 opens the player and closes the dialog.
        ask.findViewById(R.id.b1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity7.class.getName(), screenOf(shadowOf(adult).getNextStartedActivity()));
        assertTrue(!ask.isShowing());
    }
}

/*
 * Robolectric tests that drive MainActivity through its drawer menu, floating button, options menu
 * and back key, and check the title, the position text, the checked drawer item, the dialogs shown
 * and what the shown fragment's WebView last loaded. Each test gets a freshly set-up activity from
 * start(). The choose() and idle() helpers step the main looper frame by frame so drawer slides
 * finish before any assertion. loaded() works for either fragment type placed in frame_container
 * by reading its public webView field.
 */
package freelance.writing.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adcolony.sdk.AdColonyAdView;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix of pages bundled in the app's assets; stripping it gives the AssetManager path.
     */
    private static final String ASSETS = "file:///android_asset/";

    private MainActivity activity;
    private DrawerLayout drawer;
    private Menu drawerMenu;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible, so the home
        // fragment is already attached when a test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        drawerMenu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /** Runs a second of frames, letting the drawer slide. */
    private void idle() {
        // 60 frames of 16 ms make about 0.96 s; calling computeScroll each frame advances the
        // drawer's settle animation as a drawn frame would, so open and close finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private void choose(int id) {
        // Invokes the item as a tap would, reaching the navigation listener; 0 passes no flags.
        drawerMenu.performIdentifierAction(id, 0);
        idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private String loaded() {
        Fragment fragment = shown();
        // Any other fragment type fails the cast, so callers must have one of these two shown.
        WebView webView = fragment instanceof webview ? ((webview) fragment).webView : ((htmlopen_page) fragment).webView;
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void assertHome() {
        // The home guide is page 1, position "1" and the first drawer item checked.
        assertEquals(ASSETS + "1.article.html", loaded());
        assertEquals("1", activity.position.getText().toString());
        assertTrue(drawerMenu.getItem(0).isChecked());
    }

    @Test
    public void startsOnTheHomeGuide() {
        assertTrue(shown() instanceof htmlopen_page);
        assertHome();
    }

    @Test
    public void homeGuideShowsOneBanner() {
        LinearLayout colony = shown().getView().findViewById(R.id.colony);
        assertEquals(1, colony.getChildCount());
        assertTrue(colony.getChildAt(0) instanceof AdColonyAdView);
    }

    @Test
    public void drawerItemShowsItsGuideAndClosesTheDrawer() {
        // Opening the drawer first lets the test show that choosing an item closes it.
        drawer.openDrawer(Gravity.START);
        idle();
        choose(R.id.Gigs);
        assertEquals("2", activity.position.getText().toString());
        assertEquals("Writing Gigs", activity.getTitle().toString());
        assertEquals(ASSETS + "2.article.html", loaded());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void everyGuideItemLoadsABundledPage() throws Exception {
        // Walks the first 15 drawer items; open throws IOException if a loaded page is missing
        // from the assets, failing the test.
        for (int i = 0; i < 15; i++) {
            choose(drawerMenu.getItem(i).getItemId());
            activity.getAssets().open(loaded().substring(ASSETS.length())).close();
        }
    }

    @Test
    public void jobSiteItemOpensItsAddressInsideTheApp() {
        choose(R.id.guru);
        assertTrue(shown() instanceof webview);
        assertEquals("https://www.guru.com/d/jobs/", loaded());
        assertEquals("Guru Jobs", activity.getTitle().toString());
    }

    @Test
    public void floatingButtonTogglesTheDrawer() {
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backClosesTheDrawerThenReturnsHomeThenAsksToExit() {
        // Travel is guide 12, so the position stays "12" while the first Back only closes the
        // drawer.
        choose(R.id.Travel);
        drawer.openDrawer(Gravity.START);
        idle();
        activity.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals("12", activity.position.getText().toString());

        // With the drawer shut and a guide other than home shown, Back returns to guide 1.
        activity.onBackPressed();
        idle();
        assertHome();

        // On home, Back shows the exit dialog; Cancel dismisses it without moving the task back,
        // and a second dialog's OK does move it back.
        activity.onBackPressed();
        // Returns the most recently shown dialog, which here is the exit dialog.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(shadowOf(activity).isTaskMovedToBack());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void shareStartsAChooserForThePlainTextLink() {
        // Fires the options-menu item as the toolbar would, through onOptionsItemSelected.
        shadowOf(activity).clickMenuItem(R.id.share_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://studio-one.example/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adminDialogClosesOnCancel() {
        shadowOf(activity).clickMenuItem(R.id.admin);
        Dialog admin = ShadowDialog.getLatestDialog();
        assertTrue(admin.isShowing());
        admin.findViewById(R.id.cancel).performClick();
        assertFalse(admin.isShowing());
    }

    @Test
    public void pullToRefreshEndsTheRefreshing() {
        SwipeRefreshLayout swipe = shown().getView().findViewById(R.id.swipeToRefresh);
        swipe.setRefreshing(true);
        // The listener is read from the layout's private mListener field; calling onRefresh
        // directly stands for a finished pull, after which the code must clear the spinner.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void backKeyWalksThePageHistoryFirst() {
        WebView webView = ((htmlopen_page) shown()).webView;
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Robolectric's WebView hands key events to no listener: call the page's own.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        // Two history entries, so exactly one step back is possible.
        shadowOf(webView).pushEntryToHistory(ASSETS + "1.article.html");
        shadowOf(webView).pushEntryToHistory(ASSETS + "2.article.html");
        // Typing in a page's form and the Back key's release are left alone.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        // With an earlier page, Back's key-down calls goBack once and consumes the event.
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // Now at the first entry, the listener returns false so Back falls through to the
        // activity.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void loadErrorShowsTheErrorPage() throws Exception {
        WebView webView = ((htmlopen_page) shown()).webView;
        // Calls the page's WebViewClient directly as if the load had failed; the page must then
        // load error.html, and opening that asset proves it is bundled.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", ASSETS + "1.article.html");
        assertEquals(ASSETS + "error.html", loaded());
        activity.getAssets().open("error.html").close();
    }
}

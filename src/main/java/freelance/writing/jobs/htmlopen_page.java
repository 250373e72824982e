package freelance.writing.jobs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyZone;

/**
 * Has no constructor arguments, so the framework can recreate it; all input arrives through
 * setArguments.
 */
public class htmlopen_page extends Fragment {


    /**
     * Set in onActivityCreated and read by the key listener and the scroll listener.
     */
    public WebView webView;

    TextView dial, ur, bu, NAMs;
    String mains;

    RelativeLayout relativeLayout;
    Dialog dialoga;
    String type, url, mainurl;
    boolean isConnected;
    /**
     * The root from onCreateView, kept so onActivityCreated can find the child views.
     */
    View view;
    ImageView img;
    Button back;

    /**
     * The banner currently shown, kept so a newer fill can take its place.
     */
    private AdColonyAdView bannerAdColony;
    private LinearLayout bannerContainer;

    SwipeRefreshLayout swipeRefresh;
    ViewTreeObserver.OnScrollChangedListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        view = inflater.inflate(R.layout.fragment_web, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be present; MainActivity always sets them before adding this fragment.
        url = getArguments().getString("open");

        swipeRefresh = view.findViewById(R.id.swipeToRefresh);
        swipeRefresh.setColorSchemeColors(Color.BLUE, Color.YELLOW, Color.BLUE);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh only stops the spinner at once; the page is not reloaded.
                swipeRefresh.setRefreshing(false);
            }
        });

        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setKeepScreenOn(true);

        // Configures the SDK every time the view is built, before the banner request below.
        AdColony.configure(getActivity(), appOptions, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
        bannerContainer = view.findViewById(R.id.colony);
        AdColonyAdViewListener listener = new AdColonyAdViewListener() {
            @Override
            public void onRequestFilled(AdColonyAdView ad) {
                // Removes the previous banner before adding the new one, so the container holds
                // one banner at a time.
                if (bannerContainer.getChildCount() > 0) {
                    bannerContainer.removeView(bannerAdColony);
                }
                bannerContainer.addView(ad);
                bannerAdColony = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
            }

            @Override
            public void onOpened(AdColonyAdView ad) {
                super.onOpened(ad);
            }

            @Override
            public void onClosed(AdColonyAdView ad) {
                super.onClosed(ad);
            }

            @Override
            public void onClicked(AdColonyAdView ad) {
                super.onClicked(ad);
            }

            @Override
            public void onLeftApplication(AdColonyAdView ad) {
                super.onLeftApplication(ad);
            }
        };

        AdColonyAdOptions adOptions = new AdColonyAdOptions();
        // Asynchronous: the banner appears later through onRequestFilled, and only if a fill
        // arrives.
        AdColony.requestAdView("YOUR_ADCOLONY_ZONE_ID", listener, AdColonyAdSize.BANNER, adOptions);


        webView = view.findViewById(R.id.webView);
        // A Back press goes back in the page's history while there is one. The activity's back
        // handling runs only when there is nothing to go back to; other keys reach the page.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        // enabling javascript in the webview
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a client keeps links and redirects loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new john());
        webView.loadUrl("file:///android_asset/" + url);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Added here and removed in onStop, so the listener exists only while the fragment is
        // started.
        swipeRefresh.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is enabled only at scroll position 0. A downward drag inside a scrolled
                // page then scrolls the page instead of starting a refresh.
                if (webView.getScrollY() == 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The next start adds the listener again.
        swipeRefresh.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    private class john extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);

        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {


            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // Updated on every page start, including redirects and the error page.
            mainurl = url;
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error the bundled error.html replaces the page; it is an asset, so it
            // loads without a network.
            webView.loadUrl("file:///android_asset/error.html");
        }
    }

}

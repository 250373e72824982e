/*
 * Builds a WebView in code with JavaScript on and loads the address passed under the "open"
 * argument; the public webView field lets tests read what was loaded.
 */
package freelance.writing.jobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows the web address in the "open" argument in a WebView inside the app. Links stay in it.
 */
public class webview extends Fragment {

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load in this view instead of leaving the app.
        webView.setWebViewClient(new WebViewClient());
        // The arguments must hold "open" before the view is made.
        webView.loadUrl(getArguments().getString("open"));
        return webView;
    }
}

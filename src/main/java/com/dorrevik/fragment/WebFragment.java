/*
 * Loads a page into a WebView under a title bar whose button finishes the activity. A subclass
 * passes a site page and a title resource, and the page loaded is dcn_site_url followed by that
 * page name. The no-argument form takes _url and _title from the arguments instead. The back key
 * first walks back through the WebView's history and only then is left to the activity.
 */
package com.dorrevik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorrevik.util.R;

/**
 * A web page under a title bar whose button goes back to the game. The page is the argument
 * _url with the title _title, or a page of the SDK site when a subclass names one.
 */
public class WebFragment extends BaseFragment {
    /**
     * Null for the no-argument form; that null is what selects the arguments branch in
     * onCreateView.
     */
    private String sitePage;
    private int titleId;
    protected View actionBar;
    protected WebView webView;

    public WebFragment() {
    }

    /** A page of the SDK site: the site's address plus sitePage. */
    protected WebFragment(String sitePage, int titleId) {
        this.sitePage = sitePage;
        this.titleId = titleId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dcn_common_web, container, false);
        actionBar = view.findViewById(R.id.dcn_actionbar);
        TextView title = view.findViewById(R.id.dcn_actionbar_tv_title);
        webView = view.findViewById(R.id.dcn_common_wv_content);
        view.findViewById(R.id.dcn_actionbar_btn_back_game).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        // Followed links stay inside the WebView.
        webView.setWebViewClient(new WebViewClient());
        if (sitePage == null) {
            title.setText(getArguments().getString("_title"));
            webView.loadUrl(getArguments().getString("_url"));
        } else {
            title.setText(titleId);
            // The site address and the page name are joined with no separator, so the page name
            // follows the address text directly.
            webView.loadUrl(getString(R.string.dcn_site_url) + sitePage);
        }
        return view;
    }

    @Override
    public boolean handleBackPressed() {
        // webView is null until onCreateView runs, so a back key before then is left to the
        // activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}

/*
 * Hosts a WebView screen that shows the page named by the "id" extra of the launching intent.
 * onCreate binds the layout, checks that three views exist, enables JavaScript and content access,
 * attaches the chrome and page clients, and loads through loadPage. onNewIntent reloads with a new
 * extra. The webView and url fields are the state these methods share. The Back key walks the
 * WebView history and closes the screen once no history is left.
 */
package welrerix.retail.myvincom.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import androidx.viewbinding.ViewBindings;

import webclient.WebViewClientImpl;

import chrome.ChromeClient;

import vn.syrimex.welrerix.app.R;

public final class WebActivity extends BaseActivity {
    /**
     * Null until onCreate binds it, which is why loadPage and onKeyDown check it before use.
     */
    public WebView webView;
    /**
     * Null or empty makes loadPage fall back to the fixed default string.
     */
    public String url;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        LayoutInflater layoutInflater = getLayoutInflater();
        View root = layoutInflater.inflate(R.layout.activity_web, null, false);
        // missingId follows the check in progress, so the exception names the first absent view.
        // For example, if mWeb is found but tvFinish is not, it ends as tvFinish.
        int missingId = R.id.mWeb;
        WebView web = (WebView) ViewBindings.findChildViewById(root, R.id.mWeb);
        if (web != null) {
            missingId = R.id.tvFinish;
            if ((TextView) ViewBindings.findChildViewById(root, R.id.tvFinish) != null) {
                missingId = R.id.tvWebTitle;
                if ((TextView) ViewBindings.findChildViewById(root, R.id.tvWebTitle) != null) {
                    setContentView((LinearLayout) root);
                    this.webView = web;
                    Intent intent = getIntent();
                    Bundle bundle1 = null;
                    if (intent != null) {
                        bundle1 = intent.getExtras();
                    }

                    if (bundle1 != null) {
                        url = bundle1.getString("id");
                    }
                    loadPage();
                    WebView webView = this.webView;
                    WebSettings webSettings = null;
                    if (webView != null) {
                        webSettings = webView.getSettings();
                    }
                    if (webSettings != null) {
                        webSettings.setJavaScriptEnabled(true);
                    }
                    WebView mWeb = this.webView;
                    WebSettings webSettings1 = null;
                    if (mWeb != null) {
                        webSettings1 = mWeb.getSettings();
                    }

                    if (webSettings1 != null) {
                        webSettings1.setAllowContentAccess(true);
                    }
                    WebView mWeb1 = this.webView;
                    if (mWeb1 != null) {
                        mWeb1.setWebChromeClient(new ChromeClient());
                    }
                    WebView mWeb2 = this.webView;
                    if (mWeb2 != null) {
                        mWeb2.setWebViewClient(new WebViewClientImpl(this));
                    }
                    loadPage();
                    return;
                }
            }
        }
        // Reached only when one of the three required views is absent from the inflated root.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Loads the URL passed in the "id" extra, or the default page when none was given.
    public final void loadPage() {
        WebView webView;
        String string = url;
        if (string != null) {
            // Only an empty string passes this test, so an extra given as "" behaves like a
            // missing one.
            if (string.length() <= 0) {
                webView = this.webView;
                if (webView == null) {
                    return;
                }
                string = "Constants-URL";
            } else {
                webView = this.webView;
                if (webView == null) {
                    return;
                }
            }
            webView.loadUrl(string);
            return;
        }
        webView = this.webView;
        if (webView == null) {
            return;
        }
        string = "Constants-URL";
        webView.loadUrl(string);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Code 4 is the Back key.
        if (keyCode == 4) {
            WebView webView = this.webView;
            boolean canGoBack = false;
            if (webView != null) {
                canGoBack = webView.canGoBack();
            }

            // With history, Back moves one page back; with none, the activity closes.
            if (canGoBack) {
                WebView mWeb = this.webView;
                if (mWeb != null) {
                    mWeb.goBack();
                }
            } else {
                finish();
            }
            // Back is consumed in both branches, so the default Back handling never runs here.
            return true;
        }
        // Keys other than Back go to the default handling.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "id" extra of the new intent, when extras are present, replaces url before loading.
        Bundle extras = null;
        if (intent != null) {
            extras = intent.getExtras();
        }
        if (extras != null) {
            // A bundle without the "id" key yields null here, so loadPage then uses the default
            // string.
            url = extras.getString("id");
        }
        loadPage();
    }
}

package welrerix.retail.myvincom.preferential;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseActivity;
import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.core.IntentLauncher;
import app.core.PrefsStore;
import app.database.dao.MapDataDao;

import androidx.viewbinding.ViewBindings;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;

import app.binding.ChatbotBinding;

import kotlin.text.StringsKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welrerix.retail.myvincom.news.NewsActivity;
import welrerix.retail.myvincom.news.NewsDetailActivity;
import welrerix.retail.myvincom.trend.TrendActivity;
import welrerix.retail.myvincom.trend.details.TrendDetailActivity;

import vn.syrimex.welrerix.app.R;

public final class ChatbotActivity extends BaseActivity {

    /**
     * Start index passed to Matcher.find for shop links; find(0) resets the matcher and searches
     * from the first character.
     */
    public static final int DEFAULT_INDEX = 0;

    public ChatbotBinding binding;

    /**
     * Last address seen by shouldOverrideUrlLoading; the https branch opens this field rather than
     * the url parameter.
     */
    public String currentUrl;


    @SuppressLint("SetJavaScriptEnabled")

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_chatbot, null, false);
        // Bind the required child views; a missing one aborts with its resource name
        int missingId = R.id.includeToolbar;
        View toolbarView = ViewBindings.findChildViewById(root, R.id.includeToolbar);
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view that is absent.
        if (toolbarView != null) {
            MapDataDao toolbar = MapDataDao.bind(toolbarView);
            missingId = R.id.test;
            Button testButton = (Button) ViewBindings.findChildViewById(root, R.id.test);
            if (testButton != null) {
                missingId = R.id.webView;
                WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
                if (webView != null) {
                    // Only reached when all three views were found; everything wired below relies
                    // on this binding.
                    binding = new ChatbotBinding((ConstraintLayout) root, toolbar, testButton, webView);
                    setContentView(binding.getRoot());


                    ((Toolbar) ((MapDataDao) binding.header).insertionAdapter).setNavigationOnClickListener(new ClickDispatcher(this, 13));
                    ((TextView) ((MapDataDao) binding.header).adapters).setText(getString(R.string.chatbot_name));
                    ((ImageView) ((MapDataDao) binding.header).converter).setVisibility(View.GONE);


                    // The dialog stays up until onPageFinished sees full progress and hides it.
                    showWaitingDialog();

                    String slugCenter = String.valueOf(PrefsStore.getInstance(this).getStringOrDefault("SLUG_CENTER", ""));
                    String vgId = String.valueOf(PrefsStore.getInstance(this).getStringOrDefault("VG_ID", ""));


                    // Both branches share the base address and center slug; only when the LOGIN
                    // flag is true is vbi-user-id appended from VG_ID.
                    String url = PrefsStore.getInstance(this).getBooleanOrDefault("LOGIN", false) ?
                            ( "https://chatbot.example/chatbot-webview/app" + "?vbi-come-from=app&vbi-center=" + slugCenter + "&vbi-user-id=" + vgId)
                            : ( "https://chatbot.example/chatbot-webview/app" + "?vbi-come-from=app&vbi-center=" + slugCenter);

                    ((WebView) binding.content).loadUrl(url);

                    ((WebView) binding.content).getSettings().setJavaScriptEnabled(true);
                    ((WebView) binding.content).getSettings().setDomStorageEnabled(true);

                    ((WebView) binding.content).setWebViewClient(new WebViewClient() {
                        public static final int DEFAULT_VALUE = 0;

                        @Override
                        public final void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                            // onPageFinished can fire before loading is complete; only at 100
                            // percent progress is the dialog dismissed, 2000 ms later.
                            if (((WebView) binding.content).getProgress() == 100) {
                                binding.content.postDelayed(() -> hideWaiting_ProcessDialog(), 2000L);
                            }
                        }

                        @Override
                        public final boolean shouldOverrideUrlLoading(WebView view, String url) {

                            String mUrl = url;
                            // Stored before branching so the https case reads it through the
                            // field.
                            currentUrl = mUrl;

                            // Every matched branch returns true, which stops the WebView from
                            // loading the link itself; only unmatched schemes reach return false
                            // and load in place.
                            if (StringsKt.startsWith(url, "bds://", false)) {
                                /*
                                Navigate to a specific shop
                               */
                                Matcher matcher = Pattern.compile("\\d+").matcher(mUrl);
                                String shopId = matcher.find(DEFAULT_INDEX) ? matcher.group() : "0";
                                VHMNavigationSDKWrapper sdk = VHMNavigationSDKWrapper.Companion.getInstance();
                                String centerId = PrefsStore.getInstance(ChatbotActivity.this).getString("CENTER_ID");
                                // A missing CENTER_ID is sent as 0; a stored value goes through
                                // Integer.parseInt.
                                sdk.navigateToShop(centerId != null ? Integer.parseInt(centerId) : 0, shopId);
                                return true;
                            } else if (StringsKt.startsWith(url, "promotion://", false)) {
                                //promotion://0
                                String id = extractNumber(url);

                                if (id.equals("-1")) {
                                    IntentLauncher.getInstance(ChatbotActivity.this).launchClearTop(PreferentialActivity.class);
                                } else {
                                    IntentLauncher.getInstance(ChatbotActivity.this).launchWithoutClearTop(DetailPreferentialActivity.class, id);
                                }
                                return true;
                            } else if (StringsKt.startsWith(url, "news://", false)) {
                                //news://0
                                String id = extractNumber(url);
                                if (id.equals("-1")) {
                                    IntentLauncher.getInstance(ChatbotActivity.this).launchClearTop(NewsActivity.class);
                                } else {
                                    IntentLauncher.getInstance(ChatbotActivity.this).launchClearTop(NewsDetailActivity.class, id);
                                }
                                return true;
                            } else if (StringsKt.startsWith(url, "trend://", false)) {
                                //trend://0
                                String id = extractNumber(url);

                                if (id.equals("-1")) {
                                    IntentLauncher.getInstance(ChatbotActivity.this).launchClearTop(TrendActivity.class);
                                } else {
                                    IntentLauncher.getInstance(ChatbotActivity.this).launchClearTop(TrendDetailActivity.class, id);
                                }
                                return true;
                            } else if (StringsKt.startsWith(url, "https://", false)) {
                                /*
                                   Open the link in an external app
                                   */
                                    try {
                                        // A missing handler app throws, which is caught and
                                        // printed; the link still counts as handled, so the
                                        // WebView does not load it.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                return true;
                            }  else if(StringsKt.startsWith(url, "mailto:", false)) {
                                // The text after the prefix becomes the single recipient; if the
                                // prefix were absent the whole url would be returned.
                                String email = StringsKt.substringAfter(url, "mailto:", url);
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:"));
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                                // Started only when some app resolves ACTION_SENDTO; otherwise the
                                // link is consumed with no visible effect.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                                return true;
                            }
                            return false;
                        }
                    });

                    ((Button) binding.action).setVisibility(View.GONE);
                    ((Button) binding.action).setOnClickListener(new ActionClickListener(ChatbotActivity.this, 12));
                    // Returning here skips the exception below, which is reached only when a
                    // lookup failed.
                    return;
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // First signed integer in the text, or "-1" when there is none
    public final String extractNumber(String url) {
        Matcher matcher = Pattern.compile("-?\\d+").matcher(url);
        return matcher.find(0) ? matcher.group() : "-1";
    }

}

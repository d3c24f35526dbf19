/*
 * Drives a WebView that shows a category item's HTML inside a ShopInfoViewHolder. When a page
 * finishes, it sizes the view and toggles the holder's more, expand and collapse controls and the
 * gradient. The choice depends on the content height and the item's expanded flag. Tapped links
 * open in another app instead of the WebView, and a lost render process removes and destroys the
 * view.
 */
package app.shop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import units.DisplayUtils;
import welrerix.retail.myvincom.shop.CategoryItem;
import welrerix.retail.myvincom.shop.ShopInfoViewHolder;

public final class ShopWebViewClient extends WebViewClient {
    public final ShopInfoViewHolder holder;
    public final CategoryItem item;

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(webView, url);
        // A content height of zero means the page has not been measured yet. In that case the else
        // branch asks the page for its height instead.
        if ((int) DisplayUtils.dpToPx(holder.context, webView.getContentHeight()) != 0) {
            // A collapsed item shows expand and the fade gradient. An expanded item shows collapse
            // instead.
            if (!item.expanded) {
                holder.getView().more.setVisibility(View.VISIBLE);
                holder.getView().expand.setVisibility(View.VISIBLE);
                holder.getView().collapse.setVisibility(View.GONE);
                holder.getView().gradient.setVisibility(View.VISIBLE);
            } else {
                holder.getView().more.setVisibility(View.VISIBLE);
                holder.getView().expand.setVisibility(View.GONE);
                holder.getView().collapse.setVisibility(View.VISIBLE);
                holder.getView().gradient.setVisibility(View.GONE);
            }
            // Content of 550 or more is cut to 550 while collapsed. The full height is stored in
            // the holder so that expanding can restore it. For example, 800 is stored and shown as
            // 550 until the item is expanded.
            if ((int) DisplayUtils.dpToPx(holder.context, webView.getContentHeight()) >= 550) {
                ShopInfoViewHolder holder1 = holder;
                holder1.contentHeight = (int) DisplayUtils.dpToPx(holder1.context, webView.getContentHeight());
                ViewGroup.LayoutParams layoutParams;
                ShopInfoViewHolder holder2;
                if (!item.expanded) {
                    layoutParams = holder.getView().webview.getLayoutParams();
                    layoutParams.height = 550;
                    holder2 = holder;
                } else {
                    layoutParams = holder.getView().webview.getLayoutParams();
                    holder2 = holder;
                    layoutParams.height = holder2.contentHeight;
                }
                holder2.getView().webview.setLayoutParams(layoutParams);
            } else {
                // Shorter content is shown in full, so the more control and the gradient are
                // hidden.
                holder.getView().more.setVisibility(View.GONE);
                holder.getView().gradient.setVisibility(View.GONE);
            }
        } else {
            // Asks the page to pass document.body.scrollHeight to the WebViewResizer JavaScript
            // object.
            webView.loadUrl("javascript:window.WebViewResizer.processHeight(document.body.scrollHeight);");
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String url = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(url, "request.url.toString()");
        String target = !StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false) ? "http://" + url : url;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(target));
            Context context = holder.context;
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // no app can open the link; ignore it
        }
        // Returning true keeps the WebView from loading the link itself, whether or not an app
        // opened it.
        return true;
    }

    public ShopWebViewClient(ShopInfoViewHolder holder, CategoryItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The view is detached from its parent before destroy, so the layout no longer holds the
        // dead view.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.destroy();
        // Returning true reports the crash as handled, so the system does not end the app process.
        return true;
    }
}

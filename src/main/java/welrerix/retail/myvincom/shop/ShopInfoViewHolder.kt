/*
 * Shows a shop's HTML description in a WebView row with a show-more toggle. bind wraps the item's
 * label in a fixed HTML page, enables JavaScript and registers a HeightBridge under the name
 * WebViewResizer. The page reports its height through processHeight, which moves to the UI thread
 * and calls addViewWebView. That function stores the converted height as contentHeight. It then
 * either caps the WebView at defaultHeight with expand controls and a gradient, or shows it at
 * full height when the content is short or the item is expanded.
 */
package welrerix.retail.myvincom.shop

import android.app.Activity
import android.view.ViewGroup
import android.view.View
import android.webkit.JavascriptInterface
import app.account.actions.ClickActionListener
import app.base.ItemViewHolder
import app.base.ShopItem
import app.binding.WebViewItemBinding
import chrome.ChromeClient
import app.province.ui.ItemClickHandler
import vn.syrimex.welrerix.app.R
import app.shop.ShopWebViewClient

class ShopInfoViewHolder(val view: WebViewItemBinding) :
	ItemViewHolder<ShopItem>(view.root) {

	/**
	 * The collapsed height cap in px; content at least this tall gets the show-more controls.
	 */
	var defaultHeight = 550

	/** The measured page height in px, kept so "show more" can restore it. */
	@JvmField
	var contentHeight = 0

	/** The row's views, under the name the expand/collapse listeners use. */
	val binding: WebViewItemBinding
		get() = view

	/**
	 * JavascriptInterface methods are called off the UI thread, so processHeight posts to the UI
	 * thread before touching views. The holder's context must be an Activity for that cast.
	 */
	inner class HeightBridge(val item: CategoryItem) {
		@JavascriptInterface
		fun processHeight(height: String?) {
			(context as Activity).runOnUiThread { addViewWebView(height, this@HeightBridge, this@ShopInfoViewHolder) }
		}
	}

	override fun bind(item: ShopItem) {
		val p = item as CategoryItem
		view.title.visibility = View.GONE
		val params = view.gradient.layoutParams
		params.height = 220
		view.gradient.layoutParams = params
		// Only an item whose count equals CategoryItem.CODE_FIRST shows the section title; all
		// others keep the title hidden.
		if (CategoryItem.CODE_FIRST == p.count) {
			view.title.visibility = View.VISIBLE
			view.title.text = resources?.getString(R.string.titleInfoShop)
		}
		view.webview.settings.javaScriptEnabled = true
		view.webview.isFocusable = false
		view.webview.isFocusableInTouchMode = false
		view.webview.settings.domStorageEnabled = true
		view.webview.settings.setGeolocationEnabled(true)
		view.webview.webChromeClient = ChromeClient()
		// The bridge is bound to this item, so the height callback reads this item's expanded
		// flag.
		view.webview.addJavascriptInterface(HeightBridge(p), "WebViewResizer")
		view.webview.webViewClient = ShopWebViewClient(this, p)
		val data = """<!DOCTYPE html>
<html lang="en">
    <head>
        <meta charset="UTF-8">
        <meta http-equiv="X-UA-Compatible" content="IE=edge">
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
    </head>
    <link href="https://fonts.cdnfonts.com/css/sf-pro-display" rel="stylesheet">
    <style>
        @import url('https://fonts.cdnfonts.com/css/sf-pro-display');

        body {
            margin: 0; padding: 0; font-size: 14; font-family: 'SF Pro Display', sans-serif; font-weight: 400;
        }

        p,span {
            font-size: 14;
            background-color: transparent;
            text-align: left;
            font-weight: 400;
            font-family: 'SF Pro Display', sans-serif;
        }

        img {
            max-width: 96%;
            height: auto;
            margin-left: auto;
            margin-right: auto;
            display: block;
        }

        iframe {
            position: relative;
            width: 100%;
            height: auto;
            max-width: 100%;
        }
    </style>
    <body>
 ${p.label}    </body>
</html>"""
		// The label is placed inside the body and rendered as HTML markup.
		view.webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
		view.expand.setOnClickListener(ItemClickHandler(p, this@ShopInfoViewHolder, 2))
		view.collapse.setOnClickListener(ClickActionListener(p, this@ShopInfoViewHolder, 5))
	}
}

/**
 * Handles the page height reported by the WebViewResizer bridge (CSS px as text): stores it in px as
 * the holder's content height and sizes the WebView like ShopWebViewClient.onPageFinished does,
 * clamped to the holder's default height while the item is collapsed.
 */
fun addViewWebView(height: String?, bridge: ShopInfoViewHolder.HeightBridge, holder: ShopInfoViewHolder) {
	// Null or non-numeric height text, or a holder with no context, returns without changing the
	// layout.
	val cssHeight = height?.trim()?.toFloatOrNull() ?: return
	val context = holder.context ?: return
	// The result is converted by DisplayUtils.dpToPx and truncated to Int. For example, if the
	// conversion yields 900, that is at least the default 550, so the content counts as tall.
	val px = units.DisplayUtils.dpToPx(context, cssHeight).toInt()
	// A zero or negative height keeps the previous size and contentHeight.
	if (px <= 0) return
	holder.contentHeight = px
	val params: ViewGroup.LayoutParams = holder.view.webview.layoutParams
	// For tall content, a collapsed item shows defaultHeight with expand and gradient, and an
	// expanded item shows the full px with collapse. For example, px 900 while collapsed gives a
	// height of 550.
	if (px >= holder.defaultHeight) {
		holder.view.more.visibility = View.VISIBLE
		holder.view.expand.visibility = if (bridge.item.expanded) View.GONE else View.VISIBLE
		holder.view.collapse.visibility = if (bridge.item.expanded) View.VISIBLE else View.GONE
		holder.view.gradient.visibility = if (bridge.item.expanded) View.GONE else View.VISIBLE
		params.height = if (bridge.item.expanded) px else holder.defaultHeight
	} else {
		// Short content fits, so the more area and gradient are hidden and the WebView takes its
		// exact height.
		holder.view.more.visibility = View.GONE
		holder.view.gradient.visibility = View.GONE
		params.height = px
	}
	// Reassigning the params is what applies the new height.
	holder.view.webview.layoutParams = params
}

/*
 * Binds a promotion card: image, title, date range and a short tag line that puts the user's
 * stored name first. The constructor reads that name once from the PrefsStore singleton under key
 * TTTM_NAME, and bind reuses it for every item the holder shows, so a change to the stored value
 * is seen only by holders created afterwards.
 */
package app.preferential.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.contact.PromotionItem;

import app.binding.LayoutViews;

import app.base.ShopItem;
import app.base.ItemViewHolder;

import app.clicks.ClickDispatcher;

import app.core.PrefsStore;

import app.util.text.PhoneUtils;

import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class PreferentialCardHolder extends ItemViewHolder {
    public final LayoutViews binding;
    /**
     * Null only when PrefsStore.instance is still null after the lazy creation; the empty default
     * is used when the key is missing.
     */
    public String name;

    public static final int defaultType = 0;

    public PreferentialCardHolder(LayoutViews layoutViews) {
        super(rootOf(layoutViews));
        this.binding = layoutViews;
        PrefsStore instance;
        Context context = this.context;
        // The singleton is created under the class lock so two holders built at the same time
        // cannot create two stores.
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            instance = PrefsStore.instance;
        }
        this.name = instance != null ? instance.getStringOrDefault("TTTM_NAME", "") : null;
    }

    private static ConstraintLayout rootOf(LayoutViews layoutViews) {
        ConstraintLayout b2;
        switch (layoutViews.variant) {
            case 0:
                b2 = layoutViews.rootLayout;
                break;
            default:
                b2 = layoutViews.rootLayout;
                break;
        }
        Intrinsics.checkNotNullExpressionValue(b2, "binding.root");
        return b2;
    }


    @Override
    public void bind(ShopItem shopItem) {
        String str;
        PromotionItem promotionItem = (PromotionItem) shopItem;
        // The promotion image goes into buttonView, while the click listener below is set on
        // imageView.
        ImageLoader.load(this.context, promotionItem.imageUrl, (ImageView) this.binding.buttonView);

        this.binding.imageView.setOnClickListener(new ClickDispatcher(this, 16));
        PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
        // Show at most two tags, the stored name first when present
        if (PhoneUtils.isNotBlank(this.name)) {

            // When the name is among the tags it is shown first with one other tag. Example: tags
            // [A, B, C] and name B give "B, A"; name A gives "A, B"; tags [A] with name A give
            // just "A".
            if (kotlin.collections.CollectionsKt.contains((Iterable) promotionItem.tags, this.name)) {
                if (promotionItem.tags.size() == 1 && Intrinsics.areEqual(this.name, promotionItem.tags.get(0))) {
                    str = this.name;
                } else if (Intrinsics.areEqual(this.name, promotionItem.tags.get(0))) {
                    str = this.name + ", " + promotionItem.tags.get(1);
                } else {
                    str = this.name + ", " + promotionItem.tags.get(0);
                }
            } else {
                // Name not among the tags: the same rule as the no-name branch below applies.
                int size = promotionItem.tags.size();
                if (size == 0) {
                    str = "";
                } else {
                    if (size != 1) {
                        StringBuilder sb = new StringBuilder();
                        // Only the first two tags are joined; any further tags are dropped.
                        for (int i = 0; i < 2; i++) {
                            sb.append(promotionItem.tags.get(i));
                            sb.append(", ");
                        }
                        // Example: tags [A, B] build "A, B, " (length 6); trim leaves "A, B," and
                        // cutting at 6 - 2 = 4 leaves "A, B".
                        String str2 = kotlin.text.StringsKt.trim((CharSequence) sb).toString().substring(0, sb.length() - 2);
                        Intrinsics.checkNotNullExpressionValue(str2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        str = str2;
                    } else {
                        str = (String) promotionItem.tags.get(0);
                    }
                }
            }
        } else {
            // No stored name: no tags give an empty line, one tag is shown as it is, two or more
            // show the first two joined by a comma.
            int size2 = promotionItem.tags.size();
            if (size2 == 0) {
                str = "";
            } else {
                if (size2 != 1) {
                    StringBuilder sb2 = new StringBuilder();
                    for (int i2 = 0; i2 < 2; i2++) {
                        sb2.append(promotionItem.tags.get(i2));
                        sb2.append(", ");
                    }
                    String str3 = kotlin.text.StringsKt.trim((CharSequence) sb2).toString().substring(0, sb2.length() - 2);
                    Intrinsics.checkNotNullExpressionValue(str3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    str = str3;
                } else {
                    str = (String) promotionItem.tags.get(0);
                }
            }
        }
        ((TextView) this.binding.valueView).setText(promotionItem.title);
        ((TextView) this.binding.tabs).setText(promotionItem.dateRange);
        this.binding.titleView.setText(str);
    }
}

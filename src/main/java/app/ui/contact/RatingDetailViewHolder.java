package app.ui.contact;

import app.base.ItemViewHolder;
import app.binding.RatingDetailShopBinding;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import app.image.ImageLoader;
import app.util.text.PhoneUtils;
import shopevent.LoginRequiredEvent;
import shopevent.ShopRequestEvent;

/**
 * Rating row of the store detail screen. A user who has rated sees those stars fixed; otherwise a
 * star pick is sent as the review (ShopRequestEvent with the star value) when an access token is
 * stored, or asks for sign-in (LoginRequiredEvent) when not.
 */
public final class RatingDetailViewHolder extends ItemViewHolder<RatingItem> {
    public final RatingDetailShopBinding binding;

    public RatingDetailViewHolder(RatingDetailShopBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(RatingItem item) {
        ImageLoader.loadImage(context, item.brandLogo, binding.imgLogo);
        binding.ratingBar.setOnRatingBarChangeListener(null);
        binding.ratingBar.setRating(item.hasRated ? item.rating : 0f);
        binding.ratingBar.setIsIndicator(item.hasRated);
        if (item.hasRated) {
            return;
        }
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (!fromUser || rating < 1f) {
                return;
            }
            PrefsStore prefs = PrefsStore.getInstance(context);
            String token = prefs != null ? prefs.getStringOrDefault("ACCESS_TOKEN", "") : "";
            if (PhoneUtils.isNotBlank(token)) {
                EventBusHelper.getInstance().post(new ShopRequestEvent(String.valueOf((int) rating)));
            } else {
                // The pick is undone until the user has signed in.
                ratingBar.setRating(0f);
                EventBusHelper.getInstance().post(new LoginRequiredEvent());
            }
        });
    }
}

/*
 * Feeds a ViewPager2 carousel of slide images and makes it seem endless by growing its list.
 * submitList keeps two copies of the slides: one is shown and one is held for repeating.
 * onBindViewHolder loads each slide's image and, at the second-to-last row, hands autoScrollTask
 * to the pager, which extends the shown list with the held copy.
 */
package app.contact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.util.LayoutInflaterHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.image.ImageLoader;

import vn.syrimex.welrerix.app.R;

public final class SlideImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Runnable autoScrollTask;
    public List<SlideImageModel> items;
    public ArrayList pendingItems;
    public final ViewPager2 viewPager;

    public SlideImageAdapter(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        this.items = new ArrayList<>();
        this.pendingItems = new ArrayList();
        // This task is posted to the pager when binding reaches the second-to-last item.
        // It appends the pending slides again, so the carousel can keep moving forward.
        this.autoScrollTask = () -> {
            // Each run adds one full round. With three slides, the list grows from 3 to 6 when row
            // 1 is bound, then from 6 to 9 when row 4 is bound.
            items.addAll(pendingItems);
            notifyDataSetChanged();
        };
    }

    /** Shows list from the first slide; the same slides are appended again near the end. */
    public final void submitList(List<SlideImageModel> list) {
        // Both lists are new copies, so rounds appended earlier are dropped and later structural
        // changes to the caller's list do not reach the pager.
        this.items = new ArrayList<>(list);
        this.pendingItems = new ArrayList(list);
        notifyDataSetChanged();
    }

    public final class SlideViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView image;

        public SlideViewHolder(CardView card, ImageView image) {
            super(card);
            this.card = card;
            this.image = image;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlideViewHolder slideViewHolder = (SlideViewHolder) holder;
        SlideImageModel slideImageModel = this.items.get(position);
        Intrinsics.checkNotNullParameter(slideImageModel, "model");
        CardView cardView = slideViewHolder.card;
        String imageUrl = slideImageModel.imageUrl;
        ImageView imageView = slideViewHolder.image;
        ImageLoader.load(cardView.getContext(), imageUrl, imageView);
        // Lists of zero or one slide never match this check, so they never grow, and rebinding
        // this row before the list grows posts the task again. Posting defers the change past the
        // current bind, since RecyclerView rejects notifyDataSetChanged during layout.
        if (position == this.items.size() - 2) {
            this.viewPager.post(this.autoScrollTask);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The inflated root must be a CardView; a missing imgImage child throws with its resource
        // name.
        View inflate = LayoutInflaterHelper.inflate(parent, R.layout.item_slide_image, parent, false);
        int imageId = R.id.imgImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, imageId);
        if (imageView != null) {
            return new SlideViewHolder((CardView) inflate, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(imageId)));
    }
}

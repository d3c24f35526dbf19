/*
 * Inflates the industry choice screen and binds its back icon, list and save text as a ViewBinding
 * whose root is the ConstraintLayout. The private constructor leaves inflate as the only way to
 * get one. inflate fails before construction if any of the three views is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

/** View binding of activity_your_industry: back icon, save text and the interest chips. */
public final class YourIndustryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgBack;
    public final RecyclerView recyclerView;
    public final TextView txtSave;

    private YourIndustryBinding(ConstraintLayout root, ImageView imgBack, RecyclerView recyclerView, TextView txtSave) {
        this.root = root;
        this.imgBack = imgBack;
        this.recyclerView = recyclerView;
        this.txtSave = txtSave;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static YourIndustryBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_your_industry, null, false);
        ImageView imgBack = ViewBindings.findChildViewById(v, R.id.imgBack);
        RecyclerView recyclerView = ViewBindings.findChildViewById(v, R.id.recyclerView);
        TextView txtSave = ViewBindings.findChildViewById(v, R.id.txtSave);
        // The nested test picks the first missing view in the order imgBack, recyclerView,
        // txtSave. 0 means all three were found, since no resource id is 0. If recyclerView and
        // txtSave are both missing, the message names only recyclerView.
        int missingId = imgBack == null ? R.id.imgBack : recyclerView == null ? R.id.recyclerView
                : txtSave == null ? R.id.txtSave : 0;
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(missingId));
        }
        return new YourIndustryBinding((ConstraintLayout) v, imgBack, recyclerView, txtSave);
    }
}

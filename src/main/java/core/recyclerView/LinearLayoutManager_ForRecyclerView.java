/*
 * LinearLayoutManager that can be created from XML attributes and always reports that it does not
 * support predictive item animations.
 */
package core.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LinearLayoutManager_ForRecyclerView extends LinearLayoutManager {


    public LinearLayoutManager_ForRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

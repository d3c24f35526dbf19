package rating;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.ymb.ratingbar_lib.RatingBar;

import app.ui.listeners.ClickDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import vn.syrimex.welrerix.app.R;

/**
 * Star rating dialog of a store: "submit" runs onSubmit (which reads ratingBar), then clears the
 * stars and closes (ClickDispatcher case 20).
 */
public final class RatingDialog extends Dialog {
    public final Function0<Unit> onSubmit;
    public final RatingBar ratingBar;

    public RatingDialog(Activity activity, Function0<Unit> onSubmit) {
        super(activity);
        this.onSubmit = onSubmit;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        ratingBar = findViewById(R.id.ratingBar);
        findViewById(R.id.btnSubmit).setOnClickListener(new ClickDispatcher(this, 20));
    }
}

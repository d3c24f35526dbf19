/*
 * Shows a password field and waits on the event bus for the result of the check. The confirm
 * button hands off to ClickDispatcher2 case 6 with this fragment. The answer arrives as
 * PasswordCheckedEvent on the main thread, and this fragment is subscribed only between onStart
 * and onStop, so it can react only while it is started.
 */
package password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseFragment;
import app.binding.LayoutInputBinding;
import app.clicks.ClickDispatcher2;
import app.core.EventBusHelper;
import vn.syrimex.welrerix.app.R;

/**
 * Asks the user to re-enter the password before going on: the confirm button is
 * ClickDispatcher2 case 6, which sends PasswordRequest. An accepted password ends the host
 * activity with RESULT_OK; a refused one shows the server message under the field.
 */
public final class PasswordFragment extends BaseFragment {
    /**
     * Set in onCreateView; it is null before then, which the event handler relies on not happening
     * while registered.
     */
    public LayoutInputBinding binding;
    /**
     * The context kept from onAttach, for code that needs the host outside the view callbacks.
     */
    public Context hostContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_password, container, false);
        // The input row is an included layout, so it is bound from the includePass view and not
        // from the fragment's root.
        binding = LayoutInputBinding.bind(root.findViewById(R.id.includePass));
        binding.txtTitle.setText(R.string.password_acc);
        // Combining TYPE_CLASS_TEXT with the password variation makes the field mask the typed
        // characters.
        binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.findViewById(R.id.btnConfirm).setOnClickListener(new ClickDispatcher2(this, 6));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so the bus does not keep a reference to this
        // fragment while it is stopped.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onStop() {
        EventBusHelper.getInstance().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(PasswordCheckedEvent event) {
        if (event.accepted) {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        } else {
            // The error is shown in three ways at once: the message, the visible error text and
            // the red field background. None of these is reset here on a later success.
            binding.txtError.setText(event.message);
            binding.txtError.setVisibility(View.VISIBLE);
            binding.editText.setBackgroundResource(R.drawable.bg_edt_error);
        }
    }
}

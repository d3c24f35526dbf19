/*
 * Shows the current center's contact details and keeps them current. onCreateView inflates the
 * layout and builds the binding, then onViewCreated fills the views from values cached in
 * PrefsStore and wires the click, long-click and refresh listeners. onResume requests fresh
 * details when a CENTER_ID is stored. Between onStart and onStop the fragment is registered on the
 * shared EventBusHelper. While registered, a ContactEvent rewrites the views, the coordinates and
 * the store keys that onViewCreated reads, and a RefreshEvent only stops the refresh spinner.
 */
package app.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import app.base.BaseFragment;
import app.binding.ContactFragmentBinding;
import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher2;
import app.clicks.ClickDispatcher;
import app.clicks.NavigationClickListener;
import app.events.RefreshEvent;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import app.screens.NotifyRefreshListener;
import app.util.text.PhoneUtils;
import app.util2.CoroutineLauncher;
import android.content.Intent;
import android.net.Uri;
import androidx.viewbinding.ViewBindings;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import vn.syrimex.welrerix.app.R;

/**
 * Fragment showing the contact details of the current center.
 */
public final class ContactFragment extends BaseFragment {
    /**
     * Set only by onCreateView; every other method dereferences it, so they all need the view to
     * have been created first.
     */
    public ContactFragmentBinding binding;
    /**
     * Center position, filled from the stored TTTM_LAT and TTTM_LONG in onViewCreated and replaced
     * as a pair by each ContactEvent whose two coordinates both parse.
     */
    public Double centerLatitude;
    public Double centerLongitude;
    public static final int DEFAULT_VALUE = 0;

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own getLayoutInflater instead of the inflater argument,
        // which is only null-checked; attachToRoot is false, so the container only supplies layout
        // params.
        View view = getLayoutInflater().inflate(R.layout.fragment_contact, container, false);
        // Every required child is looked up in turn; the id of the first missing one is reported.
        int id = R.id.address;
        TextView address = (TextView) ViewBindings.findChildViewById(view, R.id.address);
        if (address != null) {
            id = R.id.chatbotButton;
            MaterialButton chatbotButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.chatbotButton);
            if (chatbotButton != null) {
                id = R.id.e;
                // The views e, f, o, middle and top are only checked for presence; none of them is
                // kept in the binding.
                if (ViewBindings.findChildViewById(view, R.id.e) != null) {
                    id = R.id.email;
                    TextView email = (TextView) ViewBindings.findChildViewById(view, R.id.email);
                    if (email != null) {
                        id = R.id.f;
                        if (ViewBindings.findChildViewById(view, R.id.f) != null) {
                            id = R.id.facebook;
                            TextView facebook = (TextView) ViewBindings.findChildViewById(view, R.id.facebook);
                            if (facebook != null) {
                                id = R.id.map;
                                TextView map = (TextView) ViewBindings.findChildViewById(view, R.id.map);
                                if (map != null) {
                                    id = R.id.middle;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.middle) != null) {
                                        id = R.id.o;
                                        if (ViewBindings.findChildViewById(view, R.id.o) != null) {
                                            id = R.id.open;
                                            TextView open = (TextView) ViewBindings.findChildViewById(view, R.id.open);
                                            if (open != null) {
                                                id = R.id.phone;
                                                MaterialButton phone = (MaterialButton) ViewBindings.findChildViewById(view, R.id.phone);
                                                if (phone != null) {
                                                    // The layout root must be a SwipeRefreshLayout, or
                                                    // this cast throws ClassCastException.
                                                    SwipeRefreshLayout root = (SwipeRefreshLayout) view;
                                                    id = R.id.title;
                                                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                    if (title != null) {
                                                        id = R.id.top;
                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top) != null) {
                                                            id = R.id.zalo;
                                                            TextView zalo = (TextView) ViewBindings.findChildViewById(view, R.id.zalo);
                                                            if (zalo != null) {
                                                                // Reached only when all fourteen lookups found a
                                                                // view; root is passed twice, once as the root view
                                                                // and once among the children.
                                                                this.binding = new ContactFragmentBinding(root, address,
                                                                        chatbotButton, email, facebook, map, open, phone,
                                                                        root, title, zalo);
                                                                return root;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // E.g. with title absent, id was last set to R.id.title, so the message names that
        // resource even though phone and every earlier view were found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Needs the binding from onCreateView; each value is reread through PrefsStore.holder with
        // getActivity or getContext, which return null once the fragment is detached.
        TextView title = this.binding.title;
        PrefsStore store = PrefsStore.holder.get(this.getActivity());
        // A null store gives setText(null), and an absent key gives the empty default.
        title.setText(store != null ? store.getStringOrDefault("TTTM_NAME", "") : null);
        store = PrefsStore.holder.get(this.getContext());
        // formatPhone receives null when the holder returns no store.
        this.binding.phone.setText(CoroutineLauncher.formatPhone(store != null ? store.getStringOrDefault("PHONE", "") : null));
        this.binding.phone.setOnClickListener(new ClickDispatcher2(this, 5));
        this.binding.phone.setOnLongClickListener(new LogExportLongClickListener(this));
        store = PrefsStore.holder.get(this.getContext());
        String email = store != null ? store.getStringOrDefault("EMAIL", "") : null;
        // When PhoneUtils.isBlank reports EMAIL blank, EMAIL_INFO is shown instead; the same
        // fallback from ADDRESS to ADDRESS_INFO is applied below.
        if (PhoneUtils.isBlank(email)) {
            store = PrefsStore.holder.get(this.getContext());
            email = store != null ? store.getStringOrDefault("EMAIL_INFO", "") : null;
            this.binding.email.setText(email);
        } else {
            this.binding.email.setText(email);
        }

        store = PrefsStore.holder.get(this.getContext());
        TextView facebook = this.binding.facebook;
        facebook.setText(store != null ? store.getStringOrDefault("FACEBOOK_LABEL", "") : null);
        // FACEBOOK is read at click time, so a URL saved later by a ContactEvent is used without
        // rebuilding the view.
        this.binding.facebook.setOnClickListener(v -> {
            // Opens the center's Facebook page; a missing URL or no app to open it does nothing.
            PrefsStore prefs = PrefsStore.holder.get(this.getContext());
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(prefs != null ? prefs.getStringOrDefault("FACEBOOK", "") : "")));
            } catch (Exception e) {
            }
        });
        store = PrefsStore.holder.get(this.getContext());
        TextView zalo = this.binding.zalo;
        zalo.setText(store != null ? store.getStringOrDefault("ZALO_LABEL", "") : null);
        this.binding.zalo.setOnClickListener(new ClickDispatcher(this, 5));
        store = PrefsStore.holder.get(this.getContext());
        String openTime = store != null ? store.getStringOrDefault("OPEN_TIME", "") : null;
        this.binding.open.setText(openTime);
        store = PrefsStore.holder.get(this.getContext());
        String address = store != null ? store.getStringOrDefault("ADDRESS", "") : null;
        if (PhoneUtils.isBlank(address)) {
            store = PrefsStore.holder.get(this.getContext());
            address = store != null ? store.getStringOrDefault("ADDRESS_INFO", "") : null;
        }

        // requireContext throws IllegalStateException if the fragment has no context, whereas the
        // getContext calls above just pass null to the holder.
        store = PrefsStore.holder.get(this.requireContext());
        String latitude = null;
        if (store != null) {
            latitude = store.getStringOrDefault("TTTM_LAT", "");
        }

        // Only non-blank text is parsed; a parse failure is swallowed and leaves centerLatitude as
        // it was, which on a reused fragment instance can be a value from an earlier view.
        if (PhoneUtils.isNotBlank(latitude)) {
            try {
                this.centerLatitude = latitude != null ? Double.valueOf(Double.parseDouble(latitude)) : null;
            } catch (Exception e) {
            }
        }

        Context context = this.requireContext();
        // Gets the shared store by lazy creation under the class lock instead of through the
        // holder used above; once set, the one instance is returned to every later caller.
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            store = PrefsStore.instance;
        }
        String longitude = null;
        if (store != null) {
            longitude = store.getStringOrDefault("TTTM_LONG", "");
        }

        // Same rule as for latitude: the value is parsed only when not blank, and a failure is
        // ignored.
        if (PhoneUtils.isNotBlank(longitude)) {
            try {
                this.centerLongitude = longitude != null ? Double.valueOf(Double.parseDouble(longitude)) : null;
            } catch (Exception e) {
            }
        }

        // Without both stored coordinates, fall back to a fixed default location.
        if (this.centerLatitude == null || this.centerLongitude == null) {
            // Both coordinates are reset even when one of them parsed; e.g. a valid TTTM_LAT with
            // an unparseable TTTM_LONG still yields the default pair.
            this.centerLatitude = 21.0227788;
            this.centerLongitude = 105.8194541;
        }

        this.binding.address.setText(address);
        this.binding.map.setOnClickListener(new ActionClickListener(this, 5));
        // The spinner is colored from a resource and explicitly turned off; a pull starts it, and
        // the ContactEvent and RefreshEvent handlers stop it.
        this.binding.swipeRefresh.setColorSchemeColors(this.requireContext().getColor(R.color.colorD2232A));
        this.binding.swipeRefresh.setRefreshing(false);
        this.binding.swipeRefresh.setOnRefreshListener(new NotifyRefreshListener(this, 9));
        this.binding.chatbotButton.setOnClickListener(new NavigationClickListener(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // requireActivity throws IllegalStateException when the fragment is detached; the activity
        // is used only if the shared store does not exist yet.
        FragmentActivity activity = this.requireActivity();
        String centerId = null;
        PrefsStore store;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(activity);
            }
            store = PrefsStore.instance;
        }
        if (store != null) {
            centerId = store.getStringOrDefault("CENTER_ID", "");
        }

        // Every resume with a non-blank stored CENTER_ID starts a new CenterDetailRequest; with no
        // id, nothing is requested and the cached values stay on screen.
        if (PhoneUtils.isNotBlank(centerId)) {
            new CenterDetailRequest(centerId).execute();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper eventBus;
        // The shared bus is created on first use under the class lock; registering here and
        // unregistering in onStop means the subscribers below receive events only while the
        // fragment is started.
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBus = EventBusHelper.instance;
        }
        if (eventBus != null) {
            eventBus.register(this);
        }

    }

    @Override
    public void onStop() {
        EventBusHelper eventBus;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBus = EventBusHelper.instance;
        }
        if (eventBus != null) {
            eventBus.unregister(this);
        }

        // Unregisters from the same shared bus instance that onStart registered with.
        super.onStop();
    }

    /**
     * Runs on the main thread, as the subscription asks, so it may touch views. It stops the
     * spinner and shows the event's CenterDetail. It then stores the fields under the keys that
     * onViewCreated and onResume read, so a recreated view starts from this data.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(ContactEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.binding.swipeRefresh.setRefreshing(false);
        this.binding.title.setText(event.getModel().name);
        this.binding.phone.setText(CoroutineLauncher.formatPhone(event.getModel().phone));
        String email = event.getModel().email;
        // Unlike onViewCreated, only a null email falls back to emailInfo; an empty one is shown
        // as it is, and the address below follows the same rule.
        this.binding.email.setText(email == null ? event.getModel().emailInfo : email);
        this.binding.facebook.setText(event.getModel().facebookLabel);
        this.binding.zalo.setText(event.getModel().zaloLabel);
        String address = event.getModel().address;
        this.binding.address.setText(address == null ? event.getModel().addressInfo : address);
        this.binding.open.setText(event.getModel().openTime);
        // The directions follow the mall shown, also one found after this view was made.
        try {
            // Latitude is parsed into a local first, so if either string is null or not numeric,
            // parseDouble throws, neither field changes and the pair never mixes old and new
            // values.
            Double latitude = Double.valueOf(Double.parseDouble(event.getModel().latitude));
            this.centerLongitude = Double.valueOf(Double.parseDouble(event.getModel().longitude));
            this.centerLatitude = latitude;
        } catch (Exception e) {
        }
        // Each of the following writes is skipped when the holder returns no store.
        PrefsStore store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            // CENTER_DETAIL_LOGO, SLUG_CENTER, ZALO, HAVE_BEACON and HAVE_CHATBOT are stored here
            // but not read anywhere in this class.
            store.putString("CENTER_DETAIL_LOGO", event.getModel().logo);
        }

        store = PrefsStore.holder.get(this.getActivity());
        if (store != null) {
            store.putString("TTTM_NAME", event.getModel().name);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("SLUG_CENTER", event.getModel().slug);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            // The raw coordinate strings are stored even when they failed to parse above, so a
            // later onViewCreated may fall back to the default pair.
            store.putString("TTTM_LAT", event.getModel().latitude);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("TTTM_LONG", event.getModel().longitude);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("ADDRESS", event.getModel().address);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("EMAIL", event.getModel().email);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("ZALO", event.getModel().zalo);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("ZALO_LABEL", event.getModel().zaloLabel);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("FACEBOOK", event.getModel().facebook);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("FACEBOOK_LABEL", event.getModel().facebookLabel);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("EMAIL_INFO", event.getModel().emailInfo);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("PHONE", event.getModel().phone);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("ADDRESS_INFO", event.getModel().addressInfo);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            // This stored id is what the next onResume sends in its CenterDetailRequest.
            store.putString("CENTER_ID", event.getModel().getCenterId());
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putString("OPEN_TIME", event.getModel().openTime);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putBoolean("HAVE_BEACON", event.getModel().haveBeacon);
        }

        store = PrefsStore.holder.get(this.getContext());
        if (store != null) {
            store.putBoolean("HAVE_CHATBOT", event.getModel().haveChatbot);
        }

    }

    /**
     * Only stops the spinner; nothing carried by the RefreshEvent is used.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(RefreshEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.binding.swipeRefresh.setRefreshing(false);
    }
}

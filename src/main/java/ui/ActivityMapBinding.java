/*
 * Binds the map screen's view tree to typed fields in one pass. inflate builds the layout and
 * hands it to bind, which casts the root and lets the constructor look up each required view
 * through find. Each nested class does the same for one included section, searching only inside
 * that section's root. Any missing id stops binding with a NullPointerException that names the
 * resource, so a binding that was built has found every view it looks up. The only state is the
 * views themselves.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zalsarex.vhmnavigationsdk.ui.view.InputSearchView;

import vn.syrimex.welrerix.app.R;

/**
 * View binding of activity_map, the navigation SDK's map screen: the headers, the panels over the
 * map, the fragment container and the event and toast bottom sheets.
 */
public final class ActivityMapBinding implements ViewBinding {
    /**
     * Outer root, returned by getRoot; the constructor's lookups all search beneath it.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Bound directly rather than wrapped in a nested binding.
     */
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Each section field from here to searchView wraps the view found under that section's id in
     * its own nested binding, built once in the constructor.
     */
    @NonNull
    public final NormalHeader normalHeader;
    @NonNull
    public final SearchHeader searchHeader;
    @NonNull
    public final RouteHeader routeHeader;
    @NonNull
    public final DirectionHeader directionHeader;
    @NonNull
    public final DetailPanel detailPanel;
    @NonNull
    public final RoutePanel routePanel;
    @NonNull
    public final EmptyState emptyState;
    @NonNull
    public final NoInternetConnection layoutNoInternetConnection;
    @NonNull
    public final OverlayView overlayView;
    @NonNull
    public final SearchView searchView;
    /**
     * The sheet texts below are looked up from the outer root, not from inside this sheet, so if
     * an id occurs twice in the tree the first match is bound.
     */
    @NonNull
    public final LinearLayout bottomEven;
    @NonNull
    public final TextView eventTitle;
    @NonNull
    public final TextView eventContent;
    @NonNull
    public final LinearLayout bottomToast;
    @NonNull
    public final TextView toastTitle;
    @NonNull
    public final TextView toastContent;
    /**
     * Looked up from the outer root like the sheet texts.
     */
    @NonNull
    public final ImageView imgClose;

    /**
     * Private, so instances come only through bind or inflate. Views are looked up in field order,
     * and the first missing id throws before later fields are set, so no half-built binding is
     * returned.
     */
    private ActivityMapBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.frameContainer = find(rootView, R.id.frame_container);
        // find's type parameter is inferred from the nested constructor's argument, so a view of
        // another class under this id throws ClassCastException at this call, not inside find.
        this.normalHeader = new NormalHeader(find(rootView, R.id.normal_header));
        this.searchHeader = new SearchHeader(find(rootView, R.id.search_header));
        this.routeHeader = new RouteHeader(find(rootView, R.id.route_header));
        this.directionHeader = new DirectionHeader(find(rootView, R.id.layout_direction));
        this.detailPanel = new DetailPanel(find(rootView, R.id.layout_detail));
        this.routePanel = new RoutePanel(find(rootView, R.id.panel_container));
        this.emptyState = new EmptyState(find(rootView, R.id.empty_layout));
        this.layoutNoInternetConnection = new NoInternetConnection(find(rootView, R.id.layout_no_internet_connection));
        this.overlayView = new OverlayView(find(rootView, R.id.overlay_layout));
        this.searchView = new SearchView(find(rootView, R.id.search_layout));
        this.bottomEven = find(rootView, R.id.bottom_even);
        this.eventTitle = find(rootView, R.id.event_title);
        this.eventContent = find(rootView, R.id.event_content);
        this.bottomToast = find(rootView, R.id.bottom_toast);
        this.toastTitle = find(rootView, R.id.toast_title);
        this.toastContent = find(rootView, R.id.toast_content);
        this.imgClose = find(rootView, R.id.img_close);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent, and the caller must place the returned root itself.
     */
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_map, null, false));
    }

    /**
     * Throws ClassCastException when the view is not a CoordinatorLayout, and NullPointerException
     * from the constructor when a required id is absent.
     */
    @NonNull
    public static ActivityMapBinding bind(@NonNull View rootView) {
        return new ActivityMapBinding((CoordinatorLayout) rootView);
    }

    /** Finds a view of the layout; a missing id means another layout was bound, as in generated bindings. */
    private static <T extends View> T find(View root, int id) {
        // ViewBindings.findChildViewById searches only the children of root, never root itself, so
        // an id carried by root is not found; SearchHeader relies on this.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the id into its full package:type/name form for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /** Title bar shown over the map: back, mall name, search button. */
    public static final class NormalHeader implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;
        @NonNull
        public final FrameLayout frameBack;
        @NonNull
        public final TextView txtTitle;
        @NonNull
        public final LinearLayout linearSearch;

        /**
         * Package-private, so only the outer constructor creates it, passing the view found under
         * normal_header.
         */
        NormalHeader(@NonNull LinearLayout rootView) {
            this.rootView = rootView;
            // Searches only under this header's root; RouteHeader's back button uses the separate
            // id route_frame_back.
            this.frameBack = find(rootView, R.id.frame_back);
            this.txtTitle = find(rootView, R.id.txt_title);
            this.linearSearch = find(rootView, R.id.linear_search);
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** Search bar with its result tabs (stores, public places, columns) and result count. */
    public static final class SearchHeader implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;
        /**
         * The same object as rootView; see the constructor.
         */
        @NonNull
        public final LinearLayout layoutSearch;
        @NonNull
        public final InputSearchView inputSearch;
        @NonNull
        public final TextView txtCancel;
        @NonNull
        public final TabLayout searchTabs;
        @NonNull
        public final RelativeLayout searchResultContainer;
        @NonNull
        public final TextView txtSearchResult;

        SearchHeader(@NonNull LinearLayout rootView) {
            this.rootView = rootView;
            // The search bar is the header's own root, as a binding names a root view with an id.
            this.layoutSearch = rootView;
            // The remaining lookups search the header's children, and a missing one throws as in
            // the outer binding.
            this.inputSearch = find(rootView, R.id.input_search);
            this.txtCancel = find(rootView, R.id.txt_cancel);
            this.searchTabs = find(rootView, R.id.search_tabs);
            this.searchResultContainer = find(rootView, R.id.search_result_container);
            this.txtSearchResult = find(rootView, R.id.txt_search_result);
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** Start and end of the chosen route. */
    public static final class RouteHeader implements ViewBinding {
        /**
         * Unlike NormalHeader, this section and the ones after it keep their root as a public
         * field, which getRoot also returns.
         */
        @NonNull
        public final RelativeLayout routeContainer;
        @NonNull
        public final FrameLayout frameBack;
        @NonNull
        public final TextView txtStartName;
        @NonNull
        public final TextView txtEndName;

        RouteHeader(@NonNull RelativeLayout routeContainer) {
            this.routeContainer = routeContainer;
            // Looked up under the route header's root only, so a view with this id elsewhere on
            // the screen is not bound.
            this.frameBack = find(routeContainer, R.id.route_frame_back);
            this.txtStartName = find(routeContainer, R.id.txt_start_name);
            this.txtEndName = find(routeContainer, R.id.txt_end_name);
        }

        @Override
        @NonNull
        public RelativeLayout getRoot() {
            return routeContainer;
        }
    }

    /** From and to of a direction on the map. */
    public static final class DirectionHeader implements ViewBinding {
        @NonNull
        public final RelativeLayout layoutDirection;
        @NonNull
        public final TextView textFrom;
        @NonNull
        public final TextView textTo;

        /**
         * Both texts must lie inside layout_direction; matching ids elsewhere in the screen are
         * not found.
         */
        DirectionHeader(@NonNull RelativeLayout layoutDirection) {
            this.layoutDirection = layoutDirection;
            this.textFrom = find(layoutDirection, R.id.text_from);
            this.textTo = find(layoutDirection, R.id.text_to);
        }

        @Override
        @NonNull
        public RelativeLayout getRoot() {
            return layoutDirection;
        }
    }

    /** Detail of a selected place. */
    public static final class DetailPanel implements ViewBinding {
        @NonNull
        public final RelativeLayout layoutDetail;

        /**
         * No child lookups, so this binding cannot fail once the outer find has found its root;
         * OverlayView and SearchView work the same way.
         */
        DetailPanel(@NonNull RelativeLayout layoutDetail) {
            this.layoutDetail = layoutDetail;
        }

        @Override
        @NonNull
        public RelativeLayout getRoot() {
            return layoutDetail;
        }
    }

    /** Route information panel with its status rows. */
    public static final class RoutePanel implements ViewBinding {
        @NonNull
        public final RelativeLayout panelContainer;
        @NonNull
        public final LinearLayout statusLayout;

        RoutePanel(@NonNull RelativeLayout panelContainer) {
            this.panelContainer = panelContainer;
            // status_layout must be a LinearLayout below panel_container; a view of another type
            // throws ClassCastException at this assignment.
            this.statusLayout = find(panelContainer, R.id.status_layout);
        }

        @Override
        @NonNull
        public RelativeLayout getRoot() {
            return panelContainer;
        }
    }

    /** Shown when a search finds nothing, with the searched keyword. */
    public static final class EmptyState implements ViewBinding {
        @NonNull
        public final LinearLayout emptyLayout;
        @NonNull
        public final TextView txtKeyword;

        EmptyState(@NonNull LinearLayout emptyLayout) {
            this.emptyLayout = emptyLayout;
            // Searched within the empty layout only.
            this.txtKeyword = find(emptyLayout, R.id.txt_keyword);
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return emptyLayout;
        }
    }

    /** Shown when the map data cannot be downloaded, with a retry button. */
    public static final class NoInternetConnection implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;
        @NonNull
        public final Button btnTryAgain;

        NoInternetConnection(@NonNull LinearLayout rootView) {
            this.rootView = rootView;
            // btn_try_again must be a Button or a subclass of it, or this assignment throws
            // ClassCastException.
            this.btnTryAgain = find(rootView, R.id.btn_try_again);
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** Layer over the map hidden when the search screen opens. */
    public static final class OverlayView implements ViewBinding {
        @NonNull
        public final RelativeLayout overlayLayout;

        OverlayView(@NonNull RelativeLayout overlayLayout) {
            this.overlayLayout = overlayLayout;
        }

        @Override
        @NonNull
        public RelativeLayout getRoot() {
            return overlayLayout;
        }
    }

    /** Layer shown when the search screen opens. */
    public static final class SearchView implements ViewBinding {
        @NonNull
        public final LinearLayout searchLayout;

        SearchView(@NonNull LinearLayout searchLayout) {
            this.searchLayout = searchLayout;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return searchLayout;
        }
    }
}

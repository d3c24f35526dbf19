/*
 * Binds the map screen's layout to typed fields. inflate creates the tree and bind wraps its root,
 * and the private constructor then looks up every view once by id. The nested bindings each take a
 * sheet or include root and do their own lookups inside it, so the same id could occur in another
 * sheet without clashing. Unlike the mall choice binding, nothing here checks for missing views.
 */
package app.map.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zalsarex.vhmnavigationsdk.ui.view.ListFloorView;

import vn.syrimex.welrerix.app.R;

/**
 * View binding of fragment_vhm_map, the map screen: the map, the floor picker, the location and
 * save buttons with their tooltip, and the four bottom sheets (picked area, route info, route
 * start, search).
 */
public final class FragmentVhmMapBinding {
    public final CoordinatorLayout root;
    public final FragmentContainerView googleMap;
    public final ListFloorView listFloorView;
    public final TextView tooltipView;
    public final ImageView tooltipArrow;
    public final ImageView btnSaveLocation;
    public final ImageView currentLocationButton;
    public final TextView btnChooseDirection;
    public final TextView btnShowMap;
    public final LinearLayout mainSheet;
    public final TextView txtAreaName;
    public final AppCompatButton btnDirection;
    public final LinearLayout routeInfoSheet;
    public final RouteSheetBinding routeSheet;
    public final HaveFunBinding haveFunLayout;
    public final LinearLayout routeDoneSheet;
    public final RouteDoneBinding screenBinding;
    public final LinearLayout searchSheet;
    public final TextView btnCollapseSearch;

    /**
     * findViewById is generic, so each result is cast to its field's type: a view of another class
     * throws ClassCastException here, while an id not in the tree leaves its field null.
     */
    private FragmentVhmMapBinding(CoordinatorLayout root) {
        this.root = root;
        // googleMap is the container that holds the map fragment; the map itself is not reached
        // through this binding.
        this.googleMap = root.findViewById(R.id.googleMap);
        this.listFloorView = root.findViewById(R.id.listFloorView);
        this.tooltipView = root.findViewById(R.id.tooltipView);
        this.tooltipArrow = root.findViewById(R.id.tooltipArrow);
        this.btnSaveLocation = root.findViewById(R.id.btnSaveLocation);
        this.currentLocationButton = root.findViewById(R.id.currentLocationButton);
        this.btnChooseDirection = root.findViewById(R.id.btnChooseDirection);
        this.btnShowMap = root.findViewById(R.id.btnShowMap);
        this.mainSheet = root.findViewById(R.id.mainSheet);
        this.txtAreaName = root.findViewById(R.id.txtAreaName);
        this.btnDirection = root.findViewById(R.id.btnDirection);
        this.routeInfoSheet = root.findViewById(R.id.routeInfoSheet);
        // Order matters: routeInfoSheet must be assigned first, because RouteSheetBinding searches
        // only inside that sheet, and a null sheet would throw when its constructor calls
        // findViewById.
        this.routeSheet = new RouteSheetBinding(this.routeInfoSheet);
        // The include is looked up and passed straight in with no field of its own; if it is
        // absent, HaveFunBinding's constructor throws on the null root.
        this.haveFunLayout = new HaveFunBinding(root.findViewById(R.id.haveFunLayout));
        this.routeDoneSheet = root.findViewById(R.id.routeDoneSheet);
        // Like routeSheet, this needs routeDoneSheet assigned first and searches only inside it.
        this.screenBinding = new RouteDoneBinding(this.routeDoneSheet);
        this.searchSheet = root.findViewById(R.id.searchSheet);
        this.btnCollapseSearch = root.findViewById(R.id.btnCollapseSearch);
    }

    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Inflating with attachToRoot false returns the layout root itself for bind to cast; attaching
     * is done separately when asked.
     */
    public static FragmentVhmMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_vhm_map, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws ClassCastException unless the view is the layout's CoordinatorLayout root.
     */
    public static FragmentVhmMapBinding bind(View view) {
        return new FragmentVhmMapBinding((CoordinatorLayout) view);
    }

    /** The route info sheet: destination logo and name, walking time, floor rows, route messages. */
    public static final class RouteSheetBinding {
        public final LinearLayout root;
        public final ImageView logoImage;
        public final TextView endNameText;
        public final TextView durationText;
        public final ImageView btnCloseRoute;
        public final LinearLayout floorFirstRow;
        public final LinearLayout floorSecondRow;
        public final TextView toastTitle;
        public final TextView toastContent;

        /**
         * Each lookup is scoped to this sheet's root, so only views inside the route info sheet
         * are found.
         */
        public RouteSheetBinding(LinearLayout root) {
            this.root = root;
            this.logoImage = root.findViewById(R.id.logoImage);
            this.endNameText = root.findViewById(R.id.endNameText);
            this.durationText = root.findViewById(R.id.durationText);
            this.btnCloseRoute = root.findViewById(R.id.btnCloseRoute);
            this.floorFirstRow = root.findViewById(R.id.floorFirstRow);
            this.floorSecondRow = root.findViewById(R.id.floorSecondRow);
            this.toastTitle = root.findViewById(R.id.toastTitle);
            this.toastContent = root.findViewById(R.id.toastContent);
        }
    }

    /** The greeting under the route messages. */
    public static final class HaveFunBinding {
        public final LinearLayout root;
        public final TextView haveFunContainer;
        public final TextView haveFunText;

        public HaveFunBinding(LinearLayout root) {
            this.root = root;
            this.haveFunContainer = root.findViewById(R.id.haveFunContainer);
            this.haveFunText = root.findViewById(R.id.haveFunText);
        }
    }

    /** The route start sheet: store logo, store name and the done button. */
    public static final class RouteDoneBinding {
        public final LinearLayout root;
        public final ImageView txtTitle;
        public final TextView txtError;
        public final AppCompatButton btnDone;

        public RouteDoneBinding(LinearLayout root) {
            this.root = root;
            // txtTitle holds the ImageView with id imgStoreLogo, and txtError holds the TextView
            // with id txtStoreName.
            this.txtTitle = root.findViewById(R.id.imgStoreLogo);
            this.txtError = root.findViewById(R.id.txtStoreName);
            this.btnDone = root.findViewById(R.id.btnDone);
        }
    }
}

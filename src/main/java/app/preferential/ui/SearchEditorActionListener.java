/*
 * Handles the keyboard search action for two screens, chosen by the type given to the constructor:
 * 0 casts the target to PreferentialSearchActivity, any other value to SearchHomeActivity. In
 * both, the query text is trimmed, the keyboard hidden and focus cleared, and a blank query only
 * shows the data_illegal toast. A valid promotion search resets paging, empties the list, shows a
 * waiting dialog through EventBusHelper and requests page 1; a valid home search instead posts an
 * EventQuerySearchHome with the keyword on the event bus.
 */
package app.preferential.ui;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.PromotionRequest;
import app.contact.StorePromotionsRequest;


import app.base.ItemList2;
import app.base.BaseActivity;

import app.core.EventBusHelper;

import app.search.EventQuerySearchHome;

import app.util.InstallationsComponents;

import app.util.text.PhoneUtils;

import app.binding.SearchScreenBinding;
import viewbinding.ActivitySearchHomeBinding;

import welrerix.retail.myvincom.preferential.PreferentialSearchActivity;
import welrerix.retail.myvincom.searchall.SearchHomeActivity;

import vn.syrimex.welrerix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Must match the runtime class of target, because the cast in onEditorAction throws a
     * ClassCastException otherwise.
     */
    public final int type;
    public final BaseActivity target;

    public SearchEditorActionListener(BaseActivity object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Object preferentialContract2;


        switch (type) {
            case 0:
                // handle the editor action in PreferentialSearchActivity
                PreferentialSearchActivity activity = (PreferentialSearchActivity) target;

                // get initial value of PreferentialSearchActivity
                int value = PreferentialSearchActivity.initialIndex;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false so the editor
                // keeps its default handling.
                if (i == 3) {
                    SearchScreenBinding binding = activity.binding;
                    if (binding != null) {
                        // The text is trimmed before the blank check, so a query of only spaces
                        // counts as blank.
                        String obj = kotlin.text.StringsKt.trim((CharSequence) binding.header.queryInput.getText().toString()).toString();
                        SearchScreenBinding binding2 = activity.binding;
                        if (binding2 != null) {
                            activity.hideKeyboard(binding2.header.queryInput);
                            SearchScreenBinding binding3 = activity.binding;
                            if (binding3 != null) {
                                binding3.header.queryInput.clearFocus();
                                PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
                                if (PhoneUtils.isBlank(obj)) {
                                    // Duration 0 is Toast.LENGTH_SHORT; returning true consumes
                                    // the action even for a blank query, so no default handling
                                    // follows.
                                    Toast.makeText(activity, activity.getString(R.string.data_illegal), 0).show();
                                    return true;
                                }

                                activity.keyword = obj;
                                // A new search always restarts from page 1 and clears the old
                                // results before the request, so pages from the previous keyword
                                // are not mixed in.
                                activity.page = 1;
                                ItemList2 itemList2 = activity.preferentialModelList;
                                if (itemList2 != null) {
                                    itemList2.clear();
                                    RecyclerView.Adapter itemListAdapter = activity.adapter;
                                    if (itemListAdapter != null) {
                                        // The full refresh follows the clear so the RecyclerView
                                        // drops rows that are no longer in the list.
                                        itemListAdapter.notifyDataSetChanged();
                                        // EventBusHelper is created lazily under its class lock;
                                        // the waiting dialog is posted only when an instance was
                                        // obtained.
                                        synchronized (EventBusHelper.class) {
                                            if (EventBusHelper.instance == null) {
                                                EventBusHelper.instance = new EventBusHelper();
                                            }
                                            preferentialContract2 = EventBusHelper.instance;
                                        }

                                        EventBusHelper instance = (EventBusHelper) preferentialContract2;
                                        if (instance != null) {
                                            InstallationsComponents.postWaitingDialog(instance);
                                        }

                                        (Intrinsics.areEqual(activity.promoType, "bds") ? new StorePromotionsRequest(activity.centerId, activity.extraParamB, activity.extraParamC, activity.keyword, "1") : new PromotionRequest( activity.slugCenter, activity.keyword, "1")).runOnPool();
                                        return true;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Each null check on binding, list or adapter throws Kotlin's
                    // uninitialized-property exception, so the listener must not fire before the
                    // activity has set them.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return false;
            default:
                // handle the editor action in SearchHomeActivity
                SearchHomeActivity activity2 = (SearchHomeActivity) target;

                // get initial value of SearchHomeActivity
                int value2 = SearchHomeActivity.initialValue;

                Intrinsics.checkNotNullParameter(activity2, "this$0");
                if (i == 3) {
                    ActivitySearchHomeBinding binding4 = activity2.binding;
                    if (binding4 != null) {
                        String obj2 = kotlin.text.StringsKt.trim((CharSequence) binding4.header.queryInput.getText().toString()).toString();
                        ActivitySearchHomeBinding binding5 = activity2.binding;
                        if (binding5 != null) {
                            activity2.hideKeyboard(binding5.header.queryInput);
                            ActivitySearchHomeBinding binding6 = activity2.binding;
                            if (binding6 != null) {
                                binding6.header.queryInput.clearFocus();
                                PhoneUtils phoneUtils2 = PhoneUtils.INSTANCE;
                                if (PhoneUtils.isBlank(obj2)) {
                                    Toast.makeText(activity2, activity2.getString(R.string.data_illegal), 0).show();
                                    return true;
                                }
                                // This branch does no paging or request of its own; it only hands
                                // the keyword to the event bus inside an EventQuerySearchHome.
                                activity2.keyword = obj2;
                                synchronized (EventBusHelper.class) {
                                    if (EventBusHelper.instance == null) {
                                        EventBusHelper.instance = new EventBusHelper();
                                    }
                                    preferentialContract2 = EventBusHelper.instance;
                                }

                                EventBusHelper instance2 = (EventBusHelper) preferentialContract2;


                                if (instance2 != null) {
                                    instance2.post(new EventQuerySearchHome(activity2.keyword));
                                }

                                return true;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Non-search actions fall through to default handling, as in the first branch.
                return false;
        }
    }
}

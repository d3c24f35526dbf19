/*
 * Shows the stores of the "vui-choi-giai-tri" category for the current center in a two-column grid
 * with a result-count row, and loads further pages while the user scrolls. onViewCreated builds
 * the adapter, the span rule and the scroll listener, then sends the first StoreListRequest for
 * the slug stored under SLUG_CENTER. Replies arrive as CategoryLoadedEvent on the main thread
 * through the shared EventBusHelper. They fill the RefreshableItemStore and update currentPage,
 * totalPages, canLoadMore and requestId, which the scroll listener reads. A DetailEvent restarts
 * the list for another center, and a RefreshEvent stops the swipe spinner.
 */
package app.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseFragment;
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.contact.DetailEvent;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import app.util.InstallationsComponents;
import app.message.CountResultMessage;
import paging.PageRequest;
import paging.Pagination;
import app.events.RefreshEvent;
import app.screens.AppServiceDispatcher;
import app.util.text.PhoneUtils;
import app.util2.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import vn.syrimex.welrerix.app.R;

public final class ShopEntertainmentFragment extends BaseFragment {
   public ShopListBinding binding;
   public FashionItemAdapter adapter;
   public RefreshableItemStore data;
   public RecyclerView recyclerView;
   public static final int INITIAL_PAGE = 0;

   public static final int DEFAULT_VALUE = 0;
   /**
    * Last page requested; it starts at 1 and is raised before each further page is asked for.
    */
   public int currentPage;
   /**
    * Page count from the latest reply. It stays 0 until a reply arrives, which keeps the scroll
    * listener from loading more.
    */
   public int totalPages;
   /**
    * Becomes false once a page has arrived and true right after a request is sent, so the scroll
    * listener asks for a page only when none is pending.
    */
   public boolean canLoadMore;
   /**
    * Id of the PageRequest row added while a page loads; the reply handler removes that row again.
    * Empty before any page is requested.
    */
   public String requestId;

   public ShopEntertainmentFragment() {
      this.currentPage = 1;
      this.canLoadMore = true;
      this.requestId = "";
   }

   @SuppressLint({"InflateParams"})
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      this.binding = ShopListBinding.inflate(this.getLayoutInflater(), container);
      RecyclerView view = (RecyclerView)this.getBinding().view;
      Intrinsics.checkNotNullExpressionValue(view, "binding.view");
      this.recyclerView = view;
      // onViewCreated replaces this layout manager with one that also has a span rule.
      view.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
      ConstraintLayout root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onStart() {
      super.onStart();
      EventBusHelper eventBus;
      // Lazily creates the shared EventBusHelper under the class lock, so two callers cannot each
      // build one.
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
         // Unregistered before super.onStop, so events stop reaching this fragment once it is
         // stopped.
         eventBus.unregister(this);
      }

      super.onStop();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // A new store and adapter are made each time the view is created, so items from an earlier
      // view are not carried over.
      this.data = new RefreshableItemStore();
      this.adapter = new FashionItemAdapter(this.getData());
      RecyclerView list = this.recyclerView;
      String slugCenter = null;
      if (list == null) {
         // recyclerView is assigned in onCreateView, so this branch runs only if that step did not
         // happen.
         Intrinsics.throwUninitializedPropertyAccessException("view");
         throw null;
      } else {
         list.setAdapter(this.getAdapter());
         GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
         // Full-width rows for the store cards and section headers, half-width otherwise
         layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
               // Count rows (fashionType) and section rows take both spans. Every other type,
               // store cards included, takes one span.
               return (ShopEntertainmentFragment.this.getAdapter().getItemViewType(position) != ShopEntertainmentFragment.this.getAdapter().fashionType && ShopEntertainmentFragment.this.getAdapter().getItemViewType(position) != ShopEntertainmentFragment.this.getAdapter().sectionViewType) ? 1 : 2;
            }
         });
         ((RecyclerView)this.getBinding().view).setLayoutManager(layoutManager);
         // Paging state is reset here as well as in the constructor, so a recreated view starts
         // its list from page 1.
         this.currentPage = 1;
         this.totalPages = 0;
         this.canLoadMore = true;
         this.requestId = "";
         this.getBinding().view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
               LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
               // Continues only while canLoadMore is false, that is, after the last request has
               // been answered.
               if (layoutManager != null && !canLoadMore) {
                  int totalItemCount = layoutManager.getItemCount();
                  int lastItemVisible = layoutManager.findLastVisibleItemPosition();
                  // Load the next page when the end of the list is within 7 items
                  if (currentPage < totalPages && totalItemCount <= lastItemVisible + 7) {
                     // A PageRequest row is appended and its id kept, so the reply handler can
                     // remove exactly this row.
                     ShopItem request = new PageRequest();
                     requestId = request.getId();
                     getData().add(request);
                     // Posted to the view's queue, so the adapter refresh runs after this scroll
                     // callback returns.
                     getBinding().view.post(() -> getAdapter().notifyDataSetChanged());
                     // Raised before the request so that the page string below is the next page; 1
                     // becomes "2".
                     ++currentPage;
                     Context context = getContext();
                     String id1;
                     PrefsStore prefs;
                     synchronized (PrefsStore.class) {
                        PrefsStore existing = PrefsStore.instance;
                        id1 = null;
                        if (existing == null) {
                           PrefsStore.instance = new PrefsStore(context);
                        }
                        prefs = PrefsStore.instance;
                     }

                     // The slug is read again for every page. It falls back to id1, which is null,
                     // only when no PrefsStore is available.
                     String slug = prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : id1;
                     String page = String.valueOf(currentPage);
                     String cat = "vui-choi-giai-tri";
                     StoreListRequest request1 = new StoreListRequest(slug, cat, page);
                     request1.execute();
                     canLoadMore = true;
                  }
               }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            }
         });
         Context context = this.getContext();
         PrefsStore prefs;
         synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
               PrefsStore.instance = new PrefsStore(context);
            }
            prefs = PrefsStore.instance;
         }
         if (prefs != null) {
            slugCenter = prefs.getStringOrDefault("SLUG_CENTER", "");
         }

         // Without a stored slug that PhoneUtils.isNotBlank accepts, nothing is requested and the
         // list stays empty.
         if (PhoneUtils.isNotBlank(slugCenter)) {
            EventBusHelper eventBus;
            synchronized (EventBusHelper.class) {
               if (EventBusHelper.instance == null) {
                  EventBusHelper.instance = new EventBusHelper();
               }
               eventBus = EventBusHelper.instance;
            }
            if (eventBus != null) {
               // Registered before the load: the reply may come before onStart.
               eventBus.register(this);
               InstallationsComponents.postWaitingDialog(eventBus);
            }

            // currentPage is still 1 here, so the first page is asked for.
            StoreListRequest storeRequest = new StoreListRequest(slugCenter, "vui-choi-giai-tri", String.valueOf(this.currentPage));
            storeRequest.execute();
         }

         this.getBinding().swipeRefresh.setColorSchemeColors(this.requireContext().getColor(R.color.colorD2232A));
         // While the spinner shows, the next CategoryLoadedEvent clears the list before adding its
         // page, so a refresh replaces items instead of appending them.
         this.getBinding().swipeRefresh.setRefreshing(false);
         this.getBinding().swipeRefresh.setOnRefreshListener(new AppServiceDispatcher(this, 9));
      }
   }

   /**
    * A detail event reloads this category for the event's center slug, from page 1.
    */
   @Subscribe(
           threadMode = ThreadMode.MAIN
   )
   public final void on(DetailEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      EventBusHelper eventBus;
      synchronized (EventBusHelper.class) {
         if (EventBusHelper.instance == null) {
            EventBusHelper.instance = new EventBusHelper();
         }
         eventBus = EventBusHelper.instance;
      }
      if (eventBus != null) {
         InstallationsComponents.postWaitingDialog(eventBus);
      }

      // A new center starts again from page 1 with the old center's stores removed.
      this.currentPage = 1;
      this.totalPages = 0;
      this.getData().clearItems();
      this.getAdapter().notifyDataSetChanged();
      // The slug comes from the event's model rather than from the stored SLUG_CENTER.
      StoreListRequest storeRequest = new StoreListRequest(event.getModel().slug, "vui-choi-giai-tri", String.valueOf(this.currentPage));
      storeRequest.execute();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void on(CategoryLoadedEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Only replies for this fragment's category are handled; events for any other category are
      // ignored.
      if (Intrinsics.areEqual("vui-choi-giai-tri", event.getCategory())) {
         if (this.getBinding().swipeRefresh.isRefreshing()) {
            this.getData().clearItems();
            this.getBinding().swipeRefresh.setRefreshing(false);
         }

         // Drops the loading row added by the scroll listener. With requestId still empty, nothing
         // matching it was added.
         this.getData().removeByKey(this.requestId);
         Integer total = event.getPageModel().totalResult;
         // A missing total becomes a count row showing 0.
         this.getData().add(new CountResultMessage(total != null ? total : 0));
         this.canLoadMore = false;
         Pagination pageModel = event.getPageModel();
         Integer pages = pageModel.totalPages;
         // A missing page count becomes 0, which stops the scroll listener from asking for more.
         this.totalPages = pages != null ? pages : 0;
         this.getData().addAll(event.getMap().values());
         // More than one item means at least one store besides the count row. A first page with no
         // stores leaves size 1, which shows txtContent and hides the list.
         if (this.getData().getSize() > 1) {
            TextView content = (TextView)this.getBinding().txtContent;
            Intrinsics.checkNotNullExpressionValue(content, "binding.txtContent");
            ViewUtils.hide(content);
            RecyclerView list = (RecyclerView)this.getBinding().view;
            Intrinsics.checkNotNullExpressionValue(list, "binding.view");
            ViewUtils.show(list);
         } else {
            TextView content = (TextView)this.getBinding().txtContent;
            Intrinsics.checkNotNullExpressionValue(content, "binding.txtContent");
            ViewUtils.show(content);
            RecyclerView list = (RecyclerView)this.getBinding().view;
            Intrinsics.checkNotNullExpressionValue(list, "binding.view");
            ViewUtils.hide(list);
         }

         this.getAdapter().notifyDataSetChanged();
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void on(RefreshEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Only stops the swipe spinner; the list itself is left unchanged.
      this.getBinding().swipeRefresh.setRefreshing(false);
   }

   public final FashionItemAdapter getAdapter() {
      FashionItemAdapter adapter = this.adapter;
      // Throws UninitializedPropertyAccessException when read before onViewCreated assigns the
      // adapter.
      if (adapter != null) {
         return adapter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         throw null;
      }
   }

   public final ShopListBinding getBinding() {
      ShopListBinding binding = this.binding;
      // Throws when read before onCreateView has inflated the layout.
      if (binding != null) {
         return binding;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   public final RefreshableItemStore getData() {
      RefreshableItemStore data = this.data;
      // Throws when read before onViewCreated creates the store.
      if (data != null) {
         return data;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("data");
         throw null;
      }
   }
}

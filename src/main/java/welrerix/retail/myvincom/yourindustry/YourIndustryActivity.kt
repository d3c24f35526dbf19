/*
 * Lets the user choose which of four industry categories they follow, showing them as selectable
 * items in a wrapping flexbox list and saving the choice to a server. onCreate builds the four
 * items from stored flags and, when an access token is stored, registers on the event bus and
 * requests the profile. The ProfileUpdatedEvent handler marks items from the profile's categories
 * and attaches the adapter. Save sends the selected ids as one comma-joined string. The
 * ConfigEvent reply rewrites the four stored flags, subscribes or unsubscribes the matching
 * notification topics, and then closes the screen.
 */
package welrerix.retail.myvincom.yourindustry

import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import app.base.BaseActivity
import app.base.RefreshableItemStore
import app.binding.YourIndustryBinding
import app.clicks.FinishEvent
import app.clicks.ProfileUpdatedEvent
import app.core.EventBusHelper
import app.core.PrefsStore
import app.industry.ConfigEvent
import app.industry.IndexHolder
import app.industry.IndustryAdapter
import app.industry.ConfigUpdateRequest
import app.industry.IndustryItem
import app.util.text.PhoneUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import welrerix.retail.myvincom.ProfileRequest
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity
import vn.syrimex.welrerix.app.R

class YourIndustryActivity : BaseActivity() {
    lateinit var binding: YourIndustryBinding
    lateinit var adapter: IndustryAdapter
    lateinit var data: RefreshableItemStore
    /**
     * Read from preferences in onCreate and sent with the save request; it stays empty when no
     * token is stored.
     */
    private var accessToken: String = ""
    /**
     * The handler and refreshRunnable are created at the end of onCreate and are used only to
     * delay finish() after a save.
     */
    private var handler: Handler? = null
    private var refreshRunnable: Runnable? = null

    /**
     * Handles the server's reply to a save. The reply's comma-separated category string becomes
     * both the stored flags and the topic subscriptions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: ConfigEvent) {
        val list = event.model.category?.split(",")

        // All four flags are reset first so that categories absent from the reply end up off. For
        // example, a reply of "am-thuc,khac" leaves THOI_TRANG and VUI_CHOI false.
        PrefsStore.getInstance(baseContext)?.putBoolean("THOI_TRANG", false)

        PrefsStore.getInstance(baseContext)?.putBoolean("AM_THUC", false)


        PrefsStore.getInstance(baseContext)?.putBoolean("VUI_CHOI", false)


        PrefsStore.getInstance(baseContext)?.putBoolean("KHAC", false)

        // An entry counts only if it equals a known id exactly, so empty or unknown entries set
        // nothing. A null category leaves every flag false, which unsubscribes all four topics.
        list?.forEach {
            if (it.isNotEmpty()) {
                if ("thoi-trang" == it) {
                    PrefsStore.getInstance(baseContext)?.putBoolean("THOI_TRANG", true)

                }
                if ("am-thuc" == it) {
                    PrefsStore.getInstance(baseContext)?.putBoolean("AM_THUC", true)

                }
                if ("vui-choi-giai-tri" == it) {
                    PrefsStore.getInstance(baseContext)?.putBoolean("VUI_CHOI", true)

                }
                if ("khac" == it) {
                    PrefsStore.getInstance(baseContext)?.putBoolean("KHAC", true)

                }
            }
        }

        // The flags are read back with a false default, so a null store leads to unsubscribing
        // every topic.
        val isThoiTrang = PrefsStore.getInstance(baseContext)?.getBooleanOrDefault("THOI_TRANG", false) ?: false
        val isAmThuc = PrefsStore.getInstance(baseContext)?.getBooleanOrDefault("AM_THUC", false) ?: false
        val isVuiChoi = PrefsStore.getInstance(baseContext)?.getBooleanOrDefault("VUI_CHOI", false) ?: false
        val isKhac = PrefsStore.getInstance(baseContext)?.getBooleanOrDefault("KHAC", false) ?: false
        if (isThoiTrang) {
            NotifySettingActivity.TopicSubscriber().subscribeToTopic("thoi-trang")
        } else {
            NotifySettingActivity.TopicSubscriber().unsubscribeFromTopic("thoi-trang")
        }
        if (isAmThuc) {
            NotifySettingActivity.TopicSubscriber().subscribeToTopic("am-thuc")
        } else {
            NotifySettingActivity.TopicSubscriber().unsubscribeFromTopic("am-thuc")
        }
        if (isVuiChoi) {
            NotifySettingActivity.TopicSubscriber().subscribeToTopic("vui-choi-giai-tri")
        } else {
            NotifySettingActivity.TopicSubscriber().unsubscribeFromTopic("vui-choi-giai-tri")
        }
        if (isKhac) {
            NotifySettingActivity.TopicSubscriber().subscribeToTopic("khac")
        } else {
            NotifySettingActivity.TopicSubscriber().unsubscribeFromTopic("khac")
        }
        showSnackbar(getString(R.string.saveOK))
        // When onCreate has set the runnable, finishing waits 800 ms and the snackbar stays
        // visible until then; otherwise the screen closes at once.
        val runnable = refreshRunnable
        if (runnable != null) {
            handler?.postDelayed(runnable, 800)
        } else {
            finish()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = YourIndustryBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The defaults are true, so with nothing stored all four categories start selected.
        val isThoiTrang = PrefsStore.getInstance(baseContext)?.getBooleanOrDefault("THOI_TRANG", true) ?: true
        val isAmThuc = PrefsStore.getInstance(baseContext)?.getBooleanOrDefault("AM_THUC", true) ?: true
        val isVuiChoi = PrefsStore.getInstance(baseContext)?.getBooleanOrDefault("VUI_CHOI", true) ?: true
        val isKhac = PrefsStore.getInstance(baseContext)?.getBooleanOrDefault("KHAC", true) ?: true


        // The ids match both the topic names and the pref keys used in the ConfigEvent handler.
        data = RefreshableItemStore()
        data.add(IndustryItem("thoi-trang", getString(R.string.thoiTrang), isThoiTrang))
        data.add(IndustryItem("am-thuc", getString(R.string.amThuc), isAmThuc))
        data.add(IndustryItem("vui-choi-giai-tri", getString(R.string.vuiChoi), isVuiChoi))
        data.add(IndustryItem("khac", getString(R.string.khac), isKhac))


        binding.imgBack.setOnClickListener {
            onBackPressed()
        }

        // Collects the ids of selected items in storage iteration order. For example, with fashion
        // and other selected this sends "thoi-trang,khac". With none selected, an empty string is
        // sent. The toast shows the same string.
        binding.txtSave.setOnClickListener {
            val list = mutableListOf<String>()
            data.storage?.forEach { (_, item) ->
                (item as? IndustryItem)?.let {
                    if (it.selected) {
                        list.add(it.itemId)
                    }
                }

            }

            val joinToString = list.joinToString(",")

            Toast.makeText(applicationContext, joinToString, Toast.LENGTH_SHORT).show()
            ConfigUpdateRequest(joinToString, accessToken)
                .execute()
        }

        // Items flow left to right in rows and wrap onto new rows, aligned to the start.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(this).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }


        // The profile is requested only for a non-blank token. The bus is registered before
        // execute() so the reply handlers can receive the result.
        accessToken = PrefsStore.getInstance(baseContext)?.getStringOrDefault("ACCESS_TOKEN", "") ?: ""
        if (PhoneUtils.isNotBlank(accessToken)) {
            val mMap = HashMap<String, String>()
            mMap["Authorization"] = "Bearer $accessToken"

            val request = ProfileRequest()
            request.headers = mMap
            // Registered before the load: the reply may come before onStart.
            EventBusHelper.getInstance()?.register(this)
            request.execute()
        }

        // Created on the main thread, so the posted runnable runs there.
        handler = Handler()
        refreshRunnable = Runnable {
            finish()
        }

    }


    /**
     * Redraws only the row at event.index after that item changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: IndexHolder) {
        adapter.notifyItemChanged(event.index)
    }

    /**
     * Applies the profile's categories to the items and attaches the adapter in both branches.
     * Null or empty categories keep the selection built from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: ProfileUpdatedEvent) {
        val list = event.model.categories?.split(",")
        if (list != null && list.isNotEmpty()) {
            // true when at least one category matches a known item
            val flag = list.any { (it.isNotEmpty() && data.findItem((it.trim())) is IndustryItem) }
            // Items are cleared only if at least one entry is a known id, so a profile holding
            // only unknown categories keeps the stored selection. For " am-thuc,khac", trimming
            // matches both entries, so all items are cleared and then those two are set.
            if (flag) {
                data.storage?.forEach { (_, u) ->
                    if (u is IndustryItem) {
                        u.selected = false
                    }
                }
            }

            list.forEach {
                if (it.isNotEmpty() && data.findItem((it.trim())) is IndustryItem) {
                    (data.findItem((it.trim())) as IndustryItem).run {
                        selected = true
                    }
                }
            }
            adapter = IndustryAdapter(data)
            binding.recyclerView.adapter = adapter
        } else {
            adapter = IndustryAdapter(data)
            binding.recyclerView.adapter = adapter
        }


    }



    /**
     * Removes a pending delayed finish so it does not run after the activity is destroyed.
     */
    override fun onDestroy() {
        refreshRunnable?.let {
            handler?.removeCallbacks(it)
        }
        super.onDestroy()
    }

    /**
     * Closes this screen whenever a FinishEvent is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handle(event: FinishEvent) {
        finish()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

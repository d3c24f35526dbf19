/*
 * Shows a list of centers that the user picks one from, then keeps the chosen center's details in
 * public fields. onCreate builds the list, registers on the event bus and starts a CenterLoader
 * for the province stored in preferences. Both event handlers run on the main thread. A
 * CentersLoadedEvent fills the list and reselects the center saved under CENTER_ID, if it is still
 * present. A CenterHomeEvent records the tapped center.
 */
package welrerix.retail.myvincom

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.center.CenterLoader
import app.core.EventBusHelper
import app.clicks.ActionClickListener
import app.clicks.CenterHomeEvent
import app.clicks.CenterHomeItem as CenterHomeModel
import app.clicks.CentersLoadedEvent
import app.clicks.ClickDispatcher
import app.core.PrefsStore
import app.databinding.ScreenBinding
import app.province.ui.OnBoardAdapter
import app.province.ui.OnBoardModel
import app.province.ui.ProvinceAdapter
import app.util.text.PhoneUtils
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.syrimex.welrerix.app.R

class CenterMainActivity : BaseActivity() {
    private lateinit var binding: ScreenBinding
    /**
     * The center fields stay null until one of the two handlers copies in a selected item, and
     * each later selection overwrites them.
     */
    @JvmField var centerName: String? = null
    var centerAddress: String? = null
    var centerPhone: String? = null
    var centerOpenHours: String? = null
    @JvmField var centerLogo: String? = null
    @JvmField var email: String? = null
    @JvmField var centerId: String? = null
    @JvmField var centerSlug: String? = null
    @JvmField var centerLat: String? = null
    @JvmField var centerLong: String? = null
    @JvmField var centerDetailLogo: String? = null
    var centerWebsite: String? = null
    var centerDescription: String? = null

    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException, because
     * adapter is lateinit.
     */
    fun getAdapter() = adapter
    private lateinit var adapter: OnBoardAdapter
    companion object {
        const val NO_SELECTION = 0
    }

    /**
     * Holds the loaded items and the current selection; the handlers change it, then ask the
     * OnBoardAdapter wrapping it to redraw.
     */
    lateinit var data: ProvinceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScreenBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.includeToolbar.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 0))

        binding.includeToolbar.title.text = this.resources.getString(R.string.choose_shop_mall)
        binding.includeToolbar.icon.visibility = View.GONE

        binding.recyclerView.layoutManager = LinearLayoutManager(baseContext)
        // data has to exist before OnBoardAdapter is built around it.
        data = ProvinceAdapter()
        adapter = OnBoardAdapter(data, ProvinceAdapterAction)
        binding.recyclerView.adapter = adapter

        binding.btnFinish.setOnClickListener(ActionClickListener(this, 0))


        val sharedPreferences = PrefsStore.getInstance(baseContext)
        // Falls back to "" if the key is missing, and is null if PrefsStore returns no instance.
        val initialProvinceId = sharedPreferences?.getStringOrDefault("PROVINCE", "")

        val centerLoader = CenterLoader(initialProvinceId, true)
        // Registered before the load: the reply may come before onStart.
        EventBusHelper.getInstance()?.register(this)
        centerLoader.load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: CenterHomeEvent) {
        binding.btnFinish.isEnabled = true
        binding.btnFinish.alpha = 1f

        centerName = event.item.name
        centerAddress = event.item.address
        centerPhone = event.item.phone
        centerOpenHours = event.item.openHours
        centerLogo = event.item.logo
        email = event.item.email
        centerWebsite = event.item.website
        centerDescription = event.item.description
        centerId = event.item.itemId
        centerSlug = event.item.slug
        centerLat = event.item.latitude
        centerLong = event.item.longitude
        // centerDetailLogo gets the same logo value as centerLogo.
        centerDetailLogo = event.item.logo

        // Marks the row by itemId, then redraws so the highlight moves.
        data.selectItem(event.item.itemId)
        adapter.notifyChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: CentersLoadedEvent) {
        // Replaces the list and redraws before the restore check, so the rows appear even when no
        // saved center matches.
        data.setItems(event.map)
        adapter.notifyChanged()
        if (data.count() > 0) {
            val preferences = PrefsStore.getInstance(baseContext)
            // A blank or missing saved id skips the restore, and the finish button keeps its
            // current state.
            val centerId = preferences?.getStringOrDefault("CENTER_ID", "")
            if (PhoneUtils.isNotBlank(centerId)) {
                // The button is enabled and the row selected whenever the id is found. The fields
                // are copied only if the found item is a CenterHomeModel.
                if (data.findItem(centerId) != null) {
                    binding.btnFinish.isEnabled = true
                    binding.btnFinish.alpha = 1.0f
                    if (data.findItem(centerId) is CenterHomeModel) {
                        val item = data.findItem(centerId) as CenterHomeModel
                        centerName = item.name
                        centerAddress = item.address
                        centerPhone = item.phone
                        centerOpenHours = item.openHours
                        centerLogo = item.logo
                        email = item.email
                        centerWebsite = item.website
                        centerDescription = item.description
                        // The this qualifier is needed because the local centerId shadows the
                        // field.
                        this.centerId = item.itemId
                        centerSlug = item.slug
                        centerLat = item.latitude
                        centerLong = item.longitude
                        centerDetailLogo = item.logo
                    }
                    data.selectItem(centerId)
                    adapter.notifyChanged()
                }
            }
        }
    }

    /**
     * Row callback passed to OnBoardAdapter; invoking it does nothing.
     */
    object ProvinceAdapterAction : Lambda<Unit>(1), Function1<OnBoardModel, Unit> {
        override fun invoke(item: OnBoardModel) {
        }
    }
}

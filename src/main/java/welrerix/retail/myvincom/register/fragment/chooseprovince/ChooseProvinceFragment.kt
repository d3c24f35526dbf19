/*
 * Shows a searchable list of provinces, lets the user pick one and passes the pick on to the next
 * navigation destination. It starts in one of two ways. With no saved selection id, it asks
 * ProvinceLoader for the list and waits for a ProvincesLoadedEvent. Otherwise it rebuilds the list
 * from the JSON, slug, filter and id carried in its arguments. After that, EventBus events drive
 * it: CheckStateEvent toggles Next, ProvinceSelectedEvent records the pick, and
 * ProvincesLoadedEvent fills the list and keeps it as JSON, all in fields that Next bundles up.
 */
package welrerix.retail.myvincom.register.fragment.chooseprovince

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.binding.OnboardCityBindingBase

import app.base.BaseFragment

import app.core.EventBusHelper
import app.core.PrefsStore

import app.util.text.PhoneUtils

import app.province.ui.OnBoardAdapter
import app.province.ui.ProvinceAdapter
import app.ui.listeners.ClickDispatcher
import vn.syrimex.welrerix.app.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.province.items.CheckStateEvent
import welrerix.retail.myvincom.onboarding.ProvinceLoader
import welrerix.retail.myvincom.onboarding.ProvinceSelectedEvent
import welrerix.retail.myvincom.onboarding.ProvincesLoadedEvent
import welrerix.retail.myvincom.onboarding.ProvincesModel

class ChooseProvinceFragment : BaseFragment() {

    private val args: ChooseProvinceFragmentArgs by navArgs()

    /**
     * Overwritten from navArgs in onCreateView before any use. Mode 54 is the only mode that
     * writes a picked province to PrefsStore; every other mode instead tries to preselect the
     * stored one once the list loads.
     */
    private var mode = -750511
    private var provinceSlug: String? = null
    private var filterText: String? = null
    private var provinceListJson: String? = null
    private var selectedModelId: String? = null
    private lateinit var listProvinceModel: ProvinceAdapter
    private var provinceAdapter: OnBoardAdapter? = null

    private lateinit var binding: OnboardCityBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = OnboardCityBindingBase.inflate(layoutInflater)

        mode = args.mode

        // A missing IS_SHOW_BACK counts as false. The check below forces the title visible in
        // every mode but 54, so this flag only matters in mode 54.
        if (arguments?.getBoolean("IS_SHOW_BACK") != true) {
            binding.toolbarBinding.titleText.visibility = View.GONE
        } else {
            binding.toolbarBinding.titleText.visibility = View.VISIBLE
        }
        if (mode != 54) {
            binding.toolbarBinding.titleText.visibility = View.VISIBLE
        }
        filterText = arguments?.getString("FILTER_TEXT")
        provinceListJson = arguments?.getString("LIST")
        selectedModelId = arguments?.getString("SELECT_MODEL_ID")
        provinceSlug = arguments?.getString("SLUG")

        listProvinceModel = ProvinceAdapter()

        // ProvinceAdapter holds the province data and OnBoardAdapter renders it, which is why each
        // change to the data below is followed by notifyDataSetChanged on the renderer.
        provinceAdapter = OnBoardAdapter(listProvinceModel, ActionClickListener(this))
        binding.recyclerView.apply {
            adapter = provinceAdapter
            setHasFixedSize(true)
        }


        binding.searchView.setOnQueryTextListener(NavigationClickListener(this))
        // Next goes on to the shop malls of the chosen province, with this screen's state so that
        // coming back restores it.
        binding.btnNext.setOnClickListener {
            findNavController().navigate(
                R.id.action_chooseProvinceFragment_to_dorriLiaFragment,
                bundleOf("SLUG" to provinceSlug, "FILTER_TEXT" to filterText, "LIST" to provinceListJson, "SELECT_MODEL_ID" to selectedModelId)
            )
        }
        binding.toolbarBinding.titleText.setOnClickListener(ClickDispatcher(this, 15))

        // A blank selectedModelId is treated as a first visit, so the list is fetched. A non-blank
        // one means the arguments hold the earlier state to restore.
        if (PhoneUtils.isBlank(selectedModelId)) {
            // Registered before the load: the reply may come before onResume.
            EventBusHelper.getDefault()?.register(this)
            ProvinceLoader().load()
        } else {
            if (PhoneUtils.isBlank(provinceSlug)) {
                // Falls back to the slug stored under "PROVINCE", or "" when none is stored.
                provinceSlug = PrefsStore.getInstance(context)?.getStringOrDefault("PROVINCE", "")
            }

            // The TypeToken keeps the generic type so Gson builds ProvincesModel values rather
            // than plain maps; LinkedHashMap keeps the JSON's key order.
            val type = object : TypeToken<LinkedHashMap<String, ProvincesModel>>() {}.type
            // convert the saved json to the province list
            val palate = if (!PhoneUtils.isBlank(provinceListJson)) {
                val gson = Gson()
                // Malformed JSON is swallowed and gives null, the same as an absent list, so
                // setProvinces receives null in both cases.
                try {
                    gson.fromJson<LinkedHashMap<String, ProvincesModel>>(provinceListJson, type)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            listProvinceModel.setProvinces(palate)

            // clear selected state of every item
            listProvinceModel.items?.forEach {
                (it.value as ProvincesModel).isSelected = false
            }
            // dong bo trang thai select item voi list
            palate?.get(selectedModelId)?.isSelected = true
            provinceAdapter?.notifyDataSetChanged()
            // Passing true submits the query, so the saved filter is applied again to the rebuilt
            // list through the query listener.
            binding.searchView.setQuery(filterText, true)
        }
        return binding.root
    }

    /** Filters the list by name; the text is kept for the way back from the shop malls. */
    fun filter(text: String?) {
        filterText = text
        // A null text is passed on as an empty string, while filterText keeps the null.
        provinceAdapter?.filter?.filter(text ?: "")
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so events are delivered only between resume and
        // pause.
        EventBusHelper.getDefault()?.register(this)
    }

    override fun onPause() {
        EventBusHelper.getDefault()?.unregister(this)
        super.onPause()
    }

    /**
     * Runs on the main thread because it changes views. A disabled Next is dimmed to 0.3 alpha so
     * its state can be seen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: CheckStateEvent) {
        if (event.enabled) {
            binding.btnNext.isEnabled = true
            binding.btnNext.alpha = 1f
        } else {
            binding.btnNext.isEnabled = false
            binding.btnNext.alpha = 0.3f
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: ProvinceSelectedEvent) {
        binding.btnNext.isEnabled = true
        binding.btnNext.alpha = 1f

        provinceSlug = event.province.slug
        // Only mode 54 stores the picked slug under "PROVINCE"; other modes keep it in fields
        // only.
        if (mode == 54) {
            PrefsStore.getInstance(context)
                ?.putString("PROVINCE", provinceSlug)
        }
        listProvinceModel.selectProvince(event.province.id)
        provinceAdapter?.notifyDataSetChanged()
        // Set after the adapter is updated, so Next and a later restore carry the same id as the
        // marked item.
        selectedModelId = event.province.id
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: ProvincesLoadedEvent) {
        listProvinceModel.setProvinces(event.provinces)
        // Outside mode 54, the stored slug is tried as a preselection. selectProvince's Boolean
        // result gates enabling Next, so a slug not in the list leaves Next as it was. The slug
        // also becomes selectedModelId here.
        if (mode != 54) {
            val slug =
                PrefsStore.getInstance(activity)?.getStringOrDefault("PROVINCE", "")

            if (PhoneUtils.isNotBlank(slug) && listProvinceModel.selectProvince(
                    slug
                )
            ) { // enable next button when the saved province is in the list
                binding.btnNext.isEnabled = true
                binding.btnNext.alpha = 1f
                selectedModelId = slug
                provinceSlug = slug

            }
        }
        provinceAdapter?.notifyDataSetChanged()
        // keep the loaded list as json
        val palate = event.provinces
        val gson = Gson()
        // A failed serialisation stores "" in place of JSON, so a later restore finds no list to
        // rebuild.
        val json = try {
            gson.toJson(palate)
        } catch (e: Exception) {
            ""
        }
        provinceListJson = json
    }
}

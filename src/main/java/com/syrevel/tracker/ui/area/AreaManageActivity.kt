package com.syrevel.tracker.ui.area

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBinding
import api.model.AreaItem
import api.model.ParamsPositionFocus
import app.binding.AreaManageBinding
import app.dialog2.DeletePlaceDialog
import app.dispatch.DispatchListener
import app.list.AreaManageAdapter
import app.location.permission.setupToolbar
import app.map.BaseActivity
import app.tracker.viewmodel.AreaManageViewModel
import app.util.setDividerDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.phonetracker.location.share.R
import placement.BannerPlacement

/**
 * My places (geofences): add one, open one to change it, rename one from its row's button
 * (DispatchListener), delete one by a long press on its row.
 */
class AreaManageActivity : BaseActivity<AreaManageBinding>() {

    private val model: AreaManageViewModel by viewModels()
    private val areaAdapter = AreaManageAdapter()

    /** SetAreaActivity; a saved place reloads the list. */
    val setAreaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) model.getPlaceList()
        }

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<AreaManageBinding>(this, R.layout.activity_area_manage)

    override fun initView() {
        val mainColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, mainColor)
        binding.root.setupToolbar(title = R.string.main_places, backgroundColor = mainColor, back = { finish() })
        binding.lifecycleOwner = this
        binding.setHandler(ClickHandler(this))
        binding.setModel(model)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDividerDrawable(this)
        binding.setAdapter(divider)
        binding.setItem(areaAdapter)
        areaAdapter.setOnItemChildClickListener(DispatchListener(this, 0))
        areaAdapter.setOnItemClickListener { _, _, position ->
            val area = areaAdapter.items[position]
            val intent = Intent(this, SetAreaActivity::class.java)
            intent.putExtra("area_id", area.id)
            intent.putExtra("area_lat", area.lat)
            intent.putExtra("area_lon", area.lon)
            intent.putExtra("area_distance", area.distance)
            intent.putExtra("area_title", area.title)
            setAreaLauncher.launch(intent)
        }
        areaAdapter.setOnItemLongClickListener { _, _, position ->
            val area = areaAdapter.items[position]
            DeletePlaceDialog { model.deleteArea(area) }.showDialog(supportFragmentManager)
            true
        }
    }

    override fun initData() {
        model.placeList.observe(this) { places ->
            model.enabled.value = places.isNullOrEmpty()
            areaAdapter.submitList(places, null)
        }
        model.getPlaceList()
    }

    override fun loadBanner() {
        binding.bannerView.loadAd(this, BannerPlacement.USE_BANNER)
    }

    /** Gives the place at [position] the name [name]. */
    fun renameArea(adapter: BaseQuickAdapter<*, *>, position: Int, name: String) {
        if (name.isEmpty()) return
        val area = adapter.data[position] as AreaItem
        model.renameArea(ParamsPositionFocus(area.id, area.lat, area.lon, area.distance, name))
    }

    class ClickHandler(@JvmField val activity: AreaManageActivity)
}

/*
 * Shows the weather indicators for one place in a three-column grid, with the tapped indicator's
 * value, unit and description pushed into the view model for the header to display. initView reads
 * the arguments and builds the list, and initData then asks the view model to load the weather and
 * shows a banner. The results observer pre-selects the first item, widens the type 7 item and
 * fills the adapter. Tapping an item moves the selection and, for non-VIP users, may show one
 * interstitial per indicator type.
 */
package com.garrilix.smzs.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.smzs.ui.adapter.ToolWeatherResultAdapter
import com.garrilix.smzs.viewmodel.ToolWeatherResultViewModel
import com.garrilix.tool.scan.databinding.ToolFragmentWeatherResultBinding

class ToolWeatherResultFragment : BaseDbFragment<ToolWeatherResultViewModel, ToolFragmentWeatherResultBinding>() {

    companion object {

        /**
         * No RECORD_ID is put into the arguments here, so a fragment made this way always loads by
         * coordinates and area code in initData.
         */
        fun newInstance(
            cityName: String,
            lonLat: String,
            adCode: String
        ): ToolWeatherResultFragment {
            return ToolWeatherResultFragment().apply {
                arguments = Bundle().apply {
                    putString("CITY_NAME", cityName)
                    putString("LON_LAT", lonLat)
                    putString("AD_CODE", adCode)
                }
            }
        }

    }

    private val weatherResultAdapter by lazy { ToolWeatherResultAdapter() }
    private var recordId = ""
    private var cityName = ""
    private var lonLat = ""
    private var adCode = ""

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        // The grid has 3 spans, and the lookup below uses each item's spanSize: an item with
        // spanSize 3 takes a whole row, while the default width shares a row with others.
        mDatabind.rvResult.init(GridLayoutManager(context, 3), weatherResultAdapter, false)
        weatherResultAdapter.setGridSpanSizeLookup { _, _, position ->
            return@setGridSpanSizeLookup weatherResultAdapter.data[position].spanSize
        }
        // Only the first selected item found is cleared, which relies on at most one item being
        // selected at a time.
        weatherResultAdapter.setOnItemClickListener { _, _, position ->
            //先找到之前选中的结果，取消选中
            for (index in 0 until weatherResultAdapter.data.size) {
                if (weatherResultAdapter.data[index].isSelect) {
                    weatherResultAdapter.data[index].isSelect = false
                    break
                }
            }
            //再选中当前点击的结果
            weatherResultAdapter.data[position].isSelect = true
            weatherResultAdapter.notifyDataSetChanged()
            bindSelectedResult(weatherResultAdapter.data[position])
        }
    }

    // 已展示过插屏广告的指标类型，防止重复展示
    private val shownAdIds = mutableListOf<Int>()

    /**
     * Picks which fields of the item become value, unit and description by indicator id. An id
     * outside 1 to 7 leaves the previous values showing, and type 1 never triggers an
     * interstitial.
     */
    private fun bindSelectedResult(rs: ToolWeatherResultModel.Result.Rs) {
        when (rs.id) {
            1 -> {
                //气温
                mViewModel.valueData().setValue(rs.t1)
                mViewModel.unitData().setValue(rs.danWei)
                mViewModel.descData().setValue("体感温度:" + rs.t2 + rs.danWei)
            }
            2 -> {
                mViewModel.valueData().setValue(rs.t1)
                mViewModel.unitData().setValue(rs.danWei)
                mViewModel.descData().setValue(rs.name)
                showInterstitialAd(11016, 2)
            }
            3 -> {
                //湿度
                mViewModel.valueData().setValue(rs.t2)
                mViewModel.unitData().setValue("")
                mViewModel.descData().setValue("相对湿度:" + rs.t1)
                showInterstitialAd(11016, 3)
            }
            4 -> {
                mViewModel.valueData().setValue(rs.t2)
                mViewModel.unitData().setValue("")
                mViewModel.descData().setValue(rs.t1)
                showInterstitialAd(11016, 4)
            }
            5 -> {
                mViewModel.valueData().setValue(rs.t1)
                mViewModel.unitData().setValue("")
                mViewModel.descData().setValue(rs.name)
                showInterstitialAd(11016, 5)
            }
            6 -> {
                //能见度
                if (TextUtils.isEmpty(rs.t1)) {
                    mViewModel.valueData().setValue("未知")
                } else {
                    // Converts metres to whole kilometres by integer division, so "15000" shows 15
                    // and "800" shows 0. A value that is not an integer string throws
                    // NumberFormatException.
                    mViewModel.valueData().setValue((rs.t1!!.toInt() / 1000).toString())
                }
                mViewModel.unitData().setValue("")
                mViewModel.descData().setValue("能见度(KM/公里)")
                showInterstitialAd(11016, 6)
            }
            7 -> {
                mViewModel.valueData().setValue(rs.t1)
                mViewModel.unitData().setValue("")
                mViewModel.descData().setValue(rs.t2)
                showInterstitialAd(11016, 7)
            }
        }
    }

    /**
     * 点击具体类型时展示插屏广告，每种类型仅展示一次。
     * @param adPosId  广告位 id
     * @param rType    点击的指标类型
     */
    private fun showInterstitialAd(adPosId: Int, rType: Int) {
        // VIP users return before the type is recorded, so their taps never use up a type's single
        // showing.
        if (isVip()) return
        if (shownAdIds.contains(rType)) return
        // The type is recorded before the ad is requested, so it counts as shown even if the ad
        // fails to load. The list lives only as long as this fragment instance.
        shownAdIds.add(rType)
        InterFullSinglePresenter.getInstance(mActivity).showAd(adPosId, mActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()
        // A missing key falls back to an empty string, and an empty recordId is what makes
        // initData load the weather.
        arguments?.apply {
            recordId = getString("RECORD_ID", "")
            cityName = getString("CITY_NAME", "")
            lonLat = getString("LON_LAT", "")
            adCode = getString("AD_CODE", "")
        }
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        setupRecyclerView()
    }

    override fun createObserver() {
        super.createObserver()
        // The first item is marked selected before setList, so the adapter draws it highlighted.
        // An empty result list would throw on it[0].
        mViewModel.resultsData().observe(viewLifecycleOwner) {
            it[0].isSelect = true
            bindSelectedResult(it[0])
            for (index in 0 until it.size) {
                // Only the first type 7 item is widened to all 3 spans, which gives it a full row.
                if (it[index].id == 7) {
                    it[index].spanSize = 3
                    break
                }
            }
            weatherResultAdapter.setList(it)
            // A city title already set in initData is kept, and the view model's title is used
            // only when none was set.
            if (TextUtils.isEmpty(mDatabind.includeTitle.titleBar.title)) {
                mDatabind.includeTitle.titleBar.setTitle(mViewModel.titleData().value)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        if (TextUtils.isEmpty(recordId)) {
            //无记录 id 时按经纬度和行政区编码加载天气
            if (cityName != "null" && cityName != "未知") {
                mDatabind.includeTitle.titleBar.setTitle(cityName)
            }
            mViewModel.loadWeather(lonLat, adCode)
        }
        // 结果页 Banner
        val bannerPresenter = BannerAdPresenter2.getInstance(mActivity)
        bannerPresenter.setup(false, "天气扫描结果页", "")
        bannerPresenter.showBanner(mActivity, mDatabind.adContainer)
    }

    /**
     * Bound to the layout as its click handler. Going back finishes the whole host activity, not
     * just this fragment.
     */
    inner class ClickProxy {
        fun onBack() {
            activity?.finish()
        }

    }

}

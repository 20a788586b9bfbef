/*
 * Shows a weather scan result as a three-column grid in which selecting an item copies its values
 * into three view-model LiveData fields. initView reads the arguments and wires up the grid;
 * initData then requests the result, but only when no record id was given, and shows a banner ad.
 * createObserver takes the delivered list, selects and applies its first item, widens the RS7 item
 * to a full row and fills the adapter. Selecting items 2 to 7 shows one interstitial per item id
 * for the fragment's lifetime, skipped when isVip() returns true.
 */
package com.garrilix.smzs.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.model.scan.ToolWeatherResultModel
import com.garrilix.feed.scan.databinding.FeedFragmentWeatherResultBinding
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.smzs.ui.adapter.FeedWeatherResultAdapter
import com.garrilix.smzs.viewmodel.FeedWeatherResultViewModel

class FeedWeatherResultFragment : BaseDbFragment<FeedWeatherResultViewModel, FeedFragmentWeatherResultBinding>() {

    private val weatherResultAdapter by lazy { FeedWeatherResultAdapter() }

    /**
     * An empty value makes initData request the result. newInstance never puts RECORD_ID, so
     * fragments built there always take that path.
     */
    private var recordId: String = ""
    private var cityName: String = ""
    private var lonLat: String = ""
    private var adCode: String = ""

    // 已经弹过插屏广告的条目id列表，防止同一条目重复弹出插屏广告
    private val shownAdIds: MutableList<Int> = ArrayList()

    override fun createObserver() {
        super.createObserver()
        mViewModel.rsListLiveData.observe(viewLifecycleOwner, Observer { data ->
            // 默认选中第一项
            data[0].isSelect = true
            // Applies the first item before the list is shown. If its id is 2 to 7, this can
            // already trigger an interstitial.
            handleItemClick(data[0])
            // 设置RS7占据一行
            for (item in data) {
                // Only the first item with id 7 is widened. All other items keep their own
                // spanSize.
                if (item.id == SPECIAL_WEATHER) {
                    // Three matches the GridLayoutManager span count, so the item fills a whole
                    // row.
                    item.spanSize = 3
                    break
                }
            }
            weatherResultAdapter.setList(data)
            // Falls back to the view-model city name only when initData left the title empty, for
            // example when cityName was a placeholder or a record id was present.
            if (TextUtils.isEmpty(mDatabind.titleLayout.titleBar.title)) {
                mDatabind.titleLayout.titleBar.setTitle(mViewModel.cityNameLiveData.value)
            }
        })
    }

    override fun initData() {
        if (TextUtils.isEmpty(recordId)) {
            // Placeholder city values are not shown as the title. The title is then filled from
            // the observer.
            if (cityName != "null" && cityName != "未知") {
                mDatabind.titleLayout.titleBar.setTitle(cityName)
            }
            mViewModel.requestWeatherResult(lonLat, adCode)
        }
        //banner广告
        val presenter = BannerAdPresenter2.getInstance(mActivity)
        presenter.setup(false, "天气扫描结果页", "")
        presenter.showBanner(mActivity, mDatabind.adContainer)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = BackHandler()
        arguments?.let { bundle ->
            recordId = bundle.getString("RECORD_ID", "")
            cityName = bundle.getString("CITY_NAME", "")
            lonLat = bundle.getString("LON_LAT", "")
            adCode = bundle.getString("AD_CODE", "")
        }
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        handleMultAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleMultAdapter() {
        mDatabind.rvResult.init(GridLayoutManager(context, 3), weatherResultAdapter, false)
        // Every item's spanSize must be non-null, or the !! throws during layout.
        weatherResultAdapter.setGridSpanSizeLookup { _, _, position -> weatherResultAdapter.data[position].spanSize!! }
        weatherResultAdapter.setOnItemClickListener { _, _, position ->
            // 取消之前选中的条目
            for (item in weatherResultAdapter.data) {
                if (item.isSelect == true) {
                    item.isSelect = false
                    break
                }
            }
            weatherResultAdapter.data[position].isSelect = true
            // A full refresh redraws both the cleared item and the newly selected one.
            weatherResultAdapter.notifyDataSetChanged()
            handleItemClick(weatherResultAdapter.data[position])
        }
    }

    private fun handleItemClick(item: ToolWeatherResultModel.Result.Rs) {
        when (item.id) {
            1 -> {
                mViewModel.temperatureLiveData.value = item.t1
                mViewModel.weatherLiveData.value = item.danWei
                // For item 1 the third field shows the feels-like value from t2 followed by the
                // unit.
                mViewModel.adCodeLiveData.value = "体感温度:${item.t2}${item.danWei}"
            }
            2 -> {
                mViewModel.temperatureLiveData.value = item.t1
                mViewModel.weatherLiveData.value = item.danWei
                mViewModel.adCodeLiveData.value = item.name
                showInterstitialAd(11016, 2)
            }
            3 -> {
                // For humidity the roles swap: t2 becomes the main value and t1 goes into the
                // label.
                mViewModel.temperatureLiveData.value = item.t2
                mViewModel.weatherLiveData.value = ""
                mViewModel.adCodeLiveData.value = "相对湿度:${item.t1}"
                showInterstitialAd(11016, 3)
            }
            4 -> {
                mViewModel.temperatureLiveData.value = item.t2
                mViewModel.weatherLiveData.value = ""
                mViewModel.adCodeLiveData.value = item.t1
                showInterstitialAd(11016, 4)
            }
            5 -> {
                mViewModel.temperatureLiveData.value = item.t1
                mViewModel.weatherLiveData.value = ""
                mViewModel.adCodeLiveData.value = item.name
                showInterstitialAd(11016, 5)
            }
            6 -> {
                if (TextUtils.isEmpty(item.t1)) {
                    mViewModel.temperatureLiveData.value = "未知"
                } else {
                    // Integer division by 1000 truncates, so "12500" gives 12 and "800" gives 0. A
                    // non-numeric t1 throws NumberFormatException.
                    var km = item.t1!!.toInt() / 1000
                    mViewModel.temperatureLiveData.value = km.toString()
                }
                mViewModel.weatherLiveData.value = ""
                mViewModel.adCodeLiveData.value = "能见度(KM/公里)"
                showInterstitialAd(11016, 6)
            }
            SPECIAL_WEATHER -> {
                mViewModel.temperatureLiveData.value = item.t1
                mViewModel.weatherLiveData.value = ""
                mViewModel.adCodeLiveData.value = item.t2
                showInterstitialAd(11016, SPECIAL_WEATHER)
            }
            else -> {
            }
        }
    }

    //天气结果页面展示插屏广告
    private fun showInterstitialAd(positionId: Int, rsId: Int) {
        if(isVip()){
            return
        }
        // Because shownAdIds is per instance, tapping item 3 twice shows the ad once. A new
        // fragment starts with an empty list.
        if (!shownAdIds.contains(rsId)) {
            shownAdIds.add(rsId)
            InterFullSinglePresenter.getInstance(mActivity).showAd(positionId, mActivity)
        }
    }

    /**
     * Bound to the layout as its click handler. onBackClick finishes the host activity, as the
     * title bar's left button does.
     */
    inner class BackHandler {

        fun onBackClick() {
            activity?.finish()
        }
    }

    companion object {

        /**
         * Builds the fragment without RECORD_ID, so initData always requests the result for lonLat
         * and adCode.
         */
        fun newInstance(cityName: String, lonLat: String, adCode: String): FeedWeatherResultFragment {
            val args = Bundle()
            args.putString("CITY_NAME", cityName)
            args.putString("LON_LAT", lonLat)
            args.putString("AD_CODE", adCode)
            val fragment = FeedWeatherResultFragment()
            fragment.arguments = args
            return fragment
        }

        // RS7的枚举常量
        private const val SPECIAL_WEATHER = 7
    }

}

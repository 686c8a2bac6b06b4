/*
 * Shows the user's coupon cards for one type, loaded in a single request with no paging. initData
 * reads the type string from the arguments and gives it to CouponsAdapter. It then inflates the
 * empty and error views and creates a CommonPresenter on this fragment before the first load.
 * loadCoupons puts up a loading view and asks the presenter for cards, and the two overridden
 * callbacks then swap in either the error view or the new data backed by the empty view.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.jess.arms.di.component.AppComponent
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.mvp.model.entity.CouponCard
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.adapter.CouponsAdapter
import com.lorvoto.txhui.utils.AppConstants

class MyCouponFragment : BaseFragment<EmptyP>() {
    @BindView(R.id.rcv_list) lateinit var mRcvList: RecyclerView

    private var type = ""
    private var pageSize = 10
    private var adapter: CouponsAdapter? = null
    private var presenter: CommonPresenter? = null
    private lateinit var noDataView: View
    private lateinit var errorView: View

    companion object {
        fun newInstance(type: String): MyCouponFragment {
            val fragment = MyCouponFragment()
            val args = Bundle()
            args.putString(AppConstants.intentType, type)
            fragment.arguments = args
            return fragment
        }

        var validType = "VALID"
        var invalidType = "INVALID"
        var promoCardType = "PROMOCARD"
        private val promoCodeType = "PROMOCODE"
        private val invalidLabel = "INVALID"
    }

    override fun setupFragmentComponent(appComponent: AppComponent?) {}

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my_coupons, container, false)
    }

    override fun initData(bundle: Bundle?) {

        // Expects the argument set by newInstance; the !! throws if the fragment has no arguments.
        type = arguments!!.getString(AppConstants.intentType)
        mRcvList.layoutManager = LinearLayoutManager(activity!!)
        // The adapter receives the type when it is built, so it is not told if the type changes
        // later.
        adapter = CouponsAdapter(type)
        mRcvList.adapter = adapter
        layoutInflater.run {
            noDataView = inflate(R.layout.layout_load_empty, mRcvList.parent as ViewGroup, false)
            errorView = inflate(R.layout.layout_load_error, mRcvList.parent as ViewGroup, false)
        }
        // Tapping either placeholder repeats the whole load.
        noDataView.setOnClickListener { loadCoupons() }
        errorView.setOnClickListener { loadCoupons() }
        // Created before loadCoupons, which sends no request while presenter is null.
        presenter = CommonPresenter(this)
        loadCoupons()
    }

    fun loadCoupons() {
        adapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
        // The second argument is promoCardType whatever type this fragment shows.
        presenter?.getCouponCards(type, MyCouponFragment.promoCardType)
    }

    /**
     * Replaces the loading view with errorView, whose click handler calls loadCoupons again.
     */
    override fun showCouponListError(message: String?) {
        adapter?.setEmptyView(errorView)
    }

    override fun showCouponListSuccess(data: MutableList<CouponCard>) {
        // The empty view is set before the data, so an empty result shows noDataView instead of
        // the loading layout.
        adapter?.setEmptyView(noDataView)
        adapter?.setNewData(data)
    }

}

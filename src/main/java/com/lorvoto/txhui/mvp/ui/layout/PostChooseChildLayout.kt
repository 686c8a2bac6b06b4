/*
 * A custom LinearLayout where the user picks a category from a horizontal list of text labels (the
 * "role" list) and a child from a horizontal list of ChildStar items, then reads back what was
 * picked. onFinishInflate binds the views and gives both lists horizontal layout managers. setType
 * must run after that: it fills the role names for the given type, creates both adapters and wires
 * click handlers that store the tapped index as the adapter's selectedPosition. isSelectionValid,
 * getChildID, getRoleID and getSelectChildPostition all read those selectedPosition values, where
 * -1 means nothing is chosen.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.ui.adapter.ChooseChildAdapter
import com.lorvoto.txhui.mvp.ui.adapter.ChooseTextAdapter
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.SpaceItemDecoration
import com.lorvoto.txhui.utils.ToastUtils

class PostChooseChildLayout(var cxt : Context , attr : AttributeSet) : LinearLayout(cxt,attr){

    @BindView(R.id.tv_title_one)   lateinit var   mTVTitle : TextView
    @BindView(R.id.rcv_role)       lateinit var    rcvRole : RecyclerView
    @BindView(R.id.layout_role)    lateinit var layoutRole : LinearLayout
    @BindView(R.id.rcv_child)      lateinit var   rcvChild : RecyclerView

    companion object {
        val experienceType = 1
        val artPhotoType = 2
        val lifePhotoType = 3
        val dramaPhotoType = 4
    }

    /**
     * Each list gets one spacing decoration here. setType removes the decoration at index 0 before
     * adding its own, so after setType the role gap is 6dp instead of the 10dp set here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)

        rcvChild.layoutManager = LinearLayoutManager(cxt,LinearLayoutManager.HORIZONTAL,false)
        rcvChild.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(6f)))

        rcvRole.layoutManager = LinearLayoutManager(cxt, LinearLayoutManager.HORIZONTAL,false)
        rcvRole.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(10f), 0))
    }


    private val roleNames = arrayListOf<String>()
    private var roleAdapter : ChooseTextAdapter? = null
    private var childAdapter : ChooseChildAdapter? = null

    /**
     * Stays -1 until setType runs. It picks the branch taken in isSelectionValid and getRoleID.
     */
    private var type : Int = -1


    /**
     * experienceType and artPhotoType each add three role names. Any other type leaves the list
     * empty, so the role row is hidden, but an adapter is still attached.
     */
    fun setType(type: Int ,childList : MutableList<ChildStar> ) {
        this.type = type

        when(type) {
            experienceType -> {  //经历
                roleNames.add("拍摄经历")
                roleNames.add("演出经历")
                roleNames.add("获奖经历")

                mTVTitle.text = "选择经历"
            }
            artPhotoType -> {  //照片
                roleNames.add("艺术照")
                roleNames.add("生活照")
                roleNames.add("剧照")

                mTVTitle.text = "选择类型"
            }
            lifePhotoType -> {

            }
        }

        if (roleNames.isEmpty()) {
            layoutRole.visibility = View.GONE
        }

        roleAdapter = ChooseTextAdapter(roleNames)
        rcvRole.adapter = roleAdapter
        // Removes only the first decoration so that spacing does not stack with the one added in
        // onFinishInflate.
        if (rcvRole.itemDecorationCount > 0) rcvRole.removeItemDecorationAt(0)
        rcvRole.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(6f), 0))
        roleAdapter?.setOnItemClickListener { adapter, view, position ->
            roleAdapter?.selectedPosition = position
            roleAdapter?.notifyDataSetChanged()
        }

        childAdapter = ChooseChildAdapter(cxt,-1,childList )

        rcvChild.adapter = childAdapter
        if (rcvChild.itemDecorationCount > 0) rcvChild.removeItemDecorationAt(0)
        rcvChild.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(6f)))
        childAdapter?.setOnItemClickListener { adapter, view, position ->
            childAdapter?.selectedPosition = position
            childAdapter?.notifyDataSetChanged()
        }


        // With a single child, it is preselected so validation passes without a tap.
        if (childList.size == 1)  {  //choose the default child
            childAdapter?.selectedPosition = 0
            childAdapter?.notifyDataSetChanged()
        }


        // Uses the same auto-select rule for a role list of exactly one entry.
        if (roleNames.size == 1) {  //choose the default
            roleAdapter?.selectedPosition = 0
            roleAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The role check runs before the child check, and the first failure shows a toast and returns
     * false. The role check is skipped when the role list is empty. setType must have run first,
     * because the role data size is forced non-null.
     */
    fun isSelectionValid() : Boolean {
        var isValid : Boolean = true


        if (roleAdapter?.data?.size!! > 0 &&  roleAdapter?.selectedPosition == -1) {
            when(type) {
                experienceType -> {
                    ToastUtils.showShort("请选择经历类型")
                    isValid = false
                    return isValid
                }
                artPhotoType -> {
                    ToastUtils.showShort("请选择照片类型")
                    isValid = false
                    return isValid
                }
            lifePhotoType -> {
                }
            }

        }

        // Covers the case where no child has been tapped or preselected.
        if (childAdapter?.selectedPosition  == -1) {
            ToastUtils.showShort("请选择童星")
            isValid = false
            return  isValid
        }

        return isValid
    }



    /**
     * Indexes the child data with selectedPosition, so a child must be selected first. At -1 the
     * lookup throws.
     */
    fun getChildID() : Int {
        return childAdapter!!.data!![childAdapter?.selectedPosition!!].id
    }

    /**
     * Maps the type and the selected index to an AppConstants code. For example, artPhotoType with
     * index 1 gives Classify_Live. It returns null for an empty role list, no selection, or a type
     * with no mapping.
     */
    fun getRoleID() : Int? {
        if (roleAdapter?.data != null && roleAdapter?.data?.isEmpty()!!) {
            return null
        }

        when(type)  {
            experienceType -> {

                when(roleAdapter?.selectedPosition) {
                    0 -> {
                        return AppConstants.TypeCamera
                    } 1-> {
                        return AppConstants.TypePerform
                    } 2-> {
                        return AppConstants.TypeAward
                    }
                }

            }
            artPhotoType -> {

                when(roleAdapter?.selectedPosition) {
                    0 -> {
                        return AppConstants.Classify_Art
                    } 1-> {
                        return AppConstants.Classify_Live
                    } 2-> {
                        return AppConstants.Classify_Movie
                    }
                }
            }
            lifePhotoType -> {

            }
        }

        return null
    }


    /**
     * Stores the index as given, without a range check, and redraws the list.
     */
    fun setRoleChoose(position : Int) {
        roleAdapter?.selectedPosition = position
        roleAdapter?.notifyDataSetChanged()
    }


    /**
     * Returns -1 when nothing is selected. It throws if setType has not created the adapter.
     */
    fun getSelectChildPostition(): Int {
        return childAdapter?.selectedPosition!!
    }

}

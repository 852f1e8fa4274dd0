/*
 * Drives a screen that either enters a new shipping address or edits an existing one, chosen by
 * mIsIntent. Four input rows come from an inline JSON list shown by AddressAddAdapter. The
 * adapter's edit-text callback hands each row's views back, so the activity can keep them and,
 * when editing, pre-fill them from mAddressBean. The area row opens a three-level province, city
 * and district picker whose lists initData builds from citys.json. The footer's add and delete
 * buttons check the input and call the presenter, whose success callbacks show a toast and close
 * the screen.
 */
package cn.privirio.tech.ui.mine

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.AddressAddAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.AddressBean
import cn.privirio.tech.entry.CityList
import cn.privirio.tech.entry.SettingBean
import cn.privirio.tech.presenter.mine.AddressAddPresenter
import cn.privirio.tech.presenter.mine.contract.IAddressAddContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.GetJsonDataUtil
import cn.privirio.tech.util.ToolbarUtil
import cn.privirio.tech.common.DialogManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_address_add.*

@Route(path = "/mine/address_add")
@Layout(R.layout.activity_address_add)
class AddressAddActivity : BaseActivity<AddressAddPresenter>(), IAddressAddContract.View {
    // Supplies the pre-filled row values and the id sent on save or delete in edit mode. It also
    // sets the default switch in initFooter.
    @Autowired(name = "address")
    @JvmField
    var mAddressBean: AddressBean? = null

    // True means edit an existing address. False means create a new one, and delete then only
    // closes the screen.
    @Autowired(name = "intent")
    @JvmField
    var mIsIntent = false

    private var mEditName: EditText? = null
    private var mEditPhone: EditText? = null
    private var mEditAddress: EditText? = null
    private var mTxtArea: TextView? = null
    private var mSwitch: Switch? = null
    private var mTxtAdd: TextView? = null
    private var mTxtDelete: TextView? = null
    // Id of the chosen district. It is the only area value sent to the presenter, and when it is
    // empty or null, saving is blocked.
    private var mAreaId: String? = null
    // Row definitions parsed into SettingBean items. Their order fixes the positions 0 to 3 used
    // by the edit-text callback, and their type keys are what the click listener matches.
    private val json =
        "[{'icon':1,'title':'姓名','content':'','hint':'收货人姓名','visibility':0,'more':0,'type':'name'},{'icon':1,'title':'电话','content':'','hint':'收货人电话','visibility':0,'more':0,'type':'phone'},{'icon':1,'title':'地区','content':'','hint':'选择省/市/区','visibility':0,'more':0,'type':'area'},{'icon':1,'title':'详细地址','content':'','hint':'','visibility':0,'more':0,'type':'address'}]"
    // Picker data is kept as parallel lists. options2Items[p] holds the cities of province p, and
    // options3Items[p][c] holds the districts of city c in that province, so the three picker
    // indexes address all three lists together.
    private var options1Items: MutableList<CityList> = ArrayList()
    private val options2Items: ArrayList<MutableList<CityList.CityBean>> = ArrayList()
    private val options3Items: ArrayList<MutableList<MutableList<CityList.AreaBean>>> = ArrayList()
    // Created on first use; initView and initListener both reach this same instance.
    private val adapter: AddressAddAdapter by lazy {
         AddressAddAdapter(R.layout.item_address_add, null)
    }

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this)
            .setTitle("收货地址")
            .build()

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter

        val footer = View.inflate(this, R.layout.footer_address_add, null)
        adapter.addFooterView(footer)
        // Keeps references to the footer's switch and buttons, which addAddressData reads later.
        initFooter(footer)

        // The row list is single-quoted, which Gson's lenient parsing accepts.
        val type = object : TypeToken<LinkedList<SettingBean?>?>() {}.type
        val list = Gson().fromJson<LinkedList<SettingBean?>>(json, type)
        adapter.setNewData(list)
    }

    private fun initFooter(footer: View?) {
        mSwitch = footer?.findViewById(R.id.switch_default)
        mTxtAdd = footer?.findViewById(R.id.txt_add_address)
        mTxtDelete = footer?.findViewById(R.id.txt_delete_address)
        mTxtAdd?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addAddressData()
            }
        })
        mTxtDelete?.setOnClickListener {
            // Deletion runs only from the dialog's confirm click.
            DialogManager(context).showCommonContent("提示", "确定要删除该地址？", View.OnClickListener {
                deleteAddressData()
            })
        }
        // The switch is on only when the injected address has is_default equal to "Y". With no
        // address it stays off.
        mSwitch?.isChecked = mAddressBean?.is_default == "Y"
    }


    // Retry and pull-to-refresh both rebuild the picker data through initData.
    override fun initListener() {
        mStatusView.setOnRetryClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                initData()
            }
        })
        swipe_refresh_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                initData()
            }
        })
        // The adapter reports each row's views by position. These references are what
        // addAddressData and the picker later read and write.
        adapter.setEditTextListener(object : AddressAddAdapter.OnEditTextListener {
            override fun onItemEditText(editText: EditText, textView: TextView, position: Int) {
                when (position) {
                    0 -> {
                        mEditName = editText
                        // In edit mode, each callback writes the stored value into the row.
                        if (mIsIntent) {
                            mEditName?.text = Editable.Factory.getInstance()
                                .newEditable(mAddressBean?.name)
                        }
                    }
                    1 -> {
                        mEditPhone = editText
                        if (mIsIntent) {
                            mEditPhone?.text = Editable.Factory.getInstance()
                                .newEditable(mAddressBean?.mobile)
                        }
                    }
                    2 -> {
                        mTxtArea = textView
                        if (mIsIntent) {
                            mTxtArea?.text = mAddressBean?.region_str
                            mTxtArea?.setTextColor(ContextCompat.getColor(this@AddressAddActivity, R.color.font_color2))
                            // The district id is pre-filled too, so an edited address can be saved
                            // without reopening the picker.
                            mAreaId = mAddressBean?.area_id
                        }
                    }
                    3 -> {
                        mEditAddress = editText
                        if (mIsIntent) {
                            mEditAddress?.text = Editable.Factory.getInstance()
                                .newEditable(mAddressBean?.area_detail)
                        }
                    }
                }
            }
        })

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                val item: SettingBean = adapter.getItem(i) as SettingBean
                // Only the area row does anything on tap.
                when (item.type) {
                    "address" -> {

                    }
                    "area" -> {
                        showPickerView()
                    }
                    "phone" -> {

                    }
                    "name" -> {

                    }
                }
            }
        })
    }

    // Builds a new picker on each call. The selection callback turns the three chosen indexes into
    // the area label and mAreaId.
    private fun showPickerView() {
        val pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                var tx1 = ""
                var tx2 = ""
                var tx3 = ""
                // Each level is looked up only when its list is non-empty; otherwise its text
                // stays empty.
                if (!options1Items.isNullOrEmpty()) {
                    tx1 = options1Items[options1].pickerViewText
                }
                if (!options2Items.isNullOrEmpty() && options2Items.size > 0) {
                    if (options2Items[options1].isNotEmpty()) {
                        tx2 = options2Items[options1][option2].pickerViewText
                    }
                }

                if (!options2Items.isNullOrEmpty() && options2Items.size > 0) {
                    if (options3Items[options1].isNotEmpty() && options3Items[options1][option2].isNotEmpty()) {
                        tx3 = options3Items[options1][option2][options3].pickerViewText
                    }
                }

                // The id comes from the district level only. A city with no districts gives an
                // empty id, which addAddressData rejects.
                mAreaId = if (!options2Items.isNullOrEmpty() && options2Items.size > 0
                    && options3Items[options1].isNotEmpty()
                    && options3Items[options1][option2].isNotEmpty()) {
                    options3Items[options1][option2][options3].id
                } else {
                    ""
                }
                // Example: province A, its city B and that city's district C give "A/B/C". If B
                // has no districts, the label becomes "A/B/".
                val s = tx1 + "/" + tx2 + "/" + tx3
                mTxtArea?.text = s
                mTxtArea?.setTextColor(ContextCompat.getColor(this@AddressAddActivity, R.color.font_color2))
            })
            .setTitleText("城市选择")
            .setCancelColor(Color.BLACK)
            .setSubmitColor(ContextCompat.getColor(this@AddressAddActivity, R.color.bg_main_color))
            .setDividerColor(Color.GRAY)
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(20)
            .setOptionsSelectChangeListener(OnOptionsSelectChangeListener { options1, option2, options3 ->

            })
            .build<Any>()
        // The nested lists are passed as untyped lists to fit the picker's generic signature.
        // Their nesting must match the index layout built in initJsonData.
        pvOptions.setPicker(
            options1Items,
            options2Items.toList() as MutableList<Any?>?,
            options3Items.toList() as MutableList<MutableList<Any?>?>?
        )
        pvOptions.show()
    }

    override fun initData() {
        initJsonData()
    }

    // Reads the city file, parses it, and splits each province's cities and districts into the
    // picker lists. It then stops any refresh spinner.
    private fun initJsonData() {
        val jsonData = GetJsonDataUtil().getJson(this, "citys.json")//获取json文件数据
        val jsonBean = parseData(jsonData)//用Gson 转成实体
        /**
         * 添加省份数据
         */
        options1Items = jsonBean

        // Each province appends one entry to options2Items and one to options3Items, so those
        // lists follow the province order of options1Items.
        for (i in jsonBean.indices) {//遍历省份
            val cityList = ArrayList<CityList.CityBean>()//该省的城市列表（第二级）
            val province_AreaList = ArrayList<MutableList<CityList.AreaBean>>()//该省的所有地区列表（第三级）
            for (c in jsonBean[i].city.indices) {//遍历该省份的所有城市
                // Only the name and id of each city are copied into a new CityBean for the second
                // level.
                val cityName = CityList.CityBean()
                cityName.name = jsonBean[i].city[c].name
                cityName.id = jsonBean[i].city[c].id
                cityList.add(cityName)//添加城市
                val city_AreaList = ArrayList<CityList.AreaBean>()//该城市的所有地区列表
                // Districts are copied into a new list per city, so options3Items[i][c] lines up
                // with cityList[c].
                city_AreaList.addAll(jsonBean[i].city[c].area)
                province_AreaList.add(city_AreaList)//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList)

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList)
        }
        finishRefresh()
    }

    // Returns Gson's result. When parsing throws, it returns an empty list instead, so a bad file
    // leaves the picker with no options rather than crashing.
    private fun parseData(result: String): MutableList<CityList> {//Gson 解析
        val detail = ArrayList<CityList>()
        try {
            val type = object : TypeToken<LinkedList<CityList?>?>() {}.type
            return Gson().fromJson<MutableList<CityList>>(result, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    // Checks name, phone, district and detail address in that order. It stops at the first empty
    // one with a toast, and only when all four pass is the presenter called.
    private fun addAddressData() {
        val name = mEditName?.text.toString()
        val phone = mEditPhone?.text.toString()
        val address = mEditAddress?.text.toString()
        // Produces "Y" or "N", the same strings initFooter compares against.
        val isDefault = if (mSwitch!!.isChecked) "Y" else "N"
        if (TextUtils.isEmpty(name)) {
            T("请输入收货人姓名")
            return
        }
        if (TextUtils.isEmpty(phone)) {
            T("请输入收货人电话")
            return
        }
        if (TextUtils.isEmpty(mAreaId)) {
            T("请选择收货人地区")
            return
        }
        if (TextUtils.isEmpty(address)) {
            T("请输入收货人地址")
            return
        }
        // New addresses send an empty id and edits send the stored id. If mAddressBean or its id
        // is null in edit mode, nothing is sent.
        val id: String? = if (mIsIntent) mAddressBean?.id else ""
        id?.let { mPresenter.getAddAddressData(name, phone, mAreaId!!, address, isDefault, it) }
    }

    // In create mode there is no stored address to delete, so the button just closes the screen.
    fun deleteAddressData() {
        if (mIsIntent) {
            mPresenter.getDeleteAddressData(mAddressBean!!.id)
        } else {
            finish()
        }
    }

    // Both success callbacks close the screen after a toast, and the response itself is never
    // read.
    override fun getAddAddressSuccess(response: Any) {
        T("添加成功")
        finish()
    }

    override fun getDeleteAddressSuccess(response: Any) {
        T("删除成功")
        finish()
    }

    // An error only stops the refresh spinner.
    override fun showError() {
        finishRefresh()
    }

    // Turns the spinner off, and only when it is running.
    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}

/*
 * A profile screen that shows an avatar header above a list of rows, then fills them from the
 * server. The rows are first parsed from the embedded json template. getPersonalInfoData then
 * replaces the username and baby rows, and also loads the avatar. Tapping the avatar opens a
 * one-image picker. The picked image is shown at once and uploaded. The returned URL is then sent
 * back through getChangerHeadData. mImgHeader is set while initView runs, and every later callback
 * that draws the avatar depends on it.
 */
package cn.privirio.tech.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.SettingAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.BabyBean
import cn.privirio.tech.entry.MyInfo
import cn.privirio.tech.entry.SettingBean
import cn.privirio.tech.entry.UploadModel
import cn.privirio.tech.presenter.mine.PersonalInfoPresenter
import cn.privirio.tech.presenter.mine.contract.IPersonalInfoContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ImagePickerUtil
import cn.privirio.tech.util.ToolbarUtil
import cn.privirio.tech.util.glide.ImageLoadUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import kotlinx.android.synthetic.main.activity_personal_info.*
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedList

@Route(path = "/mine/personal_info")
@Layout(R.layout.activity_personal_info)
class PersonalInfoActivity : BaseActivity<PersonalInfoPresenter>(), IPersonalInfoContract.View {

    /**
     * Assigned in initHeader; the result and success callbacks dereference it with !!, so initView
     * must have run before them.
     */
    private var mImgHeader: ImageView? = null

    /**
     * Request code given to startActivityForResult and checked in onActivityResult to recognise
     * the picker's reply.
     */
    private val IMAGE_PICKER = 10001

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("个人资料").build()
        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The first access to the lazy adapter here creates the SettingAdapter with no initial
        // data.
        recycler_view.adapter = adapter
        //头部view
        val headerView: View = View.inflate(this, R.layout.header_personal_info, null)
        adapter.addHeaderView(headerView)
        initHeader(headerView)
        //数据
        val type: Type = object : TypeToken<LinkedList<SettingBean>>() {}.type
        // json is declared further down, but property initialisers run at construction, so it is
        // already set here. The TypeToken keeps the element type, so each single-quoted entry
        // becomes a SettingBean.
        val personalInfoList: LinkedList<SettingBean> = Gson().fromJson(json, type)
        adapter.setNewData(personalInfoList)
    }

    private fun initHeader(header: View?) {
        mImgHeader = header?.findViewById(R.id.img_head)

        mImgHeader?.setOnClickListener {
            val imagePicker = ImagePickerUtil.getInstance()
            // The limit is set on the picker singleton before the grid opens; onActivityResult
            // relies on this and reads images[0] as the new avatar.
            imagePicker.setSelectLimit(1)
            val intent = Intent(this,ImageGridActivity::class.java)
            startActivityForResult(intent,IMAGE_PICKER)
        }
    }

    override fun initListener() {
        // Both retry and pull-to-refresh re-query the server through initData.
        mStatusView.setOnRetryClickListener { initData() }
        swipe_refresh_layout.setOnRefreshListener { initData() }
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as SettingBean
            when (bean.type) {
                "username" -> {
                    // Passes the row's current content as the "username" extra.
                    ARouter.getInstance().build("/mine/change_username")
                    .withString("username", bean.content).navigation()
                }
                "sign" -> {
                }
                "baby" -> {
                    ARouter.getInstance().build("/mine/baby_info_list").navigation()
                }
            }

        }
    }

    /**
     * 调用接口
     */
    override fun initData() {
        // The reply arrives in getPersonalInfoSuccess.
        mPresenter.getPersonalInfoData()
    }

    //数据
    private val json: String = "[{'icon':1,'title':'用户昵称','content':'爱幼米妈妈','hint':'','visibility':0,'more':0,'type':'username'}," +
            "{'icon':1,'title':'宝宝信息','content':'1岁3个月10天','hint':'','visibility':0,'more':0,'type':'baby'}]"

    private val adapter: SettingAdapter by lazy {
        SettingAdapter(R.layout.item_setting, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1004 is handled; any other result code returns without a message.
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // The local file is shown as a circular avatar before the upload starts. All
                // picked paths are collected, which is one path under the select limit.
                val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                val path = images[0].path
                ImageLoadUtil.loadCircleImage(path,mImgHeader!!)
                //上传
                val listPaths:MutableList<String> = ArrayList(images.size)
                images.forEach { item ->
                    listPaths.add(item.path)
                }
                uploadImg(listPaths)
            }else{
                // Reached when the result code is 1004 but there is no data or the request code
                // differs.
                T("没有数据")
            }
        }
    }


    /**
     * 获取信息成功
     */
    override fun getPersonalInfoSuccess(response: Any) {
        val gson = Gson()
        // The untyped response is serialised back to JSON and parsed as MyInfo to get typed
        // fields.
        val validation = gson.toJson(response)
        val myInfo = gson.fromJson(validation, MyInfo::class.java)
        ImageLoadUtil.loadCircleImageAndFail(myInfo.image, mImgHeader!!,R.drawable.ic_baby_head)
        // Rows are matched by type rather than index, so the order of the template does not
        // matter.
        for (i in 0 until adapter.data.size) {
            when(adapter.data[i].type){
                "username" -> {
                    adapter.setData(i, SettingBean(1, "用户昵称", myInfo.name, "", 0, 0, "username",false))
                }
                "baby" -> {
                    val daysList:List<BabyBean> = myInfo.baby_list
                    // With an empty baby_list the baby row keeps its previous content.
                    if (daysList.isNotEmpty()) {
                        adapter.setData(i, SettingBean(1, "宝宝信息", daysList[0].days, "", 0, 0, "baby",false))
                    }
                }
            }

        }

    }

    /**
     * 上传图片
     */
    private fun uploadImg(imgPaths: MutableList<String>) {
        // The upload result comes back in getUpdateImgSuccess.
        mPresenter.getUpdateImgDate(imgPaths)
    }

    /**
     * 修改头像成功
     */
    override fun getChangerHeadSuccess(response: Any) {
        T("更新成功")
    }

    /**
     * 上传照片成功
     */
    override fun getUpdateImgSuccess(response:Any) {
        val gson:Gson = Gson()
        val validation:String = gson.toJson(response)
        val imgModel = gson.fromJson(validation,UploadModel::class.java)
        // The server URL replaces the local preview and falls back to ic_baby_head on failure. The
        // same URL is then sent as the new head, and its success shows the toast.
        ImageLoadUtil.loadCircleImageAndFail(imgModel.img_url,mImgHeader!!,R.drawable.ic_baby_head)

        mPresenter.getChangerHeadData(imgModel.img_url)
    }


    override fun onRestart() {
        super.onRestart()
        // Re-fetches when the user returns, for example from the rename screen opened above.
        initData()
    }

    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        // Only ever changes true to false, so the call does nothing when no refresh is running.
        if (swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }


}

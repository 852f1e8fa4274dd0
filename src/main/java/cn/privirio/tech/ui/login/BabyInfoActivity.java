/*
 * Collects a baby's nickname, avatar, sex or pregnancy state, and birth or due date. It sends
 * these to the presenter as a new entry or, when launched with "update", as an edit of baby_info.
 * In edit mode initBabyInfo pre-fills the form, and the birthday becomes read-only once
 * baby_info.is_confirm() is "Y". When a new image has been picked, submitting uploads it first,
 * and uploadImgSucc then calls addBabyInfo or updateBabyInfo with the returned URL; without one
 * the request goes out directly. A successful add opens the main screen, and a successful update
 * closes this one.
 */
package cn.privirio.tech.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.BabyBean;
import cn.privirio.tech.entry.UploadModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.login.BabyInfoPresenter;
import cn.privirio.tech.presenter.login.contract.IBabyInfoContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.DatePickerUtil;
import cn.privirio.tech.util.ImagePickerUtil;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ldf.calendar.model.CalendarDate;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

@Layout(R.layout.activity_baby_info)
@Route(extras = 1, path = "/login/baby_info")
public class BabyInfoActivity extends BaseActivity<BabyInfoPresenter> implements IBabyInfoContract.View {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.baby_nick_et)
    EditText baby_nick_et;
    @BindView(R.id.baby_rg)
    RadioGroup baby_rg;
    @BindView(R.id.birth_tv)
    TextView birth_tv;
    @BindView(R.id.baby_birth_tv)
    TextView baby_birth_tv;
    /**
     * Injected from the "update" extra; true switches the screen to edit mode.
     */
    @Autowired(name = "update")
    boolean is_update;
    /**
     * The entry being edited; it is dereferenced only when is_update is true, so an edit launch
     * must carry it.
     */
    @Autowired(name = "baby_info")
    BabyBean baby_info;

    /**
     * Request code that onActivityResult checks to recognise the picker's answer.
     */
    private final int IMAGE_PICKER = 201;
    private CalendarDate currentDate;
    /**
     * Last picker used: null on a fresh add until a date is chosen, preset from the stored
     * birthday in edit mode, and handed back to DatePickerUtil on each open.
     */
    private DatePicker datePicker;
    /**
     * Local path of a newly picked avatar; null means no new image, which skips the upload on
     * submit.
     */
    private String img_path = null;
    /**
     * Sent as the sex parameter: "M", "F", or "U" for pregnancy.
     */
    private String sex = "M"; //性别

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("宝宝资料")
                .build();

        currentDate = new CalendarDate();
        // getDateStr receives a zero-based month here, as it does from DatePicker.getMonth below,
        // so CalendarDate's month is lowered by one; the field starts at today's date.
        birth_tv.setText(CommonUtil.getDateStr(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay()));

        // Edit mode overwrites the default date and the form fields with the stored entry.
        if (is_update) {
            initBabyInfo();
        }
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {
        });
        baby_rg.setOnCheckedChangeListener((radioGroup, checkedId) -> {

            // The label is reset first so leaving the pregnancy option restores the birthday
            // label; for example, choosing male after pregnancy sets sex "M" and shows the
            // birthday label again.
            baby_birth_tv.setText("宝宝生日");
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.male_rb:
                    sex = "M";
                    break;
                case R.id.female_rb:
                    sex = "F";
                    break;
                case R.id.pregnancy_rb:
                    sex = "U";
                    baby_birth_tv.setText("宝宝预产期");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_head, R.id.sel_day_ll, R.id.submit_bt})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                selImg();
                break;
            case R.id.sel_day_ll:
                if (is_update) {
                    // Once the stored entry is confirmed with "Y", the birthday cannot be changed
                    // and a toast says so.
                    if ("Y".equals(baby_info.is_confirm())) {
                        T("无法修改生日");
                        return;
                    }
                }
                // The callback keeps the chosen picker for the next open and passes its zero-based
                // month straight to getDateStr.
                DatePickerUtil.openDatePicker(context, datePicker, datePicker -> {
                    this.datePicker = datePicker;
                    birth_tv.setText(CommonUtil.getDateStr(
                            datePicker.getYear(),
                            datePicker.getMonth(),
                            datePicker.getDayOfMonth()));
                });
                break;
            case R.id.submit_bt:
                //提交资料
                submitData();
                break;
        }
    }

    private void selImg() {
        ImagePickerUtil instance = ImagePickerUtil.getInstance();
        // Limiting selection to one image matches onActivityResult, which reads only the first
        // item.
        instance.setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004: 图片选择器返回结果
        if (resultCode == 1004) {
            // Under that result code, any other request code or a missing Intent shows the no-data
            // toast instead.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The first item's path is shown as a circular avatar and kept for upload on
                // submit.
                ImageLoadUtil.loadCircleImage(images.get(0).path, img_head);
                img_path = images.get(0).path;
            } else {
                T("没有数据");
            }
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void uploadImgSucc(UploadModel uploadImgModel) {

        // The upload supplies the image URL, and the mode decides whether it is added or updated.
        if (is_update) {
            updateBabyInfo(uploadImgModel.getImg_url());
        } else {
            addBabyInfo(uploadImgModel.getImg_url());
        }
    }

    @Override
    public void addBabyInfoSucc() {
        T("添加宝宝成功");

        // After adding, navigation goes to the main screen; this activity is not finished here.
        ARouter.getInstance()
                .build("/main/main")
                .navigation();
    }

    @Override
    public void updateBabyInfoSucc() {
        T("修改成功");
        finish();
    }

    //提交数据
    private void submitData() {
        // An empty nickname stops submission before any request is made.
        if ("".equals(getViewValue(baby_nick_et))) {
            T("请输入宝宝昵称");
            return;
        }
        if (img_path == null) {
            // Without a new image, an update resends the stored image URL and an add sends no img
            // field.
            if (is_update) {
                updateBabyInfo(baby_info.getImage());
            } else {
                addBabyInfo(null);
            }
        } else {
            uploadImg();
        }
    }

    /**
     * 上传单张图片
     */
    private void uploadImg() {
        ArrayList<String> img_path_list = new ArrayList<>();
        img_path_list.add(img_path);
        mPresenter.uploadImg(img_path_list);
    }

    //添加宝宝
    private void addBabyInfo(String img) {
        Params params = new Params();
        params.append("name", getViewValue(baby_nick_et))
                .append("sex", sex)
                .append("birthday", getViewValue(birth_tv));
        // img is only appended when non-null, so an add without an avatar omits the key.
        if (img != null) {
            params.append("img", img);
        }
        mPresenter.addBabyInfo(params);
    }

    //修改宝宝资料
    private void updateBabyInfo(String img) {
        // Same fields as addBabyInfo plus the stored entry's id, which identifies the record to
        // change.
        Params params = new Params();
        params.append("name", getViewValue(baby_nick_et))
                .append("sex", sex)
                .append("birthday", getViewValue(birth_tv))
                .append("id", baby_info.getId());
        if (img != null) {
            params.append("img", img);
        }
        mPresenter.updateBabyInfo(params);
    }

    private void initBabyInfo() {
        baby_nick_et.setText(baby_info.getName());
        // Falls back to the default baby head drawable when the stored image cannot be loaded.
        ImageLoadUtil.loadCircleImageAndFail(baby_info.getImage(), img_head, R.drawable.ic_baby_head);
        switch (baby_info.getSex()) {
            case "U":
                baby_rg.check(R.id.pregnancy_rb);
                // Pregnancy entries show the due-date label instead of the birthday label.
                baby_birth_tv.setText("宝宝预产期");
                break;
            case "M":
                baby_rg.check(R.id.male_rb);
                break;
            case "F":
                baby_rg.check(R.id.female_rb);
                break;
            default:
                break;
        }

        // The stored birthday is cut at the first space and split on dashes. For example,
        // "2020-03-15 00:00:00" gives "2020-03-15", and year 2020, month 3-1=2 and day 15 preset
        // the picker, whose months are zero-based.
        String birth = baby_info.getBirthday().split(" ")[0];
        birth_tv.setText(birth);
        String[] birth_split = birth.split("-");
        // 修改初始化日期选择器
        datePicker = new DatePicker(context);
        // This picker is never shown here; it only carries the stored date into the next
        // openDatePicker call, so its change listener does nothing.
        datePicker.init(Integer.parseInt(birth_split[0]), Integer.parseInt(birth_split[1]) - 1, Integer.parseInt(birth_split[2]), (view, year, monthOfYear, dayOfMonth) -> {
        });
    }
}

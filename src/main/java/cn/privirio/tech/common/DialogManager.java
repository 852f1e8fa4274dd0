/*
 * Builds, wires and shows the app's modal dialogs: alerts, pickers, payment and coupon choosers,
 * the agreement prompt and a goods SKU sheet. Each public show method creates a new SimpleDialog
 * from a layout with the transparent theme and stores it in the simpleDialog field. It then fills
 * the views, attaches click listeners and calls the private show(gravity) to place and size the
 * window. The listeners read simpleDialog when clicked, so their dismiss calls act on whichever
 * dialog this manager created last. Results go back to callers through the passed callbacks or
 * through RxBus events.
 */
package cn.privirio.tech.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.dialog.DialogAgeTypeAdapter;
import cn.privirio.tech.adapter.dialog.DialogChoiceBabyAdapter;
import cn.privirio.tech.adapter.dialog.DialogCouponAdapter;
import cn.privirio.tech.adapter.dialog.DialogNewCouponAdapter;
import cn.privirio.tech.adapter.dialog.DialogPayAdapter;
import cn.privirio.tech.adapter.home.GoodsTypeAdapter;
import cn.privirio.tech.adapter.recycler.OnItemClickListener;
import cn.privirio.tech.entry.AgeType;
import cn.privirio.tech.entry.CouponListModel;
import cn.privirio.tech.entry.GoodsTypeModel;
import cn.privirio.tech.entry.SettingBean;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.DatePickerUtil;
import cn.privirio.tech.util.ICallBack;
import cn.privirio.tech.util.ICloseCallBack;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.util.SpaceItemDecoration;
import cn.privirio.tech.util.ToastUtil;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;
import cn.privirio.tech.widget.CicleAddAndSubView;
import cn.privirio.tech.widget.SimpleDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * One instance can show many dialogs in turn but tracks only the newest one. No show method
 * dismisses the dialog it replaces.
 */
public class DialogManager {

    /**
     * Null until the first show call; afterwards the dialog most recently built by any show
     * method. Callers use the getter to dismiss dialogs whose buttons do not dismiss by
     * themselves.
     */
    private SimpleDialog simpleDialog;
    /**
     * Used to build every dialog, read display metrics and colours, create layout managers and
     * adapters, and write the agreement flag.
     */
    private Context context;

    public SimpleDialog getSimpleDialog() {
        return simpleDialog;
    }

    /**
     * Replacing the tracked dialog also changes which dialog the already wired listeners dismiss,
     * because they look the field up on each click.
     */
    public void setSimpleDialog(SimpleDialog simpleDialog) {
        this.simpleDialog = simpleDialog;
    }

    public DialogManager(Context context) {
        this.context = context;
    }

    /**
     * Needs simpleDialog to be created first. It shows the dialog and then rewrites the window
     * attributes: gravity as given and width as a fraction of the screen. Height is left as the
     * window already had it.
     */
    private void show(int gravity) {
        simpleDialog.show();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window dialogWindow = simpleDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = gravity;
        // Width is 85 percent of the screen width, truncated to int; a 1080 px wide screen gives a
        // 918 px dialog.
        lp.width = (int) (0.85 * dm.widthPixels);
        // A transparent window background leaves only the custom layout's own drawables visible
        // around the content.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 展示年龄段选择列表
     */
    public void showAgeTypeList(String title, String cancel, List<AgeType> list, BaseQuickAdapter.OnItemClickListener listener) {
        // A touch outside does not close this dialog; the cancel text wired below does.
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_age_type_list)
                .setCanceledOnTouchOutside(false)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        // The adapter shows the caller's list as passed.
        DialogAgeTypeAdapter adapter = new DialogAgeTypeAdapter(R.layout.item_dialog_age_type, list);

        TextView txt_dialog_title = simpleDialog.findViewById(R.id.dialog_txt_title);
        TextView txt_dialog_cancel = simpleDialog.findViewById(R.id.dialog_txt_cancel);
        RecyclerView recycler_dialog_loss_list = simpleDialog.findViewById(R.id.dialog_recycler_view);
        recycler_dialog_loss_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycler_dialog_loss_list.setAdapter(adapter);

        // Item clicks go only to the caller's listener and do not dismiss the dialog. The listener
        // must call getSimpleDialog().dismiss() itself if the sheet should close on selection.
        adapter.setOnItemClickListener(listener);
        txt_dialog_title.setText(title);
        txt_dialog_cancel.setText(cancel);
        txt_dialog_cancel.setOnClickListener(v -> {
            simpleDialog.dismiss();
        });

        // Placed at the bottom edge, 85 percent wide.
        show(Gravity.BOTTOM);
    }

    /**
     * 新人优惠券展示弹窗
     *
     * @param coupons 优惠券列表
     */
    public void showNewCoupon(List<CouponListModel.UseListBean> coupons) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_get_coupon)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();
        // Here the dialog is shown before its views are looked up and the adapter is attached.
        show(Gravity.CENTER);
        RecyclerView rc = simpleDialog.findViewById(R.id.content_rc);

        DialogNewCouponAdapter couponAdapter = new DialogNewCouponAdapter(context, R.layout.item_get_coupon, coupons);
        rc.setAdapter(couponAdapter);

        // Confirm only closes the dialog; nothing is reported back to the caller.
        simpleDialog.findViewById(R.id.confirm_bt).setOnClickListener(view -> {
            simpleDialog.dismiss();
        });
    }

    /**
     * 展示账号风险弹窗
     */
    public void showAccountRisk() {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_account_risk)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();
        // No listeners are wired, so this dialog closes only by outside touch or system dismissal.
        show(Gravity.CENTER);
    }

    /**
     * 展示账号认证弹窗
     */
    public void showAccountAuth() {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_account_auth)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();
        // Like showAccountRisk: layout only, closed by outside touch.
        show(Gravity.CENTER);
    }

    /**
     * 展示确认删除弹窗
     */
    public void showDeleteContent(String content) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_delete_note)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        // Only the cancel text is wired; it dismisses the dialog.
        TextView txt_dialog_cancel = simpleDialog.findViewById(R.id.dialog_txt_cancel);

        txt_dialog_cancel.setOnClickListener(v -> {
            simpleDialog.dismiss();
        });

        show(Gravity.BOTTOM);
    }

    /**
     * 展示通用弹窗
     *
     * @param title        标题
     * @param content      内容
     * @param confirmClick 确认回调
     */
    public void showCommonContent(String title, String content, View.OnClickListener confirmClick) {
        // Defaults to closing on an outside touch.
        showCommonContent(title, content, confirmClick, true);
    }

    /**
     * 展示通用弹窗
     *
     * @param title              标题
     * @param content            内容
     * @param confirmClick       确认回调
     * @param canceledOnTouchOut 点击灰色区域是否关闭
     */
    public void showCommonContent(String title, String content, View.OnClickListener confirmClick,
                                  boolean canceledOnTouchOut) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_unlock_course_tip)
                .setCanceledOnTouchOutside(canceledOnTouchOut)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        // Title and description are set straight from the arguments.
        TextView titleTv = simpleDialog.findViewById(R.id.title_tv);
        TextView desTv = simpleDialog.findViewById(R.id.desc_tv);
        titleTv.setText(title);
        desTv.setText(content);

        // Cancel dismisses here, but confirm below does not. confirmClick receives the button view
        // and must dismiss through getSimpleDialog() if the dialog should close.
        simpleDialog.findViewById(R.id.cancel_bt).setOnClickListener(view -> {
            simpleDialog.dismiss();
        });

        simpleDialog.findViewById(R.id.confirm_bt).setOnClickListener(confirmClick);

        show(Gravity.CENTER);
    }

    /**
     * 展示单个按钮的通用弹窗
     *
     * @param title        标题
     * @param content      内容
     * @param confirmClick 确认回调
     */
    public void showSimgleBtDialog(String title, String content, View.OnClickListener confirmClick) {
        // Defaults to closing on an outside touch.
        showSimgleBtDialog(title, content, confirmClick, true);
    }

    /**
     * 展示单个按钮的通用弹窗
     *
     * @param title              标题
     * @param content            内容
     * @param confirmClick       确认回调
     * @param canceledOnTouchOut 点击灰色区域是否关闭
     */
    public void showSimgleBtDialog(String title, String content, View.OnClickListener confirmClick,
                                   boolean canceledOnTouchOut) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_simgle_button)
                .setCanceledOnTouchOutside(canceledOnTouchOut)
                .setDialogTheme(R.style.TransparentDialog)
                .create();
        TextView titleTv = simpleDialog.findViewById(R.id.title_tv);
        TextView desTv = simpleDialog.findViewById(R.id.desc_tv);
        titleTv.setText(title);
        desTv.setText(content);
        // The only button calls confirmClick and nothing else. With canceledOnTouchOut false,
        // dismissal is entirely up to that listener or the system back action.
        simpleDialog.findViewById(R.id.confirm_bt).setOnClickListener(confirmClick);
        show(Gravity.CENTER);
    }

    /**
     * 分享弹窗
     */
    public void showShare() {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_share)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        // Only the cancel text is wired; it dismisses the dialog.
        TextView txt_dialog_cancel = simpleDialog.findViewById(R.id.dialog_txt_cancel);

        txt_dialog_cancel.setOnClickListener(v -> {
            simpleDialog.dismiss();
        });

        show(Gravity.BOTTOM);
    }

    /**
     * 支付渠道选择弹窗展示
     *
     * @param payType       支付方式
     * @param listener      支付方式选择回调
     * @param payCallBack   支付回调
     * @param closeCallBack 支付弹窗关闭回调
     */
    public void showPay(List<SettingBean> payType, BaseQuickAdapter.OnItemClickListener listener,
                        ICallBack payCallBack, ICloseCallBack closeCallBack) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_pay)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        // Builds two fixed payment entries; the first starts checked and the second unchecked.
        // Their type keys are what payCallBack later receives.
        List<SettingBean> settings = new ArrayList<>();
        SettingBean wechatSetting = new SettingBean(0, "微信", "", "", 0, 0, "weChat", true);
        SettingBean zfbSetting = new SettingBean(0, "支付宝", "", "", 0, 0, "aliPay", false);
        settings.add(wechatSetting);
        settings.add(zfbSetting);
        // The same two objects are appended to the caller's payType, so that list grows by two on
        // every call. Checked changes made through the adapter are visible when payType is scanned
        // on submit.
        payType.addAll(settings);

        // The adapter displays only the two new entries, not the whole of payType.
        DialogPayAdapter adapter = new DialogPayAdapter(R.layout.item_dialog_pay, settings);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        RecyclerView payRecycler = simpleDialog.findViewById(R.id.dialog_recycler_view);
        payRecycler.setLayoutManager(manager);
        payRecycler.setAdapter(adapter);
        // The caller's listener handles item taps and is expected to update the checked flags.
        adapter.setOnItemClickListener(listener);

        // A mutable flag that the lambdas below can capture; it records that submit, rather than
        // some other close, ended the dialog.
        AtomicBoolean success = new AtomicBoolean(false);

        simpleDialog.findViewById(R.id.dialog_txt_submit).setOnClickListener(view -> {
            success.set(true);
            String type = "";
            // Scans all of payType and keeps the type of the last checked entry. If nothing is
            // checked, type stays empty and an empty string is reported.
            for (int i = 0; i < payType.size(); i++) {
                if (payType.get(i).isChecked()) {
                    type = payType.get(i).getType();
                }
            }
            // The result is delivered before dismissing. The dismiss listener then sees success
            // set and skips closeCallBack.
            payCallBack.result(type);
            simpleDialog.dismiss();
        });
        // closeCallBack is optional. When given, it fires for any dismissal not preceded by
        // submit: outside touch, back, or a programmatic dismiss.
        if (closeCallBack != null) {
            simpleDialog.setOnDismissListener(dialog -> {
                if (!success.get()) {
                    closeCallBack.close();
                }
            });
        }
        show(Gravity.BOTTOM);
    }

    /**
     * 展示修改宝宝弹窗
     *
     * @param birthday 生日
     * @param name     姓名
     * @param content  内容
     * @param callBack 提交回调
     */
    public void showBaby(String birthday, String name, String content, ICallBack callBack) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_baby)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        TextView txt_dialog_content = simpleDialog.findViewById(R.id.dialog_txt_content);
        TextView txt_dialog_change = simpleDialog.findViewById(R.id.dialog_txt_change);

        TextView tv_birth = simpleDialog.findViewById(R.id.birth_tv);
        // Keeps only the text before the first space, so a date followed by a time shows as just
        // the date. birthday must be non-null or split throws.
        tv_birth.setText(birthday.split(" ")[0]);
        TextView tv_name = simpleDialog.findViewById(R.id.dialog_txt_name);
        tv_name.setText(name);
        txt_dialog_content.setText(content);
        // INVISIBLE hides the text but keeps its space in the layout, unlike GONE.
        txt_dialog_change.setVisibility(View.INVISIBLE);

        simpleDialog.findViewById(R.id.sel_day_ll).setOnClickListener(view -> {
            // DatePicker reports a zero-based month, and it is passed to CommonUtil.getDateStr as
            // received.
            DatePickerUtil.openDatePicker(context, null, datePicker -> {
                tv_birth.setText(CommonUtil.getDateStr(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()));
            });
        });

        simpleDialog.findViewById(R.id.dialog_txt_submit).setOnClickListener(view -> {
            // Reports whatever date text is currently shown, trimmed: either the initial date part
            // or the last picked date. The name is only displayed and is not returned.
            callBack.result(tv_birth.getText().toString().trim());
            simpleDialog.dismiss();
        });

        show(Gravity.CENTER);
    }

    /**
     * 展示选择宝宝弹窗
     */
    public void showChoiceBaby() {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_choice_baby)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        // Two fixed entries, both unchecked. No click listener or callback is attached, so this
        // dialog only displays them.
        List<SettingBean> settings = new ArrayList<>();
        SettingBean wechatSetting = new SettingBean(0, "小芽宝宝", "", "", 0, 0, "baby_one", false);
        SettingBean zfbSetting = new SettingBean(0, "小芽宝宝", "", "", 0, 0, "baby_two", false);
        settings.add(wechatSetting);
        settings.add(zfbSetting);

        DialogChoiceBabyAdapter adapter = new DialogChoiceBabyAdapter(R.layout.item_dialog_choice_baby, settings);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        RecyclerView payRecycler = simpleDialog.findViewById(R.id.dialog_recycler_view);
        payRecycler.setLayoutManager(manager);
        payRecycler.setAdapter(adapter);

        // Closes only by outside touch, since no button is wired here.
        show(Gravity.CENTER);
    }

    /**
     * 展示付费课程解锁弹窗
     *
     * @param content  内容
     * @param desc1    描述1
     * @param desc2    描述2
     * @param callBack 解锁回调
     */
    public void showUnlockCourse(String content, Spannable desc1, String desc2, View.OnClickListener callBack) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_unlock_course)
                .setCanceledOnTouchOutside(false)
                .setDialogTheme(R.style.TransparentDialog)
                .create();
        // Shown before its views are filled. Outside touches are ignored, so the close image is
        // the wired way out.
        show(Gravity.CENTER);

        TextView txt_dialog_content = simpleDialog.findViewById(R.id.dialog_txt_content);
        TextView txt_dialog_unlock = simpleDialog.findViewById(R.id.dialog_txt_unlock);
        TextView txt_dialog_more = simpleDialog.findViewById(R.id.dialog_txt_more);
        TextView txt_dialog_submit = simpleDialog.findViewById(R.id.dialog_txt_submit);
        txt_dialog_content.setText(content);
        // desc1 is a Spannable, so any styling spans the caller attached are kept in the text.
        txt_dialog_unlock.setText(desc1);
        txt_dialog_more.setText(desc2);
        // The submit listener belongs to the caller and does not dismiss; the caller closes the
        // dialog when unlocking is done.
        txt_dialog_submit.setOnClickListener(callBack);
        simpleDialog.findViewById(R.id.dialog_img_close).setOnClickListener(view -> {
            simpleDialog.dismiss();
        });
    }

    /**
     * 优惠券选择展示
     *
     * @param coupons 优惠券列表
     * @param amount  购买金额
     */
    public void showChoiceCoupon(CouponListModel coupons, String amount) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_coupon)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        // The empty view is shown and a toast raised when the usable list is empty. The adapter is
        // still attached to that empty list.
        View empty_view = simpleDialog.findViewById(R.id.empty_view);
        TextView txt_dialog_title = simpleDialog.findViewById(R.id.dialog_txt_title);
        txt_dialog_title.setText("选择优惠券");

        if (coupons.getUse_list().isEmpty()) {
            ToastUtil.showToast("暂无可用优惠券");
            empty_view.setVisibility(View.VISIBLE);
        } else {
            empty_view.setVisibility(View.GONE);
        }

        DialogCouponAdapter adapter = new DialogCouponAdapter(context, R.layout.item_dialog_coupon, coupons.getUse_list());
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        RecyclerView payRecycler = simpleDialog.findViewById(R.id.dialog_recycler_view);
        payRecycler.setLayoutManager(manager);
        payRecycler.addItemDecoration(new SpaceItemDecoration(CommonUtil.dpToPx(context, 12)));
        payRecycler.setAdapter(adapter);

        // Selection rules: tapping a selected coupon deselects it. Otherwise the purchase amount
        // must reach the coupon's minimum. No non-stackable coupon may already be selected. A
        // stackable coupon (unique "0") is added to the selection, while a non-stackable one
        // replaces it. Example: A (unique "0") is selected and B (unique "1") is tapped, so A is
        // cleared and only B is selected. A later tap on C is refused until B is deselected.
        adapter.setOnItemClickListener(new OnItemClickListener<CouponListModel.UseListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CouponListModel.UseListBean data, int position) {
                if (data.isSelected()) {
                    data.setSelected(false);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Both amount and buy_min must parse as numbers, or parseDouble throws. Example:
                // amount "50" and buy_min "100" gives 50 < 100, so the tap is rejected with a
                // toast.
                if (Double.parseDouble(amount) < Double.parseDouble(data.getBuy_min())) {
                    ToastUtil.showToast("未满足最小购买金额");
                    return;
                }

                //只要存在一个不可叠加的券，就必须单选
                boolean isStack = true;
                for (int i = 0; i < coupons.getUse_list().size(); i++) {
                    if (coupons.getUse_list().get(i).isSelected()) {
                        // "0".equals handles a null unique value, which then counts as
                        // non-stackable.
                        if (!"0".equals(coupons.getUse_list().get(i).getUnique())) {
                            isStack = false;
                        }
                    }
                }
                if (!isStack) {
                    ToastUtil.showToast("当前选中的优惠券不支持叠加");
                    return;
                }

                // A stackable coupon is added alongside the current selection. That selection is
                // known to be all stackable because of the check above.
                if ("0".equals(data.getUnique())) {
                    data.setSelected(true);
                } else {
                    //设置单选
                    for (int i = 0; i < coupons.getUse_list().size(); i++) {
                        coupons.getUse_list().get(i).setSelected(false);
                    }
                    data.setSelected(true);
                }
                // The whole list is refreshed because selecting a non-stackable coupon can clear
                // other rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, CouponListModel.UseListBean data, int position) {
                return false;
            }
        });

        // Submit scans for selected entries and dismisses without reading the amount again.
        simpleDialog.findViewById(R.id.dialog_txt_submit).setOnClickListener(view -> {
            List<CouponListModel.UseListBean> infos = new ArrayList<>();
            for (int i = 0; i < coupons.getUse_list().size(); i++) {
                if (coupons.getUse_list().get(i).isSelected()) {
                    infos.add(coupons.getUse_list().get(i));
                }
            }
            // The whole CouponListModel is posted on RxBus, so subscribers find the chosen coupons
            // by their selected flags.
            RxBus.getInstance().post(coupons);
            simpleDialog.dismiss();
        });

        show(Gravity.BOTTOM);
    }

    /**
     * Not cancellable by an outside touch; the close image is the wired way to dismiss it.
     */
    public void showClockIn(String count, String nextCount) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_clock_in)
                .setCanceledOnTouchOutside(false)
                .setDialogTheme(R.style.TransparentDialog)
                .create();
        TextView txt_dialog_study = simpleDialog.findViewById(R.id.dialog_txt_study);
        TextView txt_dialog_continue = simpleDialog.findViewById(R.id.dialog_txt_continue);
        ImageView img_dialog_close = simpleDialog.findViewById(R.id.dialog_img_close);

        ImageView dialog_img_course1 = simpleDialog.findViewById(R.id.dialog_img_course1);
        ImageView dialog_img_course2 = simpleDialog.findViewById(R.id.dialog_img_course2);

        // count and nextCount are placed between tab characters inside fixed text and shown as
        // given.
        txt_dialog_study.setText("今天已经学完了" + "\t" + count + "\t" + "节课");
        txt_dialog_continue.setText("再学习" + "\t" + nextCount + "\t" + "节课就可以打卡啦~");

        // Only "1" and "2" switch the two course images. Any other count leaves both images as the
        // layout defines them.
        if ("1".equals(count)) {
            dialog_img_course1.setVisibility(View.VISIBLE);
            dialog_img_course2.setVisibility(View.GONE);
        } else if ("2".equals(count)) {
            dialog_img_course1.setVisibility(View.GONE);
            dialog_img_course2.setVisibility(View.VISIBLE);
        }

        img_dialog_close.setOnClickListener(v -> {
            simpleDialog.dismiss();
        });
        show(Gravity.CENTER);
    }

    /**
     * Outside touches are ignored, and the clock-in text is the only control wired here.
     */
    public void showStartClockIn() {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_clock_in_start)
                .setCanceledOnTouchOutside(false)
                .setDialogTheme(R.style.TransparentDialog)
                .create();
        show(Gravity.CENTER);
        TextView txt_dialog_clock_in = simpleDialog.findViewById(R.id.dialog_txt_clock_in);

        txt_dialog_clock_in.setOnClickListener(v -> {
            // The PUNCH event is posted before the dialog closes, so subscribers react while the
            // dialog is still showing.
            RxBus.getInstance().post(new CommonEvent(Constant.PUNCH));
            simpleDialog.dismiss();
        });

    }

    /**
     * 用户协议弹窗展示
     *
     * @param clickCallBack  确认回调
     * @param cancelCallBack 取消回调
     */
    public void showProtocol(DialogCallBack clickCallBack, DialogCallBack cancelCallBack) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_protocol)
                .setCanceledOnTouchOutside(false)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        TextView contentTv = simpleDialog.findViewById(R.id.content_tv);
        // The text must contain both bracketed titles literally. If either were missing, indexOf
        // would return -1 and setSpan would throw.
        String content = "感谢您信任并使用小芽育儿的产品和服务。我们依据最新的法律法规、监管政策要求，更新了《用户协议》和《隐私政策》，特向您推送本提示。请您仔细阅读并充分理解相关条款。";
        // 带链接的内容
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // 《用户协议》
        final int startIndex1 = content.indexOf("《用户协议》");
        // Makes the first bracketed title clickable; a tap routes to the protocol page with type
        // "protocol".
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                ARouter.getInstance()
                        .build("/mine/protocol")
                        .withString("type", "protocol")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                // Calling super keeps the default link styling, which the two lines below then
                // override with the app colour and an underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.bg_secondary_color1));
                ds.setUnderlineText(true);
            }
        }, startIndex1, startIndex1 + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 《隐私政策》
        final int startIndex2 = content.indexOf("《隐私政策》");
        // Same span set-up for the second bracketed title, routing to the same page with type
        // "privacy".
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                //路由跳转到详情跳转页面 privacy
                ARouter.getInstance()
                        .build("/mine/protocol")
                        .withString("type", "privacy")
                        .navigation();
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.bg_secondary_color1));
                ds.setUnderlineText(true);
            }
        }, startIndex2, startIndex2 + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(spannableStringBuilder);
        // LinkMovementMethod is what delivers touches to the ClickableSpans; without it the titles
        // would not respond.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Both callbacks must be non-null. Each runs before the dialog is dismissed.
        simpleDialog.findViewById(R.id.cancel_bt).setOnClickListener(view -> {
            cancelCallBack.onClick();
            simpleDialog.dismiss();
        });

        simpleDialog.findViewById(R.id.confirm_bt).setOnClickListener(view -> {
            clickCallBack.onClick();
            // Only confirm writes the agreement flag (true under key "protocol"); cancel records
            // nothing.
            SPUtils.put(context, "protocol", true);
            simpleDialog.dismiss();
        });

        show(Gravity.CENTER);
    }

    /**
     * 商品SKU弹窗展示
     */
    @SuppressLint("SetTextI18n")
    public void showGoodsType(List<GoodsTypeModel> list, BuyGoodsCallBack callBack) {
        // custom dialog
        simpleDialog = new SimpleDialog.Builder(context)
                .setCustomView(R.layout.dialog_goods_type)
                .setCanceledOnTouchOutside(true)
                .setDialogTheme(R.style.TransparentDialog)
                .create();

        RecyclerView rc = simpleDialog.findViewById(R.id.content_rc);
        TextView amount_tv = simpleDialog.findViewById(R.id.amount_tv);
        CicleAddAndSubView add_sub_view = simpleDialog.findViewById(R.id.add_sub_view);

        // A one-element array serves as a mutable holder that the anonymous listener and lambdas
        // can write to.
        GoodsTypeModel selectModel[] = new GoodsTypeModel[1];

        // The first SKU is preselected and its unit price shown. A null or empty list leaves the
        // selection null, so confirm does nothing.
        if (list != null && !list.isEmpty()) {
            amount_tv.setText("￥" + list.get(0).getAmount());
            list.get(0).setChecked(true);
            selectModel[0] = list.get(0);
        }
        rc.setLayoutManager(new GridLayoutManager(context, 2));
        GoodsTypeAdapter adapter = new GoodsTypeAdapter(context, R.layout.item_goods_type, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Single selection: every SKU is unchecked, then the tapped one is checked and
                // remembered.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                }
                list.get(position).setChecked(true);
                selectModel[0] = list.get(position);
                adapter.notifyDataSetChanged();
                // The total is unit price times the stepper count, computed in BigDecimal to avoid
                // binary rounding. For example "19.90" × 3 shows ￥59.70. getAmount must be a valid
                // decimal string.
                amount_tv.setText("￥" +
                        (new BigDecimal(list.get(position).getAmount())
                                .multiply(new BigDecimal(add_sub_view.getNum()))));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        rc.setAdapter(adapter);

        // Recomputes the total from the last checked SKU on every count change. If none is
        // checked, the price text is left unchanged.
        add_sub_view.setOnNumChangeListener((view, oldNum, num) -> {
            BigDecimal amount = null;
            for (GoodsTypeModel model : list) {
                if (model.isChecked()) {
                    amount = new BigDecimal(model.getAmount());
                }
            }
            if (amount != null) {
                amount_tv.setText("￥" + amount.multiply(new BigDecimal(num)));
            }
        });

        // With nothing selected, confirm is ignored and the dialog stays open.
        simpleDialog.findViewById(R.id.confirm_bt).setOnClickListener(v -> {
            if (selectModel[0] == null) {
                return;
            }
            // Passes the count, the SKU key, its unit price string (not the total) and its name,
            // then dismisses.
            callBack.buy(add_sub_view.getNum(), selectModel[0].getKey(), selectModel[0].getAmount(), selectModel[0].getName());
            simpleDialog.dismiss();
        });

        show(Gravity.BOTTOM);
    }

    /**
     * Receives the chosen quantity and the selected SKU's key, unit amount and name from
     * showGoodsType.
     */
    public interface BuyGoodsCallBack {
        void buy(int num, String key, String amount, String name);
    }

    /**
     * No-argument callback used by showProtocol for its confirm and cancel buttons.
     */
    public interface DialogCallBack {
        void onClick();
    }
}

/*
 * Robolectric tests that drive the app's shop flows end to end: addresses, the cart, order lists
 * and details, evaluation, teaching-aid orders, order confirmation with coupons, and payment. Most
 * setup goes through the screens themselves, but send posts a request directly through HttpImpl,
 * so saveAddress, placeOrder and addToCart can seed server state before a test opens a screen.
 * Lookup helpers (button, page, row, dialogWith) hand a condition to idleUntil and return the
 * first view or dialog that satisfies it. Two pieces of shared state are changed and then put back
 * in finally blocks: the "coupons" entry of TestApp.server.content, and the static JPay instance
 * that billing swaps by reflection.
 */
package cn.privirio.tech;

import static cn.privirio.tech.AppFlow.click;
import static cn.privirio.tech.AppFlow.dialog;
import static cn.privirio.tech.AppFlow.follow;
import static cn.privirio.tech.AppFlow.idleUntil;
import static cn.privirio.tech.AppFlow.nextStarted;
import static cn.privirio.tech.AppFlow.toast;
import static cn.privirio.tech.MainTest.clickable;
import static cn.privirio.tech.MainTest.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.privirio.tech.api.HttpImpl;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.main.MainActivity;
import cn.privirio.tech.ui.main.fragment.MineFragment;
import cn.privirio.tech.ui.mine.AddressAddActivity;
import cn.privirio.tech.ui.mine.AddressSelectActivity;
import cn.privirio.tech.ui.home.GoodsDetailActivity;
import cn.privirio.tech.ui.mine.ConfirmOrderActivity;
import cn.privirio.tech.ui.mine.CouponActivity;
import cn.privirio.tech.ui.mine.MyCourseActivity;
import cn.privirio.tech.ui.mine.EvaluationActivity;
import cn.privirio.tech.ui.mine.OrderActivity;
import cn.privirio.tech.ui.mine.OrderDetailActivity;
import cn.privirio.tech.ui.mine.PayResultActivity;
import cn.privirio.tech.ui.mine.SettingActivity;
import cn.privirio.tech.ui.mine.ShopCarActivity;
import cn.privirio.tech.ui.mine.TeachingAidOrderActivity;
import cn.privirio.tech.ui.mine.ViewLogisticsActivity;
import cn.privirio.tech.ui.school.SpecialProjectCourseActivity;
import cn.privirio.tech.util.SPUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.jpay.JPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each test runs in a 400dp-wide, 2400dp-tall configuration; row() only returns rows that already
 * have a bound view holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ShopTest {

    /** A request sent through the app's own signed client, as the screen named in each caller sends it. */
    static void send(int action, Params params) {
        // blockingFirst makes the call synchronous, so the server state the request sets exists
        // before the next step runs.
        cn.privirio.tech.net.core.BaseResponse<Object> answer = HttpImpl.getInstance()
                .getData(RuntimeEnvironment.getApplication(), action, params).blockingFirst();
        // A nonzero error code fails the test, and the server's message becomes the assertion
        // text.
        assertEquals(answer.getMsg(), 0, answer.getE());
    }

    /** A special course's 加入购物车 (school area): the whole cart with the course added, as 203. */
    static void addToCart(String... courseIds) {
        // Builds the course_data JSON array by hand. For ("6101","6102") it gives
        // [{"course_id":"6101","charge_type":"0"},{"course_id":"6102","charge_type":"0"}]; with no
        // ids it gives "[]".
        StringBuilder cart = new StringBuilder("[");
        for (String id : courseIds) {
            // The buffer holds only "[" before the first element, so a comma is written only
            // between elements.
            if (cart.length() > 1) cart.append(',');
            cart.append("{\"course_id\":\"").append(id).append("\",\"charge_type\":\"0\"}");
        }
        send(203, new Params().append("course_data", cart.append(']').toString()));
    }

    /**
     * Reaches the order list the way a user does: the account tab, then the 我的订单 entry.
     */
    static OrderActivity orders(MainActivity main) {
        MineFragment mine = MainTest.tab(main, R.id.menu_account, MineFragment.class);
        click(clickable(mine.requireView(), "我的订单"));
        return follow(OrderActivity.class);
    }

    /** The view whose text is exactly this (a button; clickable() also takes longer texts holding it). */
    static View button(View root, String text) {
        // A one-slot array lets the lambda hand its match out, since a captured local must be
        // effectively final.
        View[] found = new View[1];
        idleUntil("a \"" + text + "\" button", () -> {
            java.util.ArrayList<View> views = new java.util.ArrayList<>();
            // This lookup matches any view whose text contains the wanted text, so 付款 also hits
            // 待付款.
            root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            // Keeps only views whose text is exactly equal; every match is cast to TextView.
            views.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
            // Stores the first exact match and reports whether one exists; if several match, the
            // first in traversal order wins.
            return (found[0] = views.isEmpty() ? null : views.get(0)) != null;
        });
        return found[0];
    }

    /** The view of a pager's page (its fragment, once the tabs are built). */
    static View page(ViewPager pager, int position) {
        // Waits until the adapter exists and has more pages than position, so getItem below has a
        // page to return.
        idleUntil("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        // Assumes the adapter is a FragmentPagerAdapter; requireView throws if the fragment it
        // returns has no view yet.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).requireView();
    }

    /**
     * Waits for the adapter to have the row and for RecyclerView to have bound a holder at that
     * position, because rows that are not laid out have no holder.
     */
    static View row(RecyclerView list, int position) {
        idleUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only works for an androidx AlertDialog, since the cast would fail for any other dialog. It
     * checks the title through appcompat's alertTitle id, then presses the positive button.
     */
    static void confirm(String title) {
        AlertDialog ask = (AlertDialog) dialog();
        assertEquals(title, ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Presses save and expects exactly this toast, which is how the form reports its first missing
     * field.
     */
    static void saveExpecting(AddressAddActivity add, String message) {
        click(add.findViewById(R.id.txt_add_address));
        assertEquals(message, toast());
    }

    /**
     * The add form checks its fields in order (name, phone, region, detail) and names only the
     * first empty one, so each save here moves one step further. The address is then edited and
     * deleted through the same form.
     */
    @Test
    public void addressesAreAddedWithTheirChecksEditedAndDeleted() {
        MineFragment mine = MainTest.tab(mainScreen(), R.id.menu_account, MineFragment.class);
        click(mine.requireView().findViewById(R.id.img_setting));
        SettingActivity settings = follow(SettingActivity.class);
        // The settings row is kept and clicked again later, because SettingActivity stays beneath
        // each screen opened from it.
        View addressRow = clickable(settings.getWindow().getDecorView(), "我的收货地址");
        click(addressRow);
        AddressSelectActivity list = follow(AddressSelectActivity.class);
        click(list.findViewById(R.id.txt_address_add));
        AddressAddActivity add = follow(AddressAddActivity.class);
        RecyclerView rows = add.findViewById(R.id.recycler_view);
        // With nothing entered, the name is reported first.
        saveExpecting(add, "请输入收货人姓名");
        ((EditText) row(rows, 0).findViewById(R.id.item_edit_content)).setText("林芽芽");
        saveExpecting(add, "请输入收货人电话");
        ((EditText) row(rows, 1).findViewById(R.id.item_edit_content)).setText("13800001111");
        saveExpecting(add, "请选择收货人地区");
        click(row(rows, 2));
        // Confirming the region picker without scrolling takes its first entries, which the next
        // assertion shows as slash-joined text.
        click(clickable(dialog().getWindow().getDecorView(), "确定"));
        assertEquals("北京市/北京市/东城区", ((TextView) row(rows, 2).findViewById(R.id.item_txt_content)).getText().toString());
        saveExpecting(add, "请输入收货人地址");
        ((EditText) row(rows, 3).findViewById(R.id.item_edit_content)).setText("东四十条1号");
        ((Switch) add.findViewById(R.id.switch_default)).setChecked(true);
        click(add.findViewById(R.id.txt_add_address));
        // Reads the toast only after the form has finished, so the success toast is the latest
        // one.
        idleUntil("saved", add::isFinishing);
        assertEquals("添加成功", toast());

        click(addressRow);
        list = follow(AddressSelectActivity.class);
        RecyclerView addresses = list.findViewById(R.id.recycler_view);
        View saved = row(addresses, 0);
        // The list joins the region parts without slashes and appends the detail line.
        assertEquals("北京市北京市东城区东四十条1号", ((TextView) saved.findViewById(R.id.item_txt_address)).getText().toString());
        // The default label is visible because the switch was on when saving.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.item_txt_default).getVisibility());

        click(saved.findViewById(R.id.item_img_edit));
        AddressAddActivity edit = follow(AddressAddActivity.class);
        EditText name = row(edit.findViewById(R.id.recycler_view), 0).findViewById(R.id.item_edit_content);
        assertEquals("林芽芽", name.getText().toString());
        // The edit form comes prefilled; renaming and clearing the default switch checks that both
        // changes persist.
        name.setText("林小芽");
        ((Switch) edit.findViewById(R.id.switch_default)).setChecked(false);
        click(edit.findViewById(R.id.txt_add_address));
        idleUntil("edited", edit::isFinishing);
        click(addressRow);
        saved = row(follow(AddressSelectActivity.class).findViewById(R.id.recycler_view), 0);
        assertEquals("林小芽", ((TextView) saved.findViewById(R.id.item_txt_name)).getText().toString());
        // Clearing the default hides the label as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, saved.findViewById(R.id.item_txt_default).getVisibility());

        click(saved.findViewById(R.id.item_img_edit));
        AddressAddActivity delete = follow(AddressAddActivity.class);
        click(delete.findViewById(R.id.txt_delete_address));
        // Deleting asks through a custom dialog with confirm_bt, not through an AlertDialog, so
        // confirm() cannot be used here.
        click(dialog().findViewById(R.id.confirm_bt));
        idleUntil("deleted", delete::isFinishing);
        assertEquals("删除成功", toast());
        click(addressRow);
        AddressSelectActivity empty = follow(AddressSelectActivity.class);
        // clickable is used here only to assert that the empty-list text is shown.
        clickable(empty.getWindow().getDecorView(), "暂无数据");
    }

    /**
     * Two courses go into the cart through their own screens. The test then checks selection,
     * totals, deletion in edit mode and checkout.
     */
    @Test
    public void theCartSelectsTotalsDeletesAndChecksOut() {
        MainActivity main = mainScreen();
        for (String name : new String[]{"0-1岁语言启蒙", "感统训练在家做"}) {
            SpecialProjectCourseActivity course = SchoolTest.specialCourse(main, name);
            idleUntil("the course", () -> name.contentEquals(((TextView) course.findViewById(R.id.course_title_tv)).getText()));
            click(course.findViewById(R.id.txt_add_shop_card));
            // Waits for the success toast so the second add does not start before the first has
            // landed.
            idleUntil("added", () -> "加入购物车成功".equals(toast()));
        }
        // The cart's route: MineFragment's 购物车 branch (not in its entry list) names it.
        ARouter.getInstance().build("/mine/shop_car").navigation();
        ShopCarActivity cart = follow(ShopCarActivity.class);
        RecyclerView rows = cart.findViewById(R.id.recycler_view);
        TextView total = cart.findViewById(R.id.foot_amount_tv);
        TextView button = cart.findViewById(R.id.foot_bt);
        assertEquals("0-1岁语言启蒙", ((TextView) row(rows, 0).findViewById(R.id.title_tv)).getText().toString());
        // With nothing selected, checkout is disabled.
        assertFalse(button.isEnabled());

        click(row(rows, 0).findViewById(R.id.item_layout));
        // One course selected gives 99.00; selecting all gives 248.00, so the second course costs
        // 149.00.
        assertEquals("99.00", total.getText().toString());
        assertEquals("结算(1)", button.getText().toString());
        click(cart.findViewById(R.id.all_sel_cb));
        assertEquals("248.00", total.getText().toString());
        assertEquals("结算(2)", button.getText().toString());

        // Edit mode: uncheck the first, delete the second.
        click(clickable(cart.getWindow().getDecorView(), "编辑"));
        // In edit mode the footer button deletes instead of checking out.
        assertEquals("删除", button.getText().toString());
        // Tapping the first row in edit mode unchecks it, so only the second course is deleted.
        click(row(rows, 0).findViewById(R.id.item_layout));
        click(button);
        confirm("确定要删除吗");
        // The cart is kept in SPUtils under "shop_car"; the wait ends once the deleted course's id
        // 6102 is gone from it.
        idleUntil("the cart saved", () -> !String.valueOf(SPUtils.get(main, "shop_car", "")).contains("6102"));
        assertEquals(1, rows.getAdapter().getItemCount());
        click(clickable(cart.getWindow().getDecorView(), "完成"));

        // After edit mode the remaining row starts unselected, so it is tapped again before
        // checkout.
        click(row(rows, 0).findViewById(R.id.item_layout));
        click(button);
        ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
        // Only the 99.00 course is left, so that is the goods amount.
        assertEquals("￥99.00", ((TextView) confirm.findViewById(R.id.goods_amount_tv)).getText().toString());
    }

    /** An address saved as the address screen saves it (104). */
    static void saveAddress(String isDefault) {
        send(104, new Params().append("name", "林芽芽").append("mobile", "13800001111").append("area_id", "330106")
                .append("area_detail", "文三路90号").append("is_default", isDefault).append("id", ""));
    }

    /** An order placed as the confirm screen places it (207): course 6101, no coupon. */
    static void placeOrder() {
        send(207, new Params().append("course_data", "[{\"course_id\":\"6101\",\"buy_num\":1}]")
                .append("total_amount", "99.00").append("pay_amount", "99.00").append("remark", "")
                .append("use_gifts", "[]").append("type", "course"));
    }

    @Test
    public void ordersAreListedByStatusCancelledDeletedAndOpened() {
        MainActivity main = mainScreen();
        // Places an unpaid order first, so the list has a 待付款 entry to pay, cancel and delete.
        placeOrder();
        OrderActivity orders = orders(main);
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // There are five status tabs, with 待付款 second; page 0 lists orders of every status.
        idleUntil("the status tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals("待付款", pager.getAdapter().getPageTitle(1).toString());
        View page = page(pager, 0);
        clickable(page, "待付款");
        // Paying from the list: Alipay comes back cancelled, the order stays unpaid.
        click(button(page, "付款"));
        payWith("支付宝");
        idleUntil("the payment cancelled", () -> "支付已取消".equals(toast()));

        // Cancelling turns the order into 交易关闭, and only then is 删除订单 offered.
        click(clickable(page, "取消订单"));
        confirm("确定要取消订单吗");
        clickable(page, "交易关闭");
        click(clickable(page, "删除订单"));
        confirm("确定要删除订单吗");
        // Finishes once no 交易关闭 text is left on the page, meaning the deleted order's row is gone.
        idleUntil("the order gone", () -> {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            page.findViewsWithText(found, "交易关闭", View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty();
        });

        // The earlier orders: one awaiting evaluation opens the evaluation, a row its detail.
        click(button(page, "评价"));
        // The evaluation screen is checked through the Intent it was started with: its target
        // class and the order id extra.
        Intent evaluate = nextStarted();
        assertEquals(EvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("202611280031", evaluate.getStringExtra("id"));
        // Tapping an order row opens its detail, which shows the status and the joined shipping
        // address.
        click(clickable(page, "订单编号：202611200018"));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        clickable(detail.getWindow().getDecorView(), "待发货");
        clickable(detail.getWindow().getDecorView(), "浙江省杭州市西湖区文三路90号");
    }

    @Test
    public void orderDetailCopiesItsNumberAndDeletesACompletedOrder() {
        MainActivity main = mainScreen();
        View page = page(orders(main).findViewById(R.id.viewpager), 0);
        click(clickable(page, "订单编号：202611280031"));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        clickable(screen, "交易成功");
        assertEquals("￥168.00", ((TextView) detail.findViewById(R.id.goods_amount_tv)).getText().toString());
        // This order's detail hides the address block.
        assertEquals(View.GONE, detail.findViewById(R.id.addr_layout).getVisibility());
        click(detail.findViewById(R.id.copy_tv));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare order number, without its label, on the system clipboard.
        assertEquals("202611280031", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 删除订单 deletes (recover), as the list's button does.
        click(detail.findViewById(R.id.order_gray_bt));
        confirm("确定要删除订单吗");
        // Deleting from the detail closes it, and the list page it came from reloads without the
        // order.
        idleUntil("the detail closed", detail::isFinishing);
        idleUntil("the list refreshed", () -> {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            page.findViewsWithText(found, "订单编号：202611280031", View.FIND_VIEWS_WITH_TEXT);
            return found.isEmpty();
        });
    }

    /**
     * Taps the bar by sending a DOWN and then an UP at the same time, one pixel in from its right
     * edge and one pixel from its top. Each event is recycled after dispatch.
     */
    static void rate(View row) {
        View bar = row.findViewById(R.id.ratingbar);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent tap = MotionEvent.obtain(now, now, action, bar.getWidth() - 1, 1, 0);
            bar.dispatchTouchEvent(tap);
            tap.recycle();
        }
    }

    /**
     * Publishing is refused until every course row has both a rating and text. Rating and filling
     * only the first row gets the refusal toast.
     */
    @Test
    public void evaluationNeedsAScoreAndTextForEachCourse() {
        MainActivity main = mainScreen();
        View page = page(orders(main).findViewById(R.id.viewpager), 0);
        click(button(page, "评价"));
        EvaluationActivity evaluation = follow(EvaluationActivity.class);
        RecyclerView courses = evaluation.findViewById(R.id.recycler_view);
        rate(row(courses, 0));
        ((EditText) row(courses, 0).findViewById(R.id.content_et)).setText("宝宝很喜欢");
        click(clickable(evaluation.getWindow().getDecorView(), "发布"));
        assertEquals("请完成订单评分和建议后提交", toast());

        // Once the second row is also filled, the screen submits and finishes.
        rate(row(courses, 1));
        ((EditText) row(courses, 1).findViewById(R.id.content_et)).setText("很实用");
        click(clickable(evaluation.getWindow().getDecorView(), "发布"));
        idleUntil("submitted", evaluation::isFinishing);
        // Screens left open by earlier tests reload on the same refresh event, so their toasts may follow.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("提交成功"));
        // The list refreshes: the order is now finished (已完成) and can no longer be evaluated.
        clickable(page, "已完成");
    }

    @Test
    public void teachingAidsAreListedPendingAndShippedWithTheirExpress() {
        MainActivity main = mainScreen();
        View page = page(orders(main).findViewById(R.id.viewpager), 0);
        // This order's detail offers 查看教具, which opens the teaching-aid orders.
        click(clickable(page, "订单编号：202611060007"));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        click(clickable(detail.getWindow().getDecorView(), "查看教具"));
        TeachingAidOrderActivity aids = follow(TeachingAidOrderActivity.class);
        ViewPager tabs = aids.findViewById(R.id.viewpager);
        // The teaching-aid screen opens on tab 1, where the shipped item and its logistics link
        // are shown.
        assertEquals(1, tabs.getCurrentItem());
        click(clickable(tabs, "查看物流"));
        ViewLogisticsActivity logistics = follow(ViewLogisticsActivity.class);
        View screen = logistics.getWindow().getDecorView();
        clickable(screen, "已发货");
        // The logistics screen shows the shipped status and the express number.
        clickable(screen, "快递单号：SF1302846571190");

        // Tab 0 lists the pending item with its expected ship date.
        tabs.setCurrentItem(0);
        clickable(tabs, "预计发货  2026-12-22");
        clickable(tabs, "感官启蒙布书套装");
    }
    /** Test code alone: a pay service that answers paid, and tells the stand-in server so, as its notice would. */
    static final class PaidJPay extends JPay {
        @Override
        public void toPay(PayMode payMode, String payParameters, JPayListener listener) {
            // For WXPAY the trade is the prepayId field of the JSON parameters. Otherwise it is
            // the out_trade_no value of the query-style string: "a=1&out_trade_no=T9&b=2" gives
            // "T9". If there is no match, the whole string is returned unchanged.
            String trade = payMode == PayMode.WXPAY
                    ? JsonParser.parseString(payParameters).getAsJsonObject().get("prepayId").getAsString()
                    : payParameters.replaceAll(".*out_trade_no=([^&]+).*", "$1");
            assertTrue(TestApp.server.paid(trade));
            listener.onPaySuccess();
        }
    }

    /**
     * Replaces the static mJPay field of JPay through reflection; the null receiver works because
     * the field is static. Passing null clears it. Callers reset it in finally so later tests do
     * not inherit it.
     */
    static void billing(JPay service) {
        try {
            java.lang.reflect.Field instance = JPay.class.getDeclaredField("mJPay");
            instance.setAccessible(true);
            instance.set(null, service);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails instead of
            // continuing with the previous instance.
            throw new AssertionError(e);
        }
    }

    /** The confirm screen as a special course's 立即购买 opens it. */
    static ConfirmOrderActivity buy(MainActivity main, String name) {
        SpecialProjectCourseActivity course = SchoolTest.specialCourse(main, name);
        // Waits for the course title so that txt_buy acts on the loaded course.
        idleUntil("the course", () -> name.contentEquals(((TextView) course.findViewById(R.id.course_title_tv)).getText()));
        click(course.findViewById(R.id.txt_buy));
        return follow(ConfirmOrderActivity.class);
    }

    /** The showing dialog holding this text (the main screen's new-coupons dialog may still be up beneath). */
    static Dialog dialogWith(String text) {
        // Walks every dialog Robolectric has recorded, skipping those no longer showing. When
        // several hold the text, the last one found wins.
        Dialog[] found = new Dialog[1];
        idleUntil("a dialog with " + text, () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                java.util.ArrayList<View> views = new java.util.ArrayList<>();
                if (shown.isShowing()) shown.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                if (!views.isEmpty()) found[0] = shown;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Chooses the method by its visible label, then confirms with the dialog's submit button.
     */
    static void payWith(String way) {
        Dialog pay = dialogWith("选择支付方式");
        click(clickable(pay.getWindow().getDecorView(), way));
        click(pay.findViewById(R.id.dialog_txt_submit));
    }

    @Test
    public void confirmingAnOrderTakesAnAddressCouponsAndARemark() {
        MainActivity main = mainScreen();
        // A course with a teaching aid needs an address; 课程立减券 needs 199.
        ConfirmOrderActivity aid = buy(main, "感统训练在家做");
        // An order with a teaching aid cannot be submitted without an address.
        click(aid.findViewById(R.id.order_orange_bt));
        assertEquals("请选择地址", toast());
        // A foot amount of 149.00 is the signal that the coupon data has loaded.
        idleUntil("the coupons", () -> "149.00".contentEquals(((TextView) aid.findViewById(R.id.foot_amount_tv)).getText()));
        click(aid.findViewById(R.id.coupon_tv));
        Dialog left = dialogWith("选择优惠券");
        // The second coupon needs a 199 minimum, so it is rejected for this 149.00 course.
        click(row(left.findViewById(R.id.dialog_recycler_view), 1));
        assertEquals("未满足最小购买金额", toast());
        left.dismiss();
        // Saved as non-default, so it has to be picked from the address list rather than filled in
        // automatically.
        saveAddress("N");
        click(aid.findViewById(R.id.sel_address_layout));
        AddressSelectActivity addresses = follow(AddressSelectActivity.class);
        // Picking a row closes the list and puts the address into the confirm screen.
        click(row(addresses.findViewById(R.id.recycler_view), 0));
        assertEquals("林芽芽", ((TextView) aid.findViewById(R.id.order_nick_tv)).getText().toString());
        click(aid.findViewById(R.id.order_orange_bt));
        // Alipay comes back cancelled: the order's detail opens.
        payWith("支付宝");
        idleUntil("the payment cancelled", () -> "支付已取消".equals(toast()));
        clickable(follow(OrderDetailActivity.class).getWindow().getDecorView(), "待付款");

        // Adds both courses through the API, so the cart lists two rows without visiting either
        // course screen.
        addToCart("6101", "6102");
        ARouter.getInstance().build("/mine/shop_car").navigation();
        ShopCarActivity cart = follow(ShopCarActivity.class);
        // Waits for the second row so that select-all covers both courses.
        row(cart.findViewById(R.id.recycler_view), 1);
        click(cart.findViewById(R.id.all_sel_cb));
        click(cart.findViewById(R.id.foot_bt));
        ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
        assertEquals("￥248.00", ((TextView) confirm.findViewById(R.id.goods_amount_tv)).getText().toString());
        // The address given before is filled in (感统训练在家做 ships a teaching aid).
        idleUntil("the address", () -> "林芽芽".contentEquals(((TextView) confirm.findViewById(R.id.order_nick_tv)).getText()));
        // 248.00 shows that no coupon is applied until one is chosen.
        idleUntil("the coupons", () -> "248.00".contentEquals(((TextView) confirm.findViewById(R.id.foot_amount_tv)).getText()));

        // Coupons (204): 课程立减券 (30 off from 199) does not stack with 新人专享券 (10 off from 99).
        click(confirm.findViewById(R.id.coupon_tv));
        Dialog coupons = dialogWith("选择优惠券");
        RecyclerView list = coupons.findViewById(R.id.dialog_recycler_view);
        click(row(list, 1));
        click(row(list, 0));
        // The 10-off coupon is refused because the 30-off coupon is already selected, so after
        // submit only 30 comes off: 248.00 - 30 = 218.00.
        assertEquals("当前选中的优惠券不支持叠加", toast());
        click(coupons.findViewById(R.id.dialog_txt_submit));
        assertEquals("优惠￥30.00", ((TextView) confirm.findViewById(R.id.coupon_tv)).getText().toString());
        assertEquals("218.00", ((TextView) confirm.findViewById(R.id.foot_amount_tv)).getText().toString());
        ((EditText) confirm.findViewById(R.id.buyer_msg_tv)).setText("周末送达");
        click(confirm.findViewById(R.id.order_orange_bt));
        // The pay dialog closed without paying leaves the order unpaid, shown in its detail.
        dialogWith("选择支付方式").dismiss();
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        clickable(detail.getWindow().getDecorView(), "待付款");
        assertEquals("合计：￥218.00", ((TextView) detail.findViewById(R.id.order_amount_tv)).getText().toString());
        assertEquals("周末送达", ((TextView) detail.findViewById(R.id.buyer_msg_tv)).getText().toString());

        // Moves the server's coupons under another key and serves an empty array. The finally
        // block restores them, so later tests still see the coupons.
        TestApp.server.content.add("coupons_saved", TestApp.server.content.remove("coupons"));
        try {
            TestApp.server.content.add("coupons", new com.google.gson.JsonArray());
            ConfirmOrderActivity none = buy(main, "0-1岁语言启蒙");
            idleUntil("the coupons", () -> "99.00".contentEquals(((TextView) none.findViewById(R.id.foot_amount_tv)).getText()));
            click(none.findViewById(R.id.coupon_tv));
            // With no coupons, tapping the coupon row only shows a toast and opens no dialog.
            assertEquals("暂无可用优惠券", toast());
        } finally {
            TestApp.server.content.add("coupons", TestApp.server.content.remove("coupons_saved"));
        }
    }

    @Test
    public void payingFailsOrIsCancelledUnlessTheTestSetsItPaid() {
        MainActivity main = mainScreen();
        // A default address is filled into the confirm screen without any picking.
        saveAddress("Y");
        ConfirmOrderActivity confirm = buy(main, "感统训练在家做");
        assertEquals("￥149.00", ((TextView) confirm.findViewById(R.id.goods_amount_tv)).getText().toString());
        // The default address (200) is filled in; 新人专享券 takes 10 off.
        idleUntil("the default address", () -> "林芽芽".contentEquals(((TextView) confirm.findViewById(R.id.order_nick_tv)).getText()));
        idleUntil("the coupons", () -> "149.00".contentEquals(((TextView) confirm.findViewById(R.id.foot_amount_tv)).getText()));
        click(confirm.findViewById(R.id.coupon_tv));
        Dialog coupons = dialogWith("选择优惠券");
        // Row 0 is the 10-off coupon, so 149.00 becomes 139.00.
        click(row(coupons.findViewById(R.id.dialog_recycler_view), 0));
        click(coupons.findViewById(R.id.dialog_txt_submit));
        assertEquals("139.00", ((TextView) confirm.findViewById(R.id.foot_amount_tv)).getText().toString());
        click(confirm.findViewById(R.id.order_orange_bt));
        // WeChat (checked first): the billing stand-in fails, the result screen offers a retry.
        payWith("微信");
        PayResultActivity result = follow(PayResultActivity.class);
        assertEquals("订单支付失败，请重新支付", ((TextView) result.findViewById(R.id.title_tv)).getText().toString());
        click(result.findViewById(R.id.retry_pay_bt));
        payWith("支付宝");
        idleUntil("the payment cancelled", () -> "支付已取消".equals(toast()));
        // A cancelled retry keeps the retry button on the result screen.
        assertEquals(View.VISIBLE, result.findViewById(R.id.retry_pay_bt).getVisibility());
        click(result.findViewById(R.id.show_order_bt));
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        clickable(detail.getWindow().getDecorView(), "待付款");

        // Installs PaidJPay so the next payment is reported as paid; the finally block clears it
        // again.
        billing(new PaidJPay());
        try {
            click(detail.findViewById(R.id.order_orange_bt));
            payWith("微信");
            PayResultActivity paid = follow(PayResultActivity.class);
            assertEquals("订单支付成功", ((TextView) paid.findViewById(R.id.title_tv)).getText().toString());
            // The detail beneath reloads as 待发货 and hides both action buttons.
            clickable(detail.getWindow().getDecorView(), "待发货");
            assertEquals(View.GONE, detail.findViewById(R.id.order_gray_bt).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.order_orange_bt).getVisibility());
        } finally {
            billing(null);
        }
        // The course's teaching aid waits to ship, the course is bought and the coupon used.
        ARouter.getInstance().build("/mine/teaching_aid").navigation();
        ViewPager aids = follow(TeachingAidOrderActivity.class).findViewById(R.id.viewpager);
        aids.setCurrentItem(0);
        clickable(aids, "感统训练在家做");
        clickable(MineTest.screen(MineTest.open(MineTest.mine(main), "我的课程", MyCourseActivity.class)), "感统训练在家做");
        ViewPager held = MineTest.open(MineTest.mine(main), "优惠券", CouponActivity.class).findViewById(R.id.viewpager);
        held.setCurrentItem(2);
        clickable(page(held, 2), "新人专享券");
    }

    @Test
    public void goodsAreOrderedFromTheirDetailPage() {
        MainActivity main = mainScreen();
        saveAddress("Y");
        click(clickable(MainTest.shown(main).requireView(), "辅食料理机（蒸煮搅拌一体）"));
        GoodsDetailActivity goods = follow(GoodsDetailActivity.class);
        // Waits for the toolbar title, which is set once the goods have loaded.
        idleUntil("the goods", () -> goods.mToolbar.getTitle() != null && goods.mToolbar.getTitle().length() > 0);
        click(goods.findViewById(R.id.buy_tv));
        Dialog options = dialog();
        // The + button raises the quantity to 2, so the amount is 2 × 299.00 = 598.00.
        click(clickable(options.findViewById(R.id.add_sub_view), "+"));
        click(options.findViewById(R.id.confirm_bt));
        ConfirmOrderActivity confirm = follow(ConfirmOrderActivity.class);
        assertEquals("￥598.00", ((TextView) confirm.findViewById(R.id.goods_amount_tv)).getText().toString());
        idleUntil("the default address", () -> "林芽芽".contentEquals(((TextView) confirm.findViewById(R.id.order_nick_tv)).getText()));
        click(confirm.findViewById(R.id.order_orange_bt));
        // The test ends when the pay dialog shows, without choosing a payment method.
        dialogWith("选择支付方式");
    }
}

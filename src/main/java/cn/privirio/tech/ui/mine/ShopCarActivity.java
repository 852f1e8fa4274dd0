/*
 * Shows the shopping cart and lets the user select, delete or check out items. Each time the
 * screen resumes, it asks the presenter for the cart, and getShopCarSuccess stores the returned
 * list in data and hands it to a new adapter. Row clicks, select-all and deletes change the
 * checked flags in data, and each change ends in calculationAmount, which rebuilds the footer
 * total, the count and the button's enabled state from those flags. The toolbar's right button
 * flips is_edit. In edit mode the footer button deletes the checked rows after confirmation and
 * sends the rest to the presenter; otherwise it passes the checked rows to the confirm screen.
 */
package cn.privirio.tech.ui.mine;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.mine.ShopCarAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.ShopCarPresenter;
import cn.privirio.tech.presenter.mine.contract.IShopCarContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.ICallBack;
import cn.privirio.tech.util.SpaceItemDecoration;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.widget.statelayout.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 购物车
 */
@Layout(R.layout.activity_shop_car)
@Route(path = "/mine/shop_car")
public class ShopCarActivity extends BaseActivity<ShopCarPresenter> implements IShopCarContract.View {
    @BindView(R.id.foot_desc_tv)
    TextView foot_desc_tv;

    @BindView(R.id.foot_amount_tv)
    TextView foot_amount_tv;

    @BindView(R.id.foot_bt)
    Button foot_bt;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.all_sel_cb)
    CheckBox all_sel_cb;

    /**
     * Holds the list from the last getShopCarSuccess, and the adapter is given this same list; it
     * stays null until the first fetch returns, which allCheckedClick checks for.
     */
    private List<ShopCarModel.GoodsListBean> data;

    private ShopCarAdapter adapter;

    /**
     * It is flipped only by isEdit, and it decides whether foot_bt deletes or checks out and which
     * label calculationAmount writes on it.
     */
    private boolean is_edit; //判断是否是编辑状态

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // The right-hand toolbar text is the edit toggle; each tap calls isEdit.
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("购物车")
                .setRightStr("编辑", v -> isEdit())
                .build();
        // This only sets the fixed label; the numeric total is written separately into
        // foot_amount_tv by calculationAmount.
        foot_desc_tv.setText("不含运费   " + Html.fromHtml(new StringBuffer().append("<font color='#4A4640'>合计:</font><font color='#F25848'><small>")
                .append("<small>￥</small></small></font>").toString()));


        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        // Puts a 12dp gap between cart rows, converted to pixels for the device density.
        recycler_view.addItemDecoration(new SpaceItemDecoration(CommonUtil.dpToPx(context, 12), false, false));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // The short add and remove animations let rows removed one by one in delData animate out
        // of the list.
        animator.setAddDuration(200);
        animator.setRemoveDuration(200);
        recycler_view.setItemAnimator(animator);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(v -> {

        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }

    @OnClick({R.id.all_sel_cb, R.id.foot_bt})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.all_sel_cb:
                allCheckedClick();
                break;
            case R.id.foot_bt:
                // The same footer button deletes the checked rows after a confirm dialog in edit
                // mode, and starts checkout otherwise.
                if (is_edit) {
                    showDelDialog(o -> {
                        delData();
                    });
                } else {
                    goPaid();
                }
                break;
        }
    }

    /**
     * XOR with true flips the flag. Entering edit mode hides the total and turns the button into a
     * red delete button. Leaving edit mode restores the total and the orange button with a zero
     * count. The button's enabled state is left as calculationAmount last set it.
     */
    private void isEdit() {
        is_edit ^= true;
        if (is_edit) {
            INVISIBLE(foot_desc_tv);
            INVISIBLE(foot_amount_tv);
            foot_bt.setBackgroundResource(R.drawable.bt_red);
            foot_bt.setText("删除");
            ToolbarUtil.getInstance(mToolbar, this).setRightStr("完成", null);

        } else {
            VISIBLE(foot_desc_tv);
            VISIBLE(foot_amount_tv);
            foot_bt.setBackgroundResource(R.drawable.bt_orange);
            foot_bt.setText("结算(0)");
            ToolbarUtil.getInstance(mToolbar, this).setRightStr("编辑", null);
        }
    }

    /**
     * 底部----计算总金额(点击item / 删除)
     */
    @SuppressLint("SetTextI18n")
    private void calculationAmount() {
        // Each checked row adds 1 to the count, and its amount string is parsed as a double and
        // added to the total. For example, checked amounts "12.50" and "7.5" give 20.0, passed
        // through CommonUtil.d2, and a count of 2 shows "结算(2)". The count is rows, not
        // quantities. A non-numeric amount makes parseDouble throw NumberFormatException.
        double count = 0; //总金额
        int goodsNum = 0;//购买商品数量
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                goodsNum += 1;
                count += Double.parseDouble(data.get(i).getAmount());
            }
        }
        foot_amount_tv.setText(CommonUtil.d2(count));
        if  (!is_edit) {
            foot_bt.setText("结算(" + goodsNum + ")");
        }else{
            foot_bt.setText("删除");
        }
        // With nothing checked the button is disabled, so neither checkout nor delete can start on
        // an empty selection.
        if (goodsNum == 0) {
            foot_bt.setEnabled(false);
        } else {
            foot_bt.setEnabled(true);
        }
    }

    @Override
    public void getShopCarSuccess(List<ShopCarModel.GoodsListBean> list) {
        data = list;
        // An empty cart shows the empty layout and returns before an adapter is made or the footer
        // is recalculated.
        if (data.isEmpty()) {
            mStatusView.showEmpty(R.layout.view_empty_shopping, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
            return;
        }
        // itemClick keeps the select-all box and the footer in step after a row is toggled;
        // delItem pushes the current list to the presenter.
        adapter = new ShopCarAdapter(context, R.layout.item_shop_car, data, new ShopCarAdapter.ICallback() {
            @Override
            public void itemClick() {
                all_sel_cb.setChecked(isAllSel());
                calculationAmount();
            }

            @Override
            public void delItem() {
                // The footer is recomputed in updateShopCarSuccess once the presenter reports the
                // update.
                mPresenter.updateShopCar(data);

                if (data.isEmpty()) {
                    mStatusView.showEmpty(R.layout.view_empty_shopping, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
                }
            }
        });
        recycler_view.setAdapter(adapter);
        // The select-all box and footer start from whatever checked flags the fetched rows carry.
        all_sel_cb.setChecked(isAllSel());
        calculationAmount();
    }

    @Override
    public void updateShopCarSuccess() {
        calculationAmount();
    }

    private void getShopCar() {
        // Clears select-all before each refetch; onResume calls this, so the cart is reloaded on
        // every return to the screen.
        all_sel_cb.setChecked(false);
        Params params = new Params();
        mPresenter.getShopCar(params);
    }

    /**
     * Returns true only when no row is unchecked; for an empty list the loop never runs, so it
     * returns true.
     */
    private boolean isAllSel() {
        boolean flag = true;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isChecked()) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * When this runs from a click, the CheckBox has already toggled itself, so its new state is
     * copied to every row and the list is redrawn.
     */
    private void allCheckedClick() {
        if (data == null) {
            T(getString(R.string.getdata_error));
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(all_sel_cb.isChecked());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        calculationAmount();
    }

    /**
     * For example, with rows 1 and 3 checked, removing 3 first leaves index 1 still pointing at
     * the right row.
     */
    private void delData() {
        // 倒序删除, 避免删除后下标错位
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).isChecked()) {
                adapter.remove(i);
            }
        }
        // Sends the rows left after removal to the presenter; updateShopCarSuccess then refreshes
        // the footer.
        mPresenter.updateShopCar(data);

        if (data.isEmpty()) {
            mStatusView.showEmpty(R.layout.view_empty_shopping, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
        }
    }

    /**
     * The checked rows are serialized with Gson into the "goods" string extra for the
     * /mine/confirm_detail route.
     */
    private void goPaid() {
        ARouter.getInstance().build("/mine/confirm_detail")
                .withString("goods", new Gson().toJson(getSelGoodsList()))
                .navigation();
    }

    /**
     * Keeps the cart's order and includes only rows whose checked flag is set.
     */
    private List<ShopCarModel.GoodsListBean> getSelGoodsList() {
        List<ShopCarModel.GoodsListBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                list.add(data.get(i));
            }
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getShopCar();
    }

    /**
     * The callback runs only from the confirm button; cancel just closes the dialog. It receives
     * null, which the delete lambda in onViewClick ignores.
     */
    private void showDelDialog(ICallBack back) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("确定要删除吗")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog1, which) -> {
                    back.result(null);
                    dialog1.dismiss();
                })
                .create();
        dialog.show();
    }
}

/*
 * Shows the shipping state of one teaching-aid order. initData asks the presenter for data by the
 * injected id. getDataSucc keeps the first returned entry, and initUI fills the image, address and
 * either the expected ship time or the tracking list, depending on the entry's status.
 */
package cn.privirio.tech.ui.mine;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.mine.ViewLogisticsAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.TeachingAidModel;
import cn.privirio.tech.presenter.mine.ViewLogisticsPresenter;
import cn.privirio.tech.presenter.mine.contract.IViewLogisticsContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

/**
 * description: 查看物流
 */
@Layout(R.layout.activity_view_logistics)
@Route(path = "/mine/view_logistics")
public class ViewLogisticsActivity extends BaseActivity<ViewLogisticsPresenter> implements IViewLogisticsContract.View {
    @BindView(R.id.goods_iv)
    ImageView goods_iv;

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.tip_tv)
    TextView tip_tv;

    @BindView(R.id.addr_tv)
    TextView addr_tv;

    @BindView(R.id.no_record_tv)
    TextView no_record_tv;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @Autowired(name = "id")
    String id;

    /**
     * Stays null until getDataSucc receives a non-empty list; initUI reads it directly.
     */
    TeachingAidModel.ListBean teachingAid;

    private ViewLogisticsAdapter adapter;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("查看物流").build();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(v -> {

        });
    }

    @Override
    protected void initData() {
        mPresenter.getData(id);
    }

    @SuppressLint("SetTextI18n")
    private void initUI() {
        ImageLoadUtil.loadRoundImageAndFail(teachingAid.getImage(), goods_iv, 8, R.drawable.ic_order_goods_defult);
        addr_tv.setText("【收货地址】" + teachingAid.getArea());
        // Only the exact status "N" counts as not yet shipped; any other value, including null,
        // takes the shipped branch. tip_tv is hidden only in that shipped branch.
        if ("N".equals(teachingAid.getStatus())) {
            time_tv.setText("预计发货  " + teachingAid.getExpect_time());
            VISIBLE(no_record_tv);
            GONE(recycler_view);
        } else {
            GONE(tip_tv);
            time_tv.setText("已发货");
            GONE(no_record_tv);
            VISIBLE(recycler_view);
        }
        // The adapter is built in both branches, even when the list stays hidden for status "N".
        adapter = new ViewLogisticsAdapter(context, R.layout.item_view_logistics, teachingAid.getExpress_arr());
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getDataSucc(List<TeachingAidModel.ListBean> data) {
        // A null or empty result leaves the screen unfilled; when there are several entries, only
        // the first is shown.
        if (data == null || data.isEmpty()) {
            return;
        }
        teachingAid = data.get(0);
        initUI();
    }

    @Override
    public void showError() {

    }
}

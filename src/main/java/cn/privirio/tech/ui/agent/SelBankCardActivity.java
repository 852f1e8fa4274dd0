/*
 * Lists bank cards for withdrawal with pull-to-refresh. The rows come from a SelBankCardAdapter,
 * which picks row views through BankCardItemTypeSupport. initData builds the list in memory, and
 * the adapter is kept in a field. Pulling to refresh only stops the spinner and leaves the list
 * unchanged.
 */
package cn.privirio.tech.ui.agent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.agent.BankCardItemTypeSupport;
import cn.privirio.tech.adapter.agent.SelBankCardAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.BankCardModel;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.SpaceItemDecoration;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_sel_bank_card)
@Deprecated
@Route(path = "/agent/sel_bank_card")
public class SelBankCardActivity extends BaseActivity{
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private SelBankCardAdapter adapter;


    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("提现银行卡")
                .build();

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.addItemDecoration(new SpaceItemDecoration(CommonUtil.dpToPx(context, 8)));
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {

        });
        swipe_refresh_layout.setOnRefreshListener(() -> {
            // Clears the refreshing state at once, so the spinner disappears while the list stays
            // as it was.
            swipe_refresh_layout.setRefreshing(false);
        });
    }

    @Override
    protected void initData() {
        // Builds eleven entries: ten with type "1" first, then a single type "0" entry at index
        // 10. The adapter's item type support decides how each type is drawn.
        List<BankCardModel> list = new ArrayList<>();
        for (int i=0;i<10;i++){
            BankCardModel bankCardModel = new BankCardModel();
            bankCardModel.setType("1");
            list.add(bankCardModel);
        }
        BankCardModel bankCardModel = new BankCardModel();
        bankCardModel.setType("0");
        list.add(bankCardModel);
        adapter = new SelBankCardAdapter(context, list, new BankCardItemTypeSupport());
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }
}

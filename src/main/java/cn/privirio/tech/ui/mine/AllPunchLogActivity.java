/*
 * Shows a list of ten placeholder rows, each carrying the same fixed HTML summary with the numbers
 * colored. A divider is drawn under every row except the last. Pull-to-refresh only stops the
 * spinner, and no data is reloaded.
 */
package cn.privirio.tech.ui.mine;

import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部日志
 */
@Deprecated
@Layout(R.layout.activity_all_punch_log)
@Route(path = "/mine/all_punch_log")
public class AllPunchLogActivity extends BaseActivity {


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("全部日志").build();
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {});
        swipe_refresh_layout.setOnRefreshListener(() -> {
            // Ends the refresh at once because there is nothing to fetch.
            swipe_refresh_layout.setRefreshing(false);
        });
    }

    @Override
    protected void initData() {
        List<String> data = new ArrayList<>();
        // The strings "0" to "9" only set the row count to ten; convert never reads them.
        for (int i = 0; i < 10; i++) {
            data.add("" + i);
        }
        CommonAdapter adapter = new CommonAdapter<String>(context, R.layout.item_all_punch_log, data) {
            @Override
            public void convert(ViewHolder holder, String s) {
                TextView num_tv = holder.getView(R.id.num_tv);
                // The three counts are fixed at 1, 2 and 1, each wrapped in a font tag with the
                // bg_secondary_color1 value.
                num_tv.setText(Html.fromHtml("学习了<font color='" + getResources().getColor(R.color.bg_secondary_color1) + "'>1</font>节核心课，<font color='" + getResources().getColor(R.color.bg_secondary_color1) + "'>2</font>节专项课，<font color='" + getResources().getColor(R.color.bg_secondary_color1) + "'>1</font>节亲子互动课"));
                // Both branches set visibility because row holders are reused; a holder last used
                // for row 9 would otherwise keep its hidden divider at another position.
                if (holder.getAdapterPosition() == data.size() - 1) {
                    holder.setVisible(R.id.bottom_line, false);
                } else {
                    holder.setVisible(R.id.bottom_line, true);
                }
            }
        };
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }
}

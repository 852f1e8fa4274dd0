/*
 * Loads the teaching-aid orders for one type in a single request, with no paging. initLazyLodeData
 * and the retry button both ask the presenter, using the type read in initView. getDataSucc then
 * either builds a new adapter over the returned list or shows the empty state.
 */
package cn.privirio.tech.ui.mine.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.mine.TeachingAidOrderAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.TeachingAidModel;
import cn.privirio.tech.presenter.mine.TeachingAidOrderPresenter;
import cn.privirio.tech.presenter.mine.contract.ITeachingAidOrderContract;
import cn.privirio.tech.ui.base.BaseFragment;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.SpaceItemDecoration;

import java.util.List;

@Layout(R.layout.fragment_teaching_aid_order)
public class TeachingAidOrderFragment extends BaseFragment<TeachingAidOrderPresenter> implements ITeachingAidOrderContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private String type;
    private TeachingAidOrderAdapter adapter;

    @Override
    protected void initView() {
        // Requires arguments holding "type". initView must run before any load, because both the
        // lazy load and retry read this field.
        type = getArguments().getString("type");
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.addItemDecoration(new SpaceItemDecoration(CommonUtil.dpToPx(context, 8)));
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> mPresenter.getData(type));
    }

    @Override
    public void initLazyLodeData() {
        mPresenter.getData(type);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getDataSucc(List<TeachingAidModel.ListBean> datas) {
        // A null list and an empty list both show the empty state. A non-empty list gets a new
        // adapter each time, replacing any earlier one on the view.
        if (datas != null && datas.size() > 0) {
            adapter = new TeachingAidOrderAdapter(context, R.layout.item_teaching_aid_order, datas);
            recycler_view.setAdapter(adapter);
        } else {
            stateEmpty();
        }
    }

    @Override
    public void showError() {

    }
}

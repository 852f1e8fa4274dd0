/*
 * Shows a vertical list of titled sections, each with a nested vertical list of curriculum
 * placeholders. convert takes the title from the strings array by adapter position, fills a new
 * SchoolChildAdapter with empty JavaBean entries, and sends any child click to the course-choice
 * route. setStrings must be called before rows bind.
 */
package cn.privirio.tech.adapter.main;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.JavaBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends BaseQuickAdapter<JavaBean, BaseViewHolder> {
    /**
     * Section titles indexed by adapter position; it needs at least one entry per row, or convert
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] strings;

    public SchoolAdapter(int layoutResId, @Nullable List<JavaBean> data) {
        super(layoutResId, data);
    }

    public void setStrings(String[] strings) {
        this.strings = strings;
    }

    @Override
    protected void convert(BaseViewHolder helper, JavaBean item) {
        helper.setText(R.id.item_txt_title, strings[helper.getAdapterPosition()]);
        RecyclerView recyclerView = helper.getView(R.id.item_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SchoolAdapter.SchoolChildAdapter adapter = new SchoolAdapter.SchoolChildAdapter(R.layout.item_curriculum, null);
        recyclerView.setAdapter(adapter);
        List<JavaBean> jsons = new ArrayList<>();
        // Row p gets 6 - p placeholder children: position 0 shows six, position 2 shows four, and
        // position 6 or later shows none.
        for (int i = 0; i < (6 - helper.getAdapterPosition()); i++) {
            jsons.add(new JavaBean());
        }
        adapter.setNewData(jsons);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ARouter.getInstance().build("/school/core_course_choice").navigation();
        });
    }

    static class SchoolChildAdapter extends BaseQuickAdapter<JavaBean, BaseViewHolder> {

        public SchoolChildAdapter(int layoutResId, @Nullable List<JavaBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds nothing, so each child row shows item_curriculum exactly as laid out.
         */
        @Override
        protected void convert(BaseViewHolder helper, JavaBean item) {
        }
    }
}

/*
 * Binds each test core course entry to a row that shows its day count twice, as a day label and as
 * the baby's age in days.
 */
package cn.privirio.tech.adapter.school;

import android.content.Context;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.TestCoreCourseListModel;

import java.util.List;

public class ExperienceCourseAdapter extends CommonAdapter<TestCoreCourseListModel.ListBean> {

    public ExperienceCourseAdapter(Context mContext, int layoutId, List<TestCoreCourseListModel.ListBean> mDatads) {
        super(mContext, layoutId, mDatads);
    }

    @Override
    public void convert(ViewHolder holder, TestCoreCourseListModel.ListBean item) {

       // For a day count of 3 this yields "Day3" and "宝宝天龄（3天）".
       holder.setText(R.id.day_tv,"Day"+item.getDays());
       holder.setText(R.id.age_tv,"宝宝天龄（"+item.getDays()+"天）");
    }
}

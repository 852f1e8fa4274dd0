package cn.privirio.tech.adapter.agent;

import android.content.Context;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;

import java.util.List;

/**
 * Numbered steps of how an invite code is used: step number, then its text.
 */
public class InviteCodeAdapter extends CommonAdapter<String> {

    public InviteCodeAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, String step) {
        holder.setText(R.id.num_tv, String.valueOf(holder.getAdapterPosition() + 1));
        holder.setText(R.id.content_tv, step);
    }
}

/*
 * Supplies the single top row of a vlayout home page: a rotating image banner, three text
 * shortcuts and a background layout whose colour follows the current banner page. Each bind builds
 * image, title and colour lists from the BannerBean list, starts the banner, and wires
 * page-change, click and lifecycle listeners. Shortcut and banner clicks are forwarded through
 * callbacks registered with the setters; the text-click listener is called without a null check,
 * so it has to be registered before the row can be tapped.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.privirio.tech.R;
import cn.privirio.tech.common.GlideImageLoader;
import cn.privirio.tech.entry.BannerBean;
import cn.privirio.tech.ui.main.MainActivity;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerLayoutAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * The adapter always reports exactly one row; every banner page lives inside that row's Banner
     * view.
     */
    private int mCount = 1;
    private List<BannerBean> mItemBeanList;

    private BannerCallback bannerCallback;
    private OnTextClickListener textClickListener;
    private OnEditClickListener editClickListener;
    private OnEditorActionListener listener;
    /**
     * Kept so the next bind can detach the observer it registered before adding a new one.
     */
    private LifecycleEventObserver mBannerObserver;

    public BannerLayoutAdapter(Context context , LayoutHelper layoutHelper , List<BannerBean> list){
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BannerViewHolder holder = new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_banner,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders only come from onCreateViewHolder, which only creates BannerViewHolder, so this
        // cast matches.
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        bindBanner(bannerViewHolder);
        bindSearch(bannerViewHolder);
    }

    /**
     * Each shortcut passes its own TextView, letting one listener tell the three apart, e.g. by
     * view id.
     */
    private void bindSearch(BannerViewHolder holder) {
        holder.mTextSearch.setOnClickListener(v -> {
            textClickListener.onTextClick(holder.mTextSearch);
        });

        holder.mTextOrder.setOnClickListener(v -> {
            textClickListener.onTextClick(holder.mTextOrder);
        });

        holder.mTextNote.setOnClickListener(v -> {
            textClickListener.onTextClick(holder.mTextNote);
        });
    }

    private void bindBanner(BannerViewHolder holder) {
        holder.mBannerView.setIndicatorGravity(7);  // 设定指示器位置
        holder.mBannerView.setImageLoader(new GlideImageLoader());  //  设定图片加载器
        holder.mBannerView.setBannerStyle(1); //  设定banner样式
        setBannerData(holder);
    }

    private void setBannerData(BannerViewHolder holder) {

        // The three lists are filled in the order of mItemBeanList, so page index i selects the
        // image, title and background colour of the same bean.
        List<String> imgUrlList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        List<String> bgList = new ArrayList<>();
        for(BannerBean bean : mItemBeanList) {
            imgUrlList.add(bean.getImage());
            titleList.add(bean.getTitle());
            // Remarks are turned into colour strings for Color.parseColor, e.g. "FF6600" becomes
            // "#FF6600" while "#FF6600" is kept as is.
            if (bean.getRemark().startsWith("#")) {
                bgList.add(bean.getRemark());
            } else {
                bgList.add("#" + bean.getRemark());
            }
        }

        holder.mBannerView.setImages(imgUrlList);
        holder.mBannerView.setBannerTitles(titleList);
        holder.mBannerView.setDelayTime(5000);  // 设定中间停顿时间
        holder.mBannerView.setIndicatorGravity(6);  // 设定指示器位置
        holder.mBannerView.start();
        // Each selected page sets its bean's colour and replays the fade from full to 0.7 alpha
        // over two seconds; a remark parseColor rejects, or a position outside bgList, is caught
        // and printed, skipping both the colour change and the fade.
        holder.mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    holder.mLayout.setBackgroundColor(Color.parseColor(bgList.get(position)));
                    ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mLayout, "alpha", 1.0f, 0.7f);
                    animator.setDuration(2000);
                    animator.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Autoplay follows the host lifecycle only when the context is MainActivity. Each bind
        // replaces the observer added by the previous bind.
        if (mContext instanceof MainActivity) {
            Lifecycle lifecycle = ((MainActivity) mContext).getLifecycle();
            // Detaching first keeps a single observer registered; otherwise every earlier bind's
            // observer would keep starting and stopping autoplay on the holder it captured.
            if (mBannerObserver != null) {
                lifecycle.removeObserver(mBannerObserver);
            }
            mBannerObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // The owner's current state is read instead of the event: only RESUMED (after
                    // ON_RESUME) starts autoplay and only CREATED (after ON_CREATE or ON_STOP)
                    // stops it, while STARTED, reached on ON_START or ON_PAUSE, leaves autoplay as
                    // it was.
                    Lifecycle.State current = source.getLifecycle().getCurrentState();
                    if (current == Lifecycle.State.RESUMED) {
                        // 开始轮播
                        holder.mBannerView.startAutoPlay();
                    } else if (current == Lifecycle.State.CREATED) {
                        // 暂停轮播
                        holder.mBannerView.stopAutoPlay();
                    }
                }
            };
            lifecycle.addObserver(mBannerObserver);

        }

        holder.mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner callback is optional and a click with none registered is ignored; the
                // reported position indexes mItemBeanList directly.
                if(bannerCallback != null) {
                    bannerCallback.clickBanner(mItemBeanList.get(position));
                }
            }
        });

        // The first page's colour is applied right away so the layout is coloured before any page
        // change; an empty list leaves it untouched and a bad colour string is caught.
        try {
            if (bgList.size() > 0) {
                holder.mLayout.setBackgroundColor(Color.parseColor(bgList.get(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This fade runs on every bind and ends at 0.7 alpha, which the layout keeps until a page
        // selection restarts the fade from 1.0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(holder.mLayout, "alpha", 1.0f, 0.7f);
        animator.setDuration(2000);
        animator.start();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Holds the banner, the three shortcut TextViews and the coloured layout, looked up once per
     * inflated item_banner view.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {

        private Banner mBannerView;
        private TextView mTextSearch;
        private TextView mTextOrder;
        private TextView mTextNote;
        private FrameLayout mLayout;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            mLayout = itemView.findViewById(R.id.item_layout);
            mBannerView = itemView.findViewById(R.id.item_banner);
            mTextSearch = itemView.findViewById(R.id.item_txt_search);
            mTextOrder = itemView.findViewById(R.id.item_txt_order);
            mTextNote = itemView.findViewById(R.id.item_txt_note);

        }
    }

    //BannerView回调
    public interface BannerCallback {
        void clickBanner(BannerBean bannerBean);
    }

    //文字点击事件
    public interface OnTextClickListener {
        void onTextClick(TextView textView);
    }

    //EditText点击事件
    public interface OnEditClickListener {
        /**
         * Mirrors the three TextWatcher callbacks with the same arguments.
         */
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable s);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface OnEditorActionListener {
        boolean onEditorAction(TextView v, int actionId, KeyEvent event);
    }

    public void setBannerCallback(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    public void setOnTextClickListener(OnTextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    public void setOnEditClickListener (OnEditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setOnEditorActionListener(OnEditorActionListener listener) {
        this.listener = listener;
    }
}

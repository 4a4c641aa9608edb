/*
 * Base RecyclerView adapter whose last position is always a load-more footer, while subclasses
 * create and bind the other rows. The subclass's getItemCount must count the footer slot. When the
 * footer is bound and visible it calls the load listener, so scrolling to the end loads the next
 * page. Tapping it shows a spinner and calls the listener as well, and setFootOnClick switches it
 * to a "tap to load" state.
 */
package oijk.com.oijk.view.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.PullToLoadFooterBinding;

public abstract class RecycleBaseAdapter extends RecyclerView.Adapter {
    protected Context context;
    /**
     * Static and mutable, so a change affects every adapter.
     */
    public static int PAGE_SIZE=20;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    /**
     * Holds the footer holder last created or bound; setFootOnClick and the footer's click handler
     * update this one.
     */
    protected FooterViewHolder footerViewHolder;
    public onFooterLoadListener onFooterLoadListener;
    public onItemClickListener onItemClickListener;

    boolean needFoot=false;
    public RecycleBaseAdapter(Context context,boolean needFoot) {
        this.context = context;
        this.needFoot=needFoot;
    }
    public void setNeedFoot(boolean isnew){
        needFoot=isnew;
        // Rebinding the last position re-runs the footer visibility check.
        notifyItemChanged(getItemCount()-1);
    }
    public void setFootOnClick(){
        // Needs a footer holder to exist already; it hides the spinner and shows the tap-to-load
        // hint.
        footerViewHolder.pullToLoadFooterBinding.pullToLoadFooterProgressbar.setVisibility(View.GONE);
        footerViewHolder.pullToLoadFooterBinding.pullToLoadFooterHintTextview.setText("没有更多,点击加载");
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder ;
        if (viewType == TYPE_FOOTER) {
            PullToLoadFooterBinding footerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pull_to_load_footer, parent, false);
            footerViewHolder = new FooterViewHolder(footerBinding);
            footerBinding.pullToLoadFooterContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click shows the spinner and "loading" text before asking the listener
                    // for more rows.
                    footerViewHolder.pullToLoadFooterBinding.pullToLoadFooterProgressbar.setVisibility(View.VISIBLE);
                    footerViewHolder.pullToLoadFooterBinding.pullToLoadFooterHintTextview.setText("正在加载");
                    onFooterLoadListener.onFooterLoad();
                }
            });
            holder = footerViewHolder;
        } else {
            holder = onCreateViewHolderEx(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {

            footerViewHolder = (FooterViewHolder) holder;
            int visibility;
            // With PAGE_SIZE 20, a count of 20 (19 rows plus the footer) hides it, while 21 shows
            // it; INVISIBLE keeps the footer's space.
            if (!needFoot || getItemCount()<PAGE_SIZE+1) {
                visibility=View.INVISIBLE;
            } else {
                visibility=View.VISIBLE;

            }
            // Binding a visible footer triggers a load, so the next page is requested as soon as
            // the footer scrolls into view.
            if (onFooterLoadListener!=null && visibility==View.VISIBLE){
                onFooterLoadListener.onFooterLoad();
            }
            footerViewHolder.pullToLoadFooterBinding.getRoot().setVisibility(visibility);

        } else {
            onBindViewHolderEx(holder, position);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer whether or not needFoot is set; when the count is 0, no
        // position is a footer.
        return (position ==getItemCount()-1 ) ? TYPE_FOOTER : TYPE_ITEM;
    }
    public interface onFooterLoadListener {
        void onFooterLoad();
    }
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Called for every view type other than TYPE_FOOTER; positions passed to the binder are below
     * getItemCount()-1.
     */
    protected abstract RecyclerView.ViewHolder onCreateViewHolderEx(ViewGroup parent, int viewType);
    protected abstract void onBindViewHolderEx(RecyclerView.ViewHolder holder, int position);

    public void setOnFooterLoadListener(onFooterLoadListener onFooterLoadListener) {
        this.onFooterLoadListener = onFooterLoadListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        PullToLoadFooterBinding pullToLoadFooterBinding;
        public FooterViewHolder(PullToLoadFooterBinding footerBinding) {
            super(footerBinding.getRoot());
            this.pullToLoadFooterBinding=footerBinding;
        }
    }

}

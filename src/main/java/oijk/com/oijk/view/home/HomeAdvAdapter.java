/*
 * Feeds a JazzyViewPager with an endlessly repeating carousel of pictures for a list of
 * HomeMessage entries. getCount reports a huge page count whenever the list is non-empty, and
 * instantiateItem folds each page position back onto the list with a modulo. It then loads the
 * picture with Glide and registers the view with the pager, so that destroyItem can find it again
 * by position. Taps go to the registered OnItemClickListener and then open the message detail
 * screen for a result.
 */
package oijk.com.oijk.view.home;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.HomeMessage;
import oijk.com.oijk.model.util.SysUtil;
import oijk.com.oijk.view.home.message.HealthItemMsgActivity;
import oijk.com.oijk.view.widget.JazzyViewPager;

/**
 * 广告轮播图
 */
public class HomeAdvAdapter extends PagerAdapter{


    JazzyViewPager viewPager;
    OnItemClickListener onItemClickListener;
    Activity context;
    List<HomeMessage> messages=new ArrayList<>();
    /**
     * Width in pixels handed to Glide's override, paired with a fixed height of 150dp.
     */
    int displaywidth;//图片可展示的宽度像素

    /**
     *
     * @param messages 轮播图的数据
     * @param viewPager 轮播所在的ViewPager
     * @param activity:上下文
     * @param displaywidth：图片可展示的宽度
     */
    public HomeAdvAdapter(List<HomeMessage> messages, JazzyViewPager viewPager, Activity activity, int displaywidth) {
        this.messages = messages;
        this.viewPager = viewPager;
        this.context = activity;
        this.displaywidth = displaywidth;
    }
    //用于刷新更新
    public void update(List<HomeMessage> newMessages){
        // The previous list is emptied and dropped before the new one is taken;
        // notifyDataSetChanged then makes the pager rebuild its pages.
        if(messages!=null){
            messages.clear();
            messages=null;
        }
        messages=newMessages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null or empty data gives zero pages; otherwise Integer.MAX_VALUE lets the carousel
        // scroll without end.
        return messages==null?0:(messages.size()==0?0:Integer.MAX_VALUE) ;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Finds the page view through the pager's position map filled in instantiateItem, instead
        // of using the object argument.
        container.removeView(viewPager.findViewFromObject(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        int height = SysUtil.Dp2Px(context,150);
        // Maps the virtual position onto the list: with 3 messages, position 7 shows item 1. This
        // runs only when getCount is nonzero, so the size is never 0 here.
        final int cupostion = position%messages.size();
        final HomeMessage homeMessage = messages.get(cupostion);
        final String url = homeMessage.getPic1();
        Glide.with(context)
                .load(url)
                .centerCrop()
                .crossFade()
                .placeholder(R.drawable.umeng_comm_not_found)
                .override(displaywidth, height)
                .error(R.drawable.umeng_comm_not_found)
                .override(displaywidth, height)
                .into(imageView);
        imageView.setOnClickListener(v -> onItemClickListener.onClick(v,cupostion));
        
        container.addView(imageView);
        // This listener replaces the one set above, so it hands the tap on to the
        // OnItemClickListener too before opening HealthItemMsgActivity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClickListener must be set before any tap, or this call throws.
                onItemClickListener.onClick(v,cupostion);
                HealthItemMsgActivity.toHealthItemMsgActivityForResult(context,homeMessage,2,HomeFragment.REQUEST_CODE_MSG);

            }
        });

        // Records the view for this virtual position so destroyItem can remove it later.
        viewPager.setObjectForPosition(imageView, position);
        return imageView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Receives the tapped view and the index into the message list, not the pager position.
     */
    public interface OnItemClickListener{
        void onClick(View view, int position);
    }
}

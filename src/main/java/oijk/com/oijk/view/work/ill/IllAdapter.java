/*
 * Backs two kinds of RecyclerView list from one class, choosing the row kind once per adapter from
 * the type given at construction rather than per row. Plain text rows bind String items; any other
 * type binds Map items with "name", "imgRes" and "resHove" keys into an icon-above-text row. In
 * icon menus and parent text lists, the click handlers move the highlight by recording
 * clickPostion and rebinding the old and new rows. They then pass the row position, read back from
 * the view tag written at bind time, to the listener held by RecycleBaseAdapter.
 */
package oijk.com.oijk.view.work.ill;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityIllLeftMenuBinding;
import oijk.com.oijk.view.base.RecycleBaseAdapter;

public class IllAdapter extends RecycleBaseAdapter {
    /**
     * 图片文本样式样式
     */
    public static int TYPE_ICO_MENU=0;
    /**
     * 文本样式类型
     */
    public static int TYPE_SING_TEXT=1;
    /**
     * 病种数据样式
     */
    public static int TYPE_ILL=2;
    List<Object> objectList=new ArrayList<>();
    /**
     * Decides both the text row layout and whether text rows track a selected row; icon rows
     * always track one.
     */
    public boolean isParent=false;
    public int type=TYPE_SING_TEXT;
    /**
     * Position of the highlighted row; it starts at 0, so the first row shows as selected before
     * any click.
     */
    int clickPostion=0;
    Context mContext;
    public IllAdapter(Context context, List objects,int mType,boolean isParent) {
        super(context, false);
        this.mContext = context;
        // Held by reference, not copied: the caller may change the list it passed in and then call
        // notifyDataSetChanged to show the new contents.
        this.objectList=objects;
        this.type=mType;
        this.isParent=isParent;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEx(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        View view=null;
        LayoutInflater inflater=LayoutInflater.from(mContext);
        // viewType is ignored because every holder matches the adapter-wide type, so TYPE_ILL
        // falls into the icon-menu branch just like TYPE_ICO_MENU.
        if(type==TYPE_SING_TEXT){
            if(isParent){
                view=inflater.inflate(R.layout.layout_single_textview_left,parent,false);
            }else {
                view=inflater.inflate(R.layout.layout_single_textview,parent,false);
            }
            holder=new IllItemViewHolder(view);
        }else{
            ActivityIllLeftMenuBinding leftMenuBinding= DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_ill_left_menu, parent, false);
            holder=new IllIconMenuViewHolder(leftMenuBinding);
        }
        return holder;
    }

    @Override
    protected void onBindViewHolderEx(RecyclerView.ViewHolder holder, int position) {
        if(type==TYPE_SING_TEXT){
            String name=(String)objectList.get(position);
            IllItemViewHolder itemViewHolder=(IllItemViewHolder) holder;
            itemViewHolder.textView.setText(name);
            // The click handlers read this tag back as the position, so it must be rewritten on
            // every bind as holders are recycled.
            itemViewHolder.pView.setTag(position);
            // Rows in the child list keep the holder's selector; in the parent list only the
            // selected row is white and the others grey.
            if (position == clickPostion&&isParent) {
                itemViewHolder.pView.setBackgroundResource(R.drawable.bg_shape_rect_white);
            }else if (isParent) {
                itemViewHolder.pView.setBackgroundResource(R.drawable.bg_shape_rect_grey);
            }
        }else {
            // The keys must match those put by the caller; a missing imgRes or resHove throws
            // NullPointerException when it is unboxed to int.
            Map itemData=(Map) objectList.get(position);
            int imgRes=(Integer) itemData.get("imgRes");
            int resHove=(Integer) itemData.get("resHove");
            String name=(String) itemData.get("name");
            IllIconMenuViewHolder menuViewHolder=(IllIconMenuViewHolder) holder;
            menuViewHolder.leftMenuBinding.activityIllLeftMenuIco.setText(name);
            menuViewHolder.leftMenuBinding.activityIllLeftMenuIco.setTag(position);
            // The selected row gets a white background with the resHove drawable above the text,
            // and every other row gets grey with imgRes. For example, after a tap on row 2 of a
            // five-row menu, row 2 rebinds white and the previously selected row rebinds grey.
            if(position==clickPostion){
                menuViewHolder.leftMenuBinding.getRoot().setBackgroundResource(R.drawable.bg_shape_rect_white);
                menuViewHolder.leftMenuBinding.activityIllLeftMenuIco.setCompoundDrawablesWithIntrinsicBounds(0,resHove,0,0);
            } else {
                menuViewHolder.leftMenuBinding.getRoot().setBackgroundResource(R.drawable.bg_shape_rect_grey);
                menuViewHolder.leftMenuBinding.activityIllLeftMenuIco.setCompoundDrawablesWithIntrinsicBounds(0,imgRes,0,0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return objectList.size()+1;
    }
    class IllIconMenuViewHolder extends RecyclerView.ViewHolder{
        ActivityIllLeftMenuBinding leftMenuBinding;
        View oldView=null;
        public IllIconMenuViewHolder(ActivityIllLeftMenuBinding leftMenuBinding) {
            super(leftMenuBinding.getRoot());
            this.leftMenuBinding=leftMenuBinding;
            this.leftMenuBinding.activityIllLeftMenuIco.setOnClickListener((view)->{
                if(oldView==null||oldView!=view){
                    int postion=(Integer)view.getTag();
                    // Both rows are only marked changed here; they rebind in a later layout pass,
                    // by which time clickPostion already holds the new position.
                    notifyItemChanged(clickPostion);
                    notifyItemChanged(postion);
                    clickPostion=postion;
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(view, postion);
                }
            });
        }
    }
   class IllItemViewHolder extends RecyclerView.ViewHolder{
       TextView textView;
       View pView;
       View oldView=null;
       public IllItemViewHolder(View itemView) {
           super(itemView);
           textView=(TextView)itemView.findViewById(R.id.layout_single_textview);
           pView=textView;
           // This sets only the initial background; in a parent list onBindViewHolderEx then
           // replaces it for each position, while child rows keep the selector.
           if(isParent) {
               textView.setBackgroundResource(R.drawable.bg_shape_rect_grey);
           }else {
               textView.setBackgroundResource(R.drawable.bg_white_selector);
           }
           textView.setOnClickListener((view)->{
               // Only parent lists move the highlight; child text rows go straight to reporting
               // the click.
               if(isParent){
                   if(!(oldView!=null&&oldView==view)){
                       int postion=(Integer)view.getTag();
                       notifyItemChanged(clickPostion);
                       notifyItemChanged(postion);
                       clickPostion=postion;
                   }else {
                       return;
                   }
               }
               if (onItemClickListener != null){
                   // The tag is read again here because child lists never enter the parent branch
                   // above.
                   int postion=(Integer)view.getTag();
                   onItemClickListener.onItemClick(view, postion);
               }

           });

       }
   }
}

/*
 * RecyclerView adapter that shows a list of HomeMessage items in a data-bound row layout. Each row
 * gets its first picture loaded through Glide, shows or hides a play control based on the
 * adapter's type and the item's voice field, and opens the message detail screen when tapped. The
 * reported count is one more than the list size, while binding indexes the list directly by
 * position, so binding must not be reached for that last position.
 */
package oijk.com.oijk.view.home.message;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.ActivityHealthMsgItemBinding;
import oijk.com.oijk.model.bean.HomeMessage;
import oijk.com.oijk.model.util.StringUtil;
import oijk.com.oijk.view.base.RecycleBaseAdapter;

public class HealthMsgAdapter extends RecycleBaseAdapter {


    /**
     * Replaced by the caller's list in the constructor, so the adapter and the caller share one
     * list object.
     */
    List<HomeMessage> messageList = new ArrayList<>();
    /**
     * Passed on to the detail screen; a value of 4 also keeps the play control visible for every
     * row.
     */
    private int type;

    public HealthMsgAdapter(Context context, List<HomeMessage> messageList, int type) {
        super(context, true);
        this.type = type;
        this.messageList = messageList;
    }

    @Override
    public int getItemCount() {
        return messageList.size() + 1;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEx(ViewGroup parent, int viewType) {
        ActivityHealthMsgItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.activity_health_msg_item,
                parent, false);
        HelathMsgViewHolder msgViewHolder = new HelathMsgViewHolder(itemBinding);
        return msgViewHolder;
    }

    @Override
    protected void onBindViewHolderEx(RecyclerView.ViewHolder holder, int position) {
        // Requires position to be below messageList.size(), or get throws.
        HomeMessage itemMsg = messageList.get(position);
        HelathMsgViewHolder msgViewHolder = ((HelathMsgViewHolder) holder);
        msgViewHolder.itemBinding.setMessage(itemMsg);
        // No Glide load is started when pic1 is empty.
        if (!StringUtil.isEmptyStr(itemMsg.getPic1())) {
            Glide.with(context).load(itemMsg.getPic1()).centerCrop().crossFade().placeholder(R.drawable.umeng_comm_not_found).error(R.drawable.umeng_comm_not_found).into(msgViewHolder.itemBinding.healthMsgItemImg);
        }
        // For example, type 4 shows play even with no voice; type 1 with an empty voice1 hides it;
        // type 1 with a voice1 shows it.
        if (type != 4 && TextUtils.isEmpty(itemMsg.getVoice1())) {
            msgViewHolder.itemBinding.play.setVisibility(View.GONE);
        } else {
            msgViewHolder.itemBinding.play.setVisibility(View.VISIBLE);
        }
        // The lambda captures this row's item, so a tap opens the message that was bound here.
        msgViewHolder.itemBinding.hmsg.setOnClickListener(v -> {
            HealthItemMsgActivity.toHealthItemMsgActivity(context, itemMsg, type);
            if (type == 1) {

            } else if (type == 4) {

            }
        });

    }

    /**
     * Keeps the generated binding so onBindViewHolderEx can reach the row's views without lookups.
     */
    class HelathMsgViewHolder extends RecyclerView.ViewHolder {

        public HelathMsgViewHolder(ActivityHealthMsgItemBinding itemView) {
            super(itemView.getRoot());
            this.itemBinding = itemView;
        }

        ActivityHealthMsgItemBinding itemBinding;

    }
}

/*
 * RecyclerView adapter that shows Drug items through the drug_item layout with data binding and
 * opens MedicinalActivity for the tapped drug. The constructor keeps the given list by reference
 * rather than copying it, so later changes to that list show once the adapter is notified.
 */
package oijk.com.oijk.view.medicinal;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.DrugItemBinding;
import oijk.com.oijk.model.bean.Drug;
import oijk.com.oijk.view.base.RecycleBaseAdapter;

public class DrugAdapter extends RecycleBaseAdapter {
    List<Drug> drugList = new ArrayList<Drug>();
    public DrugAdapter(Context context, List<Drug> data) {
        super(context, true);
        this.drugList = data;
    }

    @Override
    public int getItemCount() {
        // Reports one more position than there are drugs, e.g. 3 drugs give 4; drugList holds no
        // entry for that last position.
        return drugList.size() + 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEx(ViewGroup parent, int viewType) {
        DrugItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.drug_item, parent, false);
        DrugViewHolder drugViewHolder = new DrugViewHolder(itemBinding);
        return drugViewHolder;
    }

    @Override
    protected void onBindViewHolderEx(final RecyclerView.ViewHolder holder, int position) {
        // position indexes drugList directly, so it must be below drugList.size().
        final Drug item = drugList.get(position);
        DrugViewHolder drugViewHolder = (DrugViewHolder)holder;
        drugViewHolder.binding.setDrug(item);
        drugViewHolder.binding.drug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is captured as final, so the listener opens the drug this holder was
                // bound with until a rebind replaces the listener; its id is cast to int for the
                // launch call.
                MedicinalActivity.toMedicnalActivtiy(context,"",(int)item.getDrugid());
            }
        });
    }

    class DrugViewHolder extends RecyclerView.ViewHolder{

        DrugItemBinding binding;
        public DrugViewHolder(DrugItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}

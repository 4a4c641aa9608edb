/*
 * Shows a list of Appointment objects in a RecyclerView through data binding. It fills the
 * creation and binding hooks that RecycleBaseAdapter calls. Each row offers a button that opens
 * the dialer with the appointment's telephone, and a top area that opens AppointmentActivity for
 * that appointment.
 */
package oijk.com.oijk.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import oijk.com.oijk.R;
import oijk.com.oijk.databinding.AppointmentItemBinding;
import oijk.com.oijk.model.bean.Appointment;
import oijk.com.oijk.view.base.RecycleBaseAdapter;
import oijk.com.oijk.view.patient.AppointmentActivity;

public class MyAppointmentAdapter extends RecycleBaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads the
     * caller's list directly.
     */
    List<Appointment> appointmentList = new ArrayList<>();

    public MyAppointmentAdapter(Context context, List<Appointment> appointmentList) {
        super(context, true);
        this.appointmentList = appointmentList;
    }

    @Override
    public int getItemCount() {
        // The extra slot is a row beyond the data, which the base adapter is assumed to render
        // itself, because binding it here would index past appointmentList.
        return appointmentList.size() + 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolderEx(ViewGroup parent, int viewType) {
        AppointmentItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.appointment_item, parent, false);
        AppointmentViewHolder appointmentViewHolder = new AppointmentViewHolder(itemBinding);
        return appointmentViewHolder;
    }

    @Override
    protected void onBindViewHolderEx(RecyclerView.ViewHolder holder, final int position) {
        // Position must be below appointmentList.size(), or get throws.
        final Appointment item = appointmentList.get(position);
        AppointmentViewHolder appointmentViewHolder = (AppointmentViewHolder) holder;
        appointmentViewHolder.binding.setAppointment(item);
        // Listeners are set again on every bind, so a recycled holder always acts on the
        // appointment it currently shows.
        appointmentViewHolder.binding.takePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer and does not place the call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + item.getTelephone());
                intent.setData(data);
                context.startActivity(intent);
            }
        });

        appointmentViewHolder.binding.top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointmentActivity.toAppointmentActivity(context,item);
            }
        });

    }

    class AppointmentViewHolder extends RecyclerView.ViewHolder {
        AppointmentItemBinding binding;

        public AppointmentViewHolder(AppointmentItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}

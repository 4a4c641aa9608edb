/*
 * Binds one appointment row. Six text views show fields read from an Appointment, while three
 * id-only views and the root are exposed for the caller. setAppointment stores the object, sets
 * dirty bit 0x1 and requests a rebind; executeBindings later reads all six getters and writes them
 * to the text views in one pass. invalidateAll sets bit 0x2 so the same pass runs without a new
 * appointment. Nothing inside the Appointment is observed, so a value changed on an existing
 * instance shows only after setAppointment or invalidateAll is called again.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Appointment;

public class AppointmentItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final TextView age;
    public final LinearLayout leftL;
    public final View line4;
    public final TextView name;
    public final TextView phone;
    public final TextView sex;
    public final ImageButton takePhone;
    public final TextView time;
    public final RelativeLayout top;
    public final TextView where;
    // variables
    private Appointment mAppointment;

    static {
        sIncludes = null;
        // Only the views without expressions are listed by id; the root and the six text views
        // carry binding tags instead and land in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line4, 7);
        sViewsWithIds.put(R.id.left_l, 8);
        sViewsWithIds.put(R.id.take_phone, 9);
    }

    public AppointmentItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        // Ten slots: 0 is the root, 1 to 6 are the bound text views, and 7 to 9 are the id-only
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.age = (TextView) bindings[3];
        // Only views that were tagged for binding have their tag cleared; leftL, line4 and
        // takePhone are left alone.
        this.age.setTag(null);
        this.leftL = (LinearLayout) bindings[8];
        this.line4 = (View) bindings[7];
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.phone = (TextView) bindings[4];
        this.phone.setTag(null);
        this.sex = (TextView) bindings[2];
        this.sex.setTag(null);
        this.takePhone = (ImageButton) bindings[9];
        this.time = (TextView) bindings[6];
        this.time.setTag(null);
        this.top = (RelativeLayout) bindings[0];
        this.top.setTag(null);
        this.where = (TextView) bindings[5];
        this.where.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full refresh; together with bit 0x1 for the variable, either bit
            // passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Every other id returns false so the caller can tell it was not accepted.
            case BR.appointment :
                // A value of another type throws ClassCastException at this cast; null is
                // accepted, and the next pass then blanks every text view.
                setAppointment((Appointment) variable);
                return true;
        }
        return false;
    }

    public void setAppointment(Appointment appointment) {
        this.mAppointment = appointment;
        synchronized(this) {
            // ORed in so that a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that the appointment property changed before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.appointment);
        super.requestRebind();
    }
    public Appointment getAppointment() {
        return mAppointment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; bits set after this point schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, so a null appointment clears the text views instead of leaving
        // the old text in place.
        java.lang.String mAgeAppointment = null;
        java.lang.String mSexAppointment = null;
        Appointment appointment = mAppointment;
        java.lang.String patientnameAppointme = null;
        java.lang.String telephoneAppointment = null;
        java.lang.String mAppointtimeAppointm = null;
        java.lang.String mBuweiAppointment = null;

        // Example: after setAppointment alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // getters run; with flags of 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {

                if (appointment != null) {
                    // read appointment.MAge
                    mAgeAppointment = appointment.getMAge();
                    // read appointment.MSex
                    mSexAppointment = appointment.getMSex();
                    // read appointment.patientname
                    patientnameAppointme = appointment.getPatientname();
                    // read appointment.telephone
                    telephoneAppointment = appointment.getTelephone();
                    // read appointment.MAppointtime
                    mAppointtimeAppointm = appointment.getMAppointtime();
                    // read appointment.MBuwei
                    mBuweiAppointment = appointment.getMBuwei();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a full
            // refresh does not reset views whose values are the same.
            TextViewBindingAdapter.setText(this.age, mAgeAppointment);
            TextViewBindingAdapter.setText(this.name, patientnameAppointme);
            TextViewBindingAdapter.setText(this.phone, telephoneAppointment);
            TextViewBindingAdapter.setText(this.sex, mSexAppointment);
            TextViewBindingAdapter.setText(this.time, mAppointtimeAppointm);
            TextViewBindingAdapter.setText(this.where, mBuweiAppointment);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static AppointmentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AppointmentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the appointment_item layout id and the parent supplied
        // by the caller.
        return DataBindingUtil.<AppointmentItemBinding>inflate(inflater, R.layout.appointment_item, root, attachToRoot, bindingComponent);
    }
    public static AppointmentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AppointmentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, layout parameters are not applied at inflate time; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.appointment_item, null, false), bindingComponent);
    }
    public static AppointmentItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AppointmentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from appointment_item before the constructor casts its
        // children.
        if (!"layout/appointment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppointmentItemBinding(bindingComponent, view);
    }
}

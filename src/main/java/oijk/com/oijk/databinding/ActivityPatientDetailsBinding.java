/*
 * Binds the patient details screen. Five text views show a Patient's name, sex, age, telephone and
 * the value from getMBuwei; the other views, such as the toolbar, line charts, refresh list,
 * labels and icons, are only looked up for the activity to use. setPatient stores the patient and
 * registers it in observed slot 0, so the patient's property-change events reach onChangePatient,
 * which sets one dirty bit per property. executeBindings then calls only the getters and writes
 * only the views whose masks overlap the pending bits, while invalidateAll makes every view
 * rewrite.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import lecho.lib.hellocharts.view.LineChartView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Patient;
import oijk.com.oijk.view.ui.IconTextView;

public class ActivityPatientDetailsBinding extends ViewDataBinding {
    /**
     * No layouts are included, so mapBindings is given null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without bound values are found by id and take slots 6 to 31, after the root in
        // slot 0 and the five bound text views in slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.top, 7);
        sViewsWithIds.put(R.id.modify_l, 8);
        sViewsWithIds.put(R.id.modify, 9);
        sViewsWithIds.put(R.id.delete, 10);
        sViewsWithIds.put(R.id.input, 11);
        sViewsWithIds.put(R.id.view_line1, 12);
        sViewsWithIds.put(R.id.price_layout, 13);
        sViewsWithIds.put(R.id.patient_center1, 14);
        sViewsWithIds.put(R.id.patient_txt, 15);
        sViewsWithIds.put(R.id.patient_l, 16);
        sViewsWithIds.put(R.id.patient_center2, 17);
        sViewsWithIds.put(R.id.patient_txt2, 18);
        sViewsWithIds.put(R.id.patient_l2, 19);
        sViewsWithIds.put(R.id.shujulayout, 20);
        sViewsWithIds.put(R.id.bloodl, 21);
        sViewsWithIds.put(R.id.bloodliv, 22);
        sViewsWithIds.put(R.id.bloodlt, 23);
        sViewsWithIds.put(R.id.chartboodP, 24);
        sViewsWithIds.put(R.id.bloods, 25);
        sViewsWithIds.put(R.id.xuetangb, 26);
        sViewsWithIds.put(R.id.xuetanga, 27);
        sViewsWithIds.put(R.id.xuetangs, 28);
        sViewsWithIds.put(R.id.chartboodS, 29);
        sViewsWithIds.put(R.id.layout_single_refushLay, 30);
        sViewsWithIds.put(R.id.layout_single_recyclerView, 31);
    }

    public final LinearLayout activityMainMainLay;
    public final TextView age;
    public final LinearLayout bloodl;
    public final ImageView bloodliv;
    public final TextView bloodlt;
    public final LinearLayout bloods;
    public final LineChartView chartboodP;
    public final LineChartView chartboodS;
    public final IconTextView delete;
    public final IconTextView input;
    public final RecyclerView layoutSingleRecyclerView;
    public final PtrClassicFrameLayout layoutSingleRefushLay;
    public final IconTextView modify;
    public final LinearLayout modifyL;
    public final TextView name;
    public final LinearLayout patientCenter1;
    public final LinearLayout patientCenter2;
    public final View patientL;
    public final View patientL2;
    public final TextView patientTxt;
    public final TextView patientTxt2;
    public final TextView phone;
    public final LinearLayout priceLayout;
    public final TextView sex;
    public final LinearLayout shujulayout;
    public final Toolbar toolbar;
    public final RelativeLayout top;
    public final View viewLine1;
    public final TextView where;
    public final TextView xuetanga;
    public final TextView xuetangb;
    public final TextView xuetangs;
    /**
     * The current patient: null until setPatient is called, and it can be set back to null.
     */
    private Patient mPatient;
    /**
     * Bits: 1 is a new patient or a whole-object change, 2 name, 4 sex, 8 age, 16 telephone, 32
     * the getMBuwei value and 64 a full invalidation.
     */
    private long mDirtyFlags;

    public ActivityPatientDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, local id 0, which setPatient fills by registering the patient.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // 32 slots: the root at 0, the bound text views at 1 to 5, and the views from
        // sViewsWithIds at 6 to 31.
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.activityMainMainLay = (LinearLayout) bindings[0];
        // Only the root and the bound text views carry binding tags, so only they have those tags
        // cleared here.
        this.activityMainMainLay.setTag(null);
        this.age = (TextView) bindings[3];
        this.age.setTag(null);
        this.bloodl = (LinearLayout) bindings[21];
        this.bloodliv = (ImageView) bindings[22];
        this.bloodlt = (TextView) bindings[23];
        this.bloods = (LinearLayout) bindings[25];
        this.chartboodP = (LineChartView) bindings[24];
        this.chartboodS = (LineChartView) bindings[29];
        this.delete = (IconTextView) bindings[10];
        this.input = (IconTextView) bindings[11];
        this.layoutSingleRecyclerView = (RecyclerView) bindings[31];
        this.layoutSingleRefushLay = (PtrClassicFrameLayout) bindings[30];
        this.modify = (IconTextView) bindings[9];
        this.modifyL = (LinearLayout) bindings[8];
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        this.patientCenter1 = (LinearLayout) bindings[14];
        this.patientCenter2 = (LinearLayout) bindings[17];
        this.patientL = (View) bindings[16];
        this.patientL2 = (View) bindings[19];
        this.patientTxt = (TextView) bindings[15];
        this.patientTxt2 = (TextView) bindings[18];
        this.phone = (TextView) bindings[4];
        this.phone.setTag(null);
        this.priceLayout = (LinearLayout) bindings[13];
        this.sex = (TextView) bindings[2];
        this.sex.setTag(null);
        this.shujulayout = (LinearLayout) bindings[20];
        this.toolbar = (Toolbar) bindings[6];
        this.top = (RelativeLayout) bindings[7];
        this.viewLine1 = (View) bindings[12];
        this.where = (TextView) bindings[5];
        this.where.setTag(null);
        this.xuetanga = (TextView) bindings[27];
        this.xuetangb = (TextView) bindings[26];
        this.xuetangs = (TextView) bindings[28];
        setRootTag(root);
        // Schedules the first pass, which writes null to all five views until a patient is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Every view mask includes bit 64, so the next pass rewrites all five views whatever
            // other bits are set.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change or property event until executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.patient is the only accepted id; any other id returns false and changes nothing.
            case BR.patient:
                setPatient((Patient) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPatient(Patient patient) {
        // Registering before storing lets change events from the new patient reach onFieldChange.
        // Registering again in slot 0 replaces any earlier patient's listener, and null removes
        // it.
        updateRegistration(0, patient);
        this.mPatient = patient;
        synchronized (this) {
            // Bit 1 is part of every view mask, so a new patient, including null, refreshes all
            // five views.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.patient);
        super.requestRebind();
    }

    public Patient getPatient() {
        return this.mPatient;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; events from any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangePatient((Patient) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each patient property id sets its own bit so only the matching view rebinds, e.g. BR.mAge sets
     * 8, and mask 73 = 64|8|1 covers only age. BR._all means all properties changed and sets bit 1.
     * Unknown ids return false and cause no rebind.
     */
    private boolean onChangePatient(Patient patient, int fieldId) {
        boolean handled = true;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                break;
            case BR.mAge:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                break;
            case BR.mBuwei:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                break;
            case BR.mSex:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                break;
            case BR.patientname:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                break;
            case BR.telephone:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits in one locked step, so events that arrive during the pass
            // set new bits and schedule another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String patientMAge = null;
        String patientMSex = null;
        String patientPatientname = null;
        Patient patient = this.mPatient;
        String patientTelephone = null;
        String patientMBuwei = null;
        // 127 is the union of all seven bits, so any pending bit enters the getter block.
        if ((127 & dirtyFlags) != 0) {
            // Each getter runs only if its mask overlaps the bits and the patient is non-null.
            // Otherwise the value stays null, and that null is still written if the view's mask
            // matched; for example, setPatient(null) sets bit 1 and all five views receive null.
            if (!((73 & dirtyFlags) == 0 || patient == null)) {
                patientMAge = patient.getMAge();
            }
            // Mask 69 is 64|4|1, so a sex change (4) calls only getMSex.
            if (!((69 & dirtyFlags) == 0 || patient == null)) {
                patientMSex = patient.getMSex();
            }
            if (!((67 & dirtyFlags) == 0 || patient == null)) {
                patientPatientname = patient.getPatientname();
            }
            // Mask 81 is 64|16|1, so a telephone change (16) calls only getTelephone.
            if (!((81 & dirtyFlags) == 0 || patient == null)) {
                patientTelephone = patient.getTelephone();
            }
            // Mask 97 is 64|32|1, which covers the getMBuwei value.
            if (!((97 & dirtyFlags) == 0 || patient == null)) {
                patientMBuwei = patient.getMBuwei();
            }
        }
        // Views are written only for their own masks, e.g. a change to patientname sets bit 2 and mask
        // 67 = 64|2|1 updates just the name.
        if ((73 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.age, patientMAge);
        }
        if ((67 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.name, patientPatientname);
        }
        // Each view reuses the mask of its getter, so a view is written exactly when its value was
        // eligible to be read. A bit for another property leaves this view untouched.
        if ((81 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.phone, patientTelephone);
        }
        if ((69 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.sex, patientMSex);
        }
        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.where, patientMBuwei);
        }
    }

    public static ActivityPatientDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPatientDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root, and returns the
        // binding class registered for that layout.
        return (ActivityPatientDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_patient_details, root, attachToRoot, bindingComponent);
    }

    public static ActivityPatientDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPatientDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_patient_details, null, false), bindingComponent);
    }

    public static ActivityPatientDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPatientDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of activity_patient_details carries this tag. Any other view throws, and
        // the message shows the tag that was found.
        if ("layout/activity_patient_details_0".equals(view.getTag())) {
            return new ActivityPatientDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

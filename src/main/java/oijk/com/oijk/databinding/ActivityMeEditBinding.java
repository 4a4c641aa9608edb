/*
 * Binds the activity_me_edit layout to one Doctor and keeps its views in step with it. The
 * constructor looks up thirteen views once. Each later change sets a bit in mDirtyFlags and asks
 * for a rebind: a new Doctor arrives through setEditDoctor, and a property notice from the Doctor
 * or its DrugStore arrives through onFieldChange. executeBindings then takes and clears those bits
 * and rewrites only the views whose masks they hit: name, position, sex, caption, address and
 * avatar. Two observable slots are used: slot 1 for the Doctor and slot 0 for its DrugStore, which
 * is re-registered each time the address is refreshed.
 */
package oijk.com.oijk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.bean.DrugStore;
import oijk.com.oijk.view.base.MyBindAdapter;

public class ActivityMeEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 7–12 for the rows, submit button and toolbar, which have no bound
     * values; slots 0–6 are located by mapBindings without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.me_edit_icoRow, 8);
        sViewsWithIds.put(R.id.me_edit_sexRow, 9);
        sViewsWithIds.put(R.id.me_edit_addressRow, 10);
        sViewsWithIds.put(R.id.me_edit_captionRow, 11);
        sViewsWithIds.put(R.id.me_edit_submitBtn, 12);
    }
    // views
    public final ImageView activityMeEditIco;
    private final ScrollView mboundView0;
    public final TableRow meEditAddressRow;
    public final TextView meEditAddressT;
    public final TableRow meEditCaptionRow;
    public final TextView meEditCaptionT;
    public final TableRow meEditIcoRow;
    public final EditText meEditNameE;
    public final EditText meEditPostionE;
    public final TableRow meEditSexRow;
    public final TextView meEditSexT;
    public final Button meEditSubmitBtn;
    public final Toolbar toolbar;
    // variables
    private Doctor mEditDoctor;

    public ActivityMeEditBinding(DataBindingComponent bindingComponent,
                                 View root) {
        // The 2 is the number of observable slots: slot 0 holds the current DrugStore and slot 1
        // the Doctor, matching the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Returns a 13-entry array indexed by slot; only the views in slots 0–6 have their tag
        // cleared below, while the id-found views keep theirs.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds);
        this.activityMeEditIco = (android.widget.ImageView) bindings[1];
        this.activityMeEditIco.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.meEditAddressRow = (android.widget.TableRow) bindings[10];
        this.meEditAddressT = (android.widget.TextView) bindings[5];
        this.meEditAddressT.setTag(null);
        this.meEditCaptionRow = (android.widget.TableRow) bindings[11];
        this.meEditCaptionT = (android.widget.TextView) bindings[6];
        this.meEditCaptionT.setTag(null);
        this.meEditIcoRow = (android.widget.TableRow) bindings[8];
        this.meEditNameE = (android.widget.EditText) bindings[2];
        this.meEditNameE.setTag(null);
        this.meEditPostionE = (android.widget.EditText) bindings[3];
        this.meEditPostionE.setTag(null);
        this.meEditSexRow = (android.widget.TableRow) bindings[9];
        this.meEditSexT = (android.widget.TextView) bindings[4];
        this.meEditSexT.setTag(null);
        this.meEditSubmitBtn = (android.widget.Button) bindings[12];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces it with
        // the single full-refresh bit 0x100, so the first pass fills every view.
        invalidateAll();
    }

    /**
     * Bit map: 0x1 DrugStore replaced, 0x2 Doctor replaced, 0x4 areaName, 0x8 image, 0x10 name,
     * 0x20 zhicheng, 0x40 sexName, 0x80 caption, 0x100 full refresh; 0x200 and 0x400 are only set
     * on the local copy inside executeBindings. Every read and write goes through synchronized
     * (this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100 alone is in every view mask in
            // executeBindings, so no other bit is needed.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a full refresh that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id but BR.editDoctor so the caller can tell the variable is not
        // part of this layout; a value that is not a Doctor fails the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.editDoctor:
                setEditDoctor((Doctor) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEditDoctor(Doctor EditDoctor) {
        // Moves the change listener in slot 1 from the previous Doctor to this one, so later
        // property notices come from the object now shown.
        updateRegistration(1, EditDoctor);
        this.mEditDoctor = EditDoctor;
        synchronized (this) {
            // Bit 0x2 is in all six view masks, so replacing the Doctor refreshes every bound
            // view. With a null Doctor each getter is skipped, the text views get null and the
            // address gets an empty string.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.editDoctor);
        super.requestRebind();
    }

    public Doctor getEditDoctor() {
        return mEditDoctor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the DrugStore, 1 for the
        // Doctor. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeDrugStoreEdi((DrugStore) object, fieldId);
            case 1:
                return onChangeEditDoctor((Doctor) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrugStoreEdi(DrugStore DrugStoreEdi, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // BR._all means the whole DrugStore changed; bit 0x1 is part of the address
                    // mask 0x107.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // An areaName notice sets 0x4, which only the address mask 0x107 contains, so only the
            // address text is redrawn.
            case BR.areaName: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEditDoctor(Doctor EditDoctor, int fieldId) {
        switch (fieldId) {
            // A whole-Doctor notice reuses 0x2, the same bit as setEditDoctor, and so refreshes
            // all views.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Each property maps to one bit that a single view mask tests. For example, a name
            // notice sets 0x10, which matches only 0x112, so only meEditNameE is rewritten.
            case BR.zhicheng: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.caption: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.name: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.image: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.sexName: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        // Property ids not listed return false, so the caller sees no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a notice that lands while the
            // views are being set adds fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sexNameEditDoctor = null;
        java.lang.String zhichengEditDoctor = null;
        java.lang.String DrugStoreEditDoctorO = null;
        java.lang.String nameEditDoctor = null;
        boolean DrugStoreEditDoctorO1 = false;
        java.lang.String areaNameDrugStoreEdi = null;
        oijk.com.oijk.model.bean.Doctor editDoctor = mEditDoctor;
        oijk.com.oijk.model.bean.DrugStore drugStoreEditDoctor = null;
        java.lang.String captionEditDoctor = null;
        java.lang.String imageEditDoctor = null;

        // 0x1ff covers bits 0x1 through 0x100, so values are read only when some tracked bit is
        // set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the property's own bit plus 0x2 (Doctor replaced) and 0x100 (full
            // refresh); for zhicheng, 0x122 = 0x100 | 0x20 | 0x2.
            if (((dirtyFlags & 0x122L) != 0)) {
                if (editDoctor != null) {
                    // read editDoctor.zhicheng
                    zhichengEditDoctor = editDoctor.getZhicheng();
                }
            }
            if (((dirtyFlags & 0x112L) != 0)) {
                if (editDoctor != null) {
                    // read editDoctor.name
                    nameEditDoctor = editDoctor.getName();
                }
            }
            if (((dirtyFlags & 0x142L) != 0)) {
                if (editDoctor != null) {
                    // read editDoctor.sexName
                    sexNameEditDoctor = editDoctor.getSexName();
                }
            }
            // 0x107 is the address mask: it fires on a full refresh, a replaced DrugStore, a
            // replaced Doctor or a changed areaName.
            if (((dirtyFlags & 0x107L) != 0)) {

                if (editDoctor != null) {
                    // read editDoctor.drugStore
                    drugStoreEditDoctor = editDoctor.getDrugStore();
                }
                // Re-points slot 0 at whatever DrugStore the Doctor now holds, so areaName notices
                // from a newly attached store arrive and those from a detached store stop. With no
                // Doctor or no store it registers null.
                updateRegistration(0, drugStoreEditDoctor);


                if (drugStoreEditDoctor == null) {
                    // read editDoctor.drugStore == null
                    DrugStoreEditDoctorO1 = true;
                } else {
                    // read editDoctor.drugStore == null
                    DrugStoreEditDoctorO1 = false;
                }
                if (((dirtyFlags & 0x107L) != 0)) {
                    // Records which branch of the null test holds; 0x200 means a store exists and
                    // its areaName must be read further down.
                    if (DrugStoreEditDoctorO1) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                if (DrugStoreEditDoctorO1) {
                    // read editDoctor.drugStore == null ? "" : editDoctor.drugStore.areaName
                    DrugStoreEditDoctorO = "";
                }
            }
            if (((dirtyFlags & 0x182L) != 0)) {
                if (editDoctor != null) {
                    // read editDoctor.caption
                    captionEditDoctor = editDoctor.getCaption();
                }
            }
            if (((dirtyFlags & 0x10aL) != 0)) {
                if (editDoctor != null) {
                    // read editDoctor.image
                    imageEditDoctor = editDoctor.getImage();
                }
            }
        }

        // 0x200 is set only inside the address block, so areaName is fetched only when the address
        // needs redrawing and a store is present.
        if (((dirtyFlags & 0x200L) != 0)) {


            if (drugStoreEditDoctor != null) {
                // read editDoctor.drugStore.areaName
                areaNameDrugStoreEdi = drugStoreEditDoctor.getAreaName();
            }
        }
        if ((dirtyFlags & 0x107L) != 0) {

            // Example: a Doctor with no DrugStore shows an empty string here; with a store whose
            // areaName is X, the text becomes X.
            TextViewBindingAdapter.setText(this.meEditAddressT, DrugStoreEditDoctorO1 ? DrugStoreEditDoctorO : areaNameDrugStoreEdi);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            // The avatar is drawn by MyBindAdapter.drawCilcImg from the Doctor's image value,
            // which is null when there is no Doctor.
            MyBindAdapter.drawCilcImg(this.activityMeEditIco, imageEditDoctor);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.meEditCaptionT, captionEditDoctor);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            // Name and position are EditText fields, so whenever their mask fires, including when
            // the Doctor is replaced, any typed text is replaced with the Doctor's value.
            TextViewBindingAdapter.setText(this.meEditNameE, nameEditDoctor);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            TextViewBindingAdapter.setText(this.meEditPostionE, zhichengEditDoctor);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            TextViewBindingAdapter.setText(this.meEditSexT, sexNameEditDoctor);
        }
    }

    public static ActivityMeEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; DataBindingUtil.inflate picks this class
        // from R.layout.activity_me_edit.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMeEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                DataBindingComponent bindingComponent) {
        return (ActivityMeEditBinding) DataBindingUtil.inflate(inflater, R.layout.activity_me_edit, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityMeEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMeEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.activity_me_edit, null, false), bindingComponent);
    }

    public static ActivityMeEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMeEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws instead of binding
        // the wrong views.
        if (!"layout/activity_me_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeEditBinding(bindingComponent, view);
    }
}

/*
 * Binds the "me" screen layout to a Doctor, its DrugStore and a MeHandler through Android data
 * binding. Setters and change callbacks never touch views; they only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, reads only the values
 * they cover and updates only the views they cover. The Doctor is observed at slot 0 and its
 * current DrugStore at slot 1, so property changes on either come back through onFieldChange as
 * new dirty bits. Clicks go through small listener classes that each forward one view's click to
 * one MeHandler method.
 */
package oijk.com.oijk.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import oijk.com.oijk.BR;
import oijk.com.oijk.R;
import oijk.com.oijk.model.bean.BaseData;
import oijk.com.oijk.model.bean.Doctor;
import oijk.com.oijk.model.bean.DrugStore;
import oijk.com.oijk.view.base.MyBindAdapter;
import oijk.com.oijk.view.me.MeHandler;

public class MainMeFragmentBinding extends ViewDataBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings finds every bound view by its
     * tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.Button mainMeEwm;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout editProfileLayout;
    private final android.widget.Button handlViewButton;
    private final android.widget.Button aboutButton;
    private final android.widget.Button extLoginButton;
    private final android.widget.TextView nameText;
    private final android.widget.TextView zhichengText;
    private final android.widget.TextView drugStoreNameView;
    private final android.widget.TextView drugStoreStatuView;
    private final android.widget.Button integralButton;
    private final android.widget.Button collectedButton;
    public final android.widget.Button resetPassword;
    public final android.widget.Button share;
    public final android.widget.ImageView wmQr;
    // variables
    private Doctor mMeDoctor;
    private MeHandler mMeHandler;
    // listeners
    private OnClickListenerImpl mToCollectedListener;
    private OnClickListenerImpl1 mSkipAboutListener;
    private OnClickListenerImpl2 mSkipToMeEditListener;
    private OnClickListenerImpl3 mSkipHandlViewListener;
    private OnClickListenerImpl4 mToRestPassWordListener;
    private OnClickListenerImpl5 mExtLoginListener;
    private OnClickListenerImpl6 mGetMyIntegralListener;
    private OnClickListenerImpl7 mMeShareListener;

    /**
     * Pending work, guarded by this. Bits: 0x1 doctor replaced or fully changed, 0x2 drug store
     * fully changed, 0x4 handler, 0x10 name, 0x20 zhicheng, 0x40 image, 0x80 store name, 0x100
     * statuName, 0x200 full refresh. The bits 0x400 to 0x2000 exist only in the local copy inside
     * executeBindings. The field starts at -1 (all bits set) until the constructor's invalidateAll
     * narrows it to 0x200.
     */
    private long mDirtyFlags = -1;
    public MainMeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed object slots: 0 for the Doctor and 1 for its DrugStore,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // There are 15 bound views at indexes 0 to 14. Once each view is stored, its tag is
        // cleared with setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mainMeEwm = (android.widget.Button) bindings[7];
        this.mainMeEwm.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editProfileLayout = (android.widget.LinearLayout) bindings[1];
        this.editProfileLayout.setTag(null);
        this.handlViewButton = (android.widget.Button) bindings[11];
        this.handlViewButton.setTag(null);
        this.aboutButton = (android.widget.Button) bindings[12];
        this.aboutButton.setTag(null);
        this.extLoginButton = (android.widget.Button) bindings[14];
        this.extLoginButton.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.zhichengText = (android.widget.TextView) bindings[3];
        this.zhichengText.setTag(null);
        this.drugStoreNameView = (android.widget.TextView) bindings[4];
        this.drugStoreNameView.setTag(null);
        this.drugStoreStatuView = (android.widget.TextView) bindings[5];
        this.drugStoreStatuView.setTag(null);
        this.integralButton = (android.widget.Button) bindings[8];
        this.integralButton.setTag(null);
        this.collectedButton = (android.widget.Button) bindings[9];
        this.collectedButton.setTag(null);
        this.resetPassword = (android.widget.Button) bindings[10];
        this.resetPassword.setTag(null);
        this.share = (android.widget.Button) bindings[13];
        this.share.setTag(null);
        this.wmQr = (android.widget.ImageView) bindings[6];
        this.wmQr.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first pass as a full refresh, which is the only way the button visibility
        // gets set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because every update mask in executeBindings
                // contains 0x200, so that bit alone selects every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true while any bit is set, including bits set after the last
            // executeBindings took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * BR.baseData is accepted but ignored, matching the empty setBaseData. An unknown id returns false,
     * so the caller can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.baseData : {
                return true;
            }
            case BR.meDoctor : {
                // The cast throws ClassCastException if something other than a Doctor is passed
                // under BR.meDoctor.
                setMeDoctor((Doctor) variable);
                return true;
            }
            case BR.meHandler : {
                setMeHandler((MeHandler) variable);
                return true;
            }
        }
        return false;
    }

    public void setBaseData(BaseData baseData) {
    }
    public BaseData getBaseData() {
        return null;
    }
    /**
     * The handler itself is not observed; only replacing it sets 0x4, which rebinds the eight
     * click listeners. Passing null clears every listener on the next pass.
     */
    public void setMeHandler(MeHandler MeHandler) {
        this.mMeHandler = MeHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.meHandler);
        super.requestRebind();
    }
    public MeHandler getMeHandler() {
        return mMeHandler;
    }
    public void setMeDoctor(Doctor MeDoctor) {
        // Moves the slot 0 observation to the new doctor so that its field changes reach
        // onChangeMeDoctor. A null doctor gives null name, zhicheng and image, and blank drug
        // store texts.
        updateRegistration(0, MeDoctor);
        this.mMeDoctor = MeDoctor;
        synchronized(this) {
            // 0x1 is in every doctor mask (name, zhicheng, image and drug store), so all
            // doctor-driven views are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meDoctor);
        super.requestRebind();
    }
    public Doctor getMeDoctor() {
        return mMeDoctor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 from setMeDoctor, and 1 from
        // executeBindings for the drug store.
        switch (localFieldId) {
            case 0 :
                return onChangeMeDoctor((Doctor) object, fieldId);
            case 1 :
                return onChangeDrugStoreMeD((DrugStore) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all means the whole object changed. The other ids mark single fields and set only the
     * bit for their view: name 0x10, image 0x40, zhicheng 0x20.
     */
    private boolean onChangeMeDoctor(Doctor MeDoctor, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Trace: a name change sets 0x10. Only the 0x211 mask holds that bit, so the next pass
            // reads and resets only nameText.
            case BR.image: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.name: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.zhicheng: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * BR._all sets 0x2 to refresh both drug store texts; name sets 0x80 and statuName sets 0x100
     * (status).
     */
    private boolean onChangeDrugStoreMeD(DrugStore DrugStoreMeDoctor, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.statuName: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.name: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. Bits set by another thread after this
        // point survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String meDoctorDrugStoreName = null;
        MeHandler meHandler = mMeHandler;
        android.view.View.OnClickListener meHandlerToCollectedJavaLangObjectNull = null;
        java.lang.String meDoctorName = null;
        java.lang.String meDoctorZhicheng = null;
        android.view.View.OnClickListener meHandlerSkipAboutJavaLangObjectNull = null;
        android.view.View.OnClickListener meHandlerSkipToMeEditJavaLangObjectNull = null;
        java.lang.String meDoctorDrugStoreStatuName = null;
        android.view.View.OnClickListener meHandlerSkipHandlViewJavaLangObjectNull = null;
        android.view.View.OnClickListener meHandlerToRestPassWordJavaLangObjectNull = null;
        android.view.View.OnClickListener meHandlerExtLoginJavaLangObjectNull = null;
        java.lang.String meDoctorImage = null;
        android.view.View.OnClickListener meHandlerGetMyIntegralJavaLangObjectNull = null;
        int isVisibleViewVISIBLEViewGONE = 0;
        Doctor meDoctor = mMeDoctor;
        boolean meDoctorDrugStoreFlag = false;
        android.view.View.OnClickListener meHandlerMeShareJavaLangObjectNull = null;
        DrugStore meDoctorDrugStore = null;

        // 0x3f3 holds every bit except 0x4, which means any change needing a Doctor read. A
        // handler swap alone (0x4) skips this whole block.
        if ((dirtyFlags & 0x3f3L) != 0) {
            if ((dirtyFlags & 0x211L) != 0) {
                if (meDoctor != null) {
                    // read meDoctor.name
                    meDoctorName = meDoctor.getName();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                // read meDoctor.image
                meDoctorImage = ((meDoctor != null) ? meDoctor.getImage() : null);
            }
            // 0x383 covers every bit that can change either drug store text. The store is read
            // again even when only one of its fields changed.
            if ((dirtyFlags & 0x383L) != 0) {
                if (meDoctor != null) {
                    // read meDoctor.drugStore
                    meDoctorDrugStore = meDoctor.getDrugStore();
                }
                // Keeps slot 1 on the store just read, so later name and statuName changes on it
                // reach onChangeDrugStoreMeD.
                updateRegistration(1, meDoctorDrugStore);
                // read meDoctor.drugStore != null
                meDoctorDrugStoreFlag = meDoctorDrugStore != null;
                // The flag chooses what the name text gets: 0x800 means read the store name, and
                // 0x400 means show blank. Both bits live only in this local copy and are used
                // later in the same pass.
                if ((dirtyFlags & 0x283L) != 0) {
                    if (meDoctorDrugStoreFlag) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The status text makes the same choice with 0x2000 and 0x1000. Trace: a statuName
                // change sets 0x100, which passes 0x383 and 0x303 but not 0x283, so only the
                // status view is read and updated.
                if ((dirtyFlags & 0x303L) != 0) {
                    if (meDoctorDrugStoreFlag) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (meDoctor != null) {
                    // read meDoctor.zhicheng
                    meDoctorZhicheng = meDoctor.getZhicheng();
                }
            }
        }
        // Only a full refresh reads BaseData.IS_VISIBLE again, so a change to that static flag
        // shows only after invalidateAll. The 0 is View.VISIBLE.
        if ((dirtyFlags & 0x200L) != 0) {
                // hide the buttons while BaseData.IS_VISIBLE is set
                isVisibleViewVISIBLEViewGONE = (((BaseData.IS_VISIBLE)) ? (android.view.View.GONE) : (0));
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                // read meDoctor.drugStore.statuName
                meDoctorDrugStoreStatuName = ((meDoctorDrugStore != null) ? meDoctorDrugStore.getStatuName() : null);
        }
        if ((dirtyFlags & 0x800L) != 0) {
                // read meDoctor.drugStore.name
                meDoctorDrugStoreName = ((meDoctorDrugStore != null) ? meDoctorDrugStore.getName() : null);
        }
        // With a null handler this block is skipped and every listener local stays null. The
        // setOnClickListener calls below then clear the clicks instead of keeping the old handler.
        if ((dirtyFlags & 0x204L) != 0 && meHandler != null) {
                    // read meHandler::toCollected
                    meHandlerToCollectedJavaLangObjectNull = (((mToCollectedListener == null) ? (mToCollectedListener = new OnClickListenerImpl()) : mToCollectedListener).setValue(meHandler));
                    // read meHandler::skipAbout
                    meHandlerSkipAboutJavaLangObjectNull = (((mSkipAboutListener == null) ? (mSkipAboutListener = new OnClickListenerImpl1()) : mSkipAboutListener).setValue(meHandler));
                    // read meHandler::skipToMeEdit
                    meHandlerSkipToMeEditJavaLangObjectNull = (((mSkipToMeEditListener == null) ? (mSkipToMeEditListener = new OnClickListenerImpl2()) : mSkipToMeEditListener).setValue(meHandler));
                    // read meHandler::skipHandlView
                    meHandlerSkipHandlViewJavaLangObjectNull = (((mSkipHandlViewListener == null) ? (mSkipHandlViewListener = new OnClickListenerImpl3()) : mSkipHandlViewListener).setValue(meHandler));
                    // read meHandler::toRestPassWord
                    meHandlerToRestPassWordJavaLangObjectNull = (((mToRestPassWordListener == null) ? (mToRestPassWordListener = new OnClickListenerImpl4()) : mToRestPassWordListener).setValue(meHandler));
                    // read meHandler::extLogin
                    meHandlerExtLoginJavaLangObjectNull = (((mExtLoginListener == null) ? (mExtLoginListener = new OnClickListenerImpl5()) : mExtLoginListener).setValue(meHandler));
                    // read meHandler::getMyIntegral
                    meHandlerGetMyIntegralJavaLangObjectNull = (((mGetMyIntegralListener == null) ? (mGetMyIntegralListener = new OnClickListenerImpl6()) : mGetMyIntegralListener).setValue(meHandler));
                    // read meHandler::meshare
                    meHandlerMeShareJavaLangObjectNull = (((mMeShareListener == null) ? (mMeShareListener = new OnClickListenerImpl7()) : mMeShareListener).setValue(meHandler));
        }

        if ((dirtyFlags & 0x200L) != 0) {
            this.mainMeEwm.setVisibility(isVisibleViewVISIBLEViewGONE);
            this.integralButton.setVisibility(isVisibleViewVISIBLEViewGONE);
            this.collectedButton.setVisibility(isVisibleViewVISIBLEViewGONE);
            this.resetPassword.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.editProfileLayout.setOnClickListener(meHandlerSkipToMeEditJavaLangObjectNull);
            this.handlViewButton.setOnClickListener(meHandlerSkipHandlViewJavaLangObjectNull);
            this.aboutButton.setOnClickListener(meHandlerSkipAboutJavaLangObjectNull);
            this.extLoginButton.setOnClickListener(meHandlerExtLoginJavaLangObjectNull);
            this.integralButton.setOnClickListener(meHandlerGetMyIntegralJavaLangObjectNull);
            this.collectedButton.setOnClickListener(meHandlerToCollectedJavaLangObjectNull);
            this.resetPassword.setOnClickListener(meHandlerToRestPassWordJavaLangObjectNull);
            this.share.setOnClickListener(meHandlerMeShareJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, meDoctorName);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.zhichengText, meDoctorZhicheng);
        }
        // When the doctor has no store, both store texts are set blank rather than keeping the
        // previous store's values.
        if ((dirtyFlags & 0x283L) != 0) {
            TextViewBindingAdapter.setText(this.drugStoreNameView, ((meDoctorDrugStoreFlag) ? (meDoctorDrugStoreName) : ("")));
        }
        if ((dirtyFlags & 0x303L) != 0) {
            TextViewBindingAdapter.setText(this.drugStoreStatuView, ((meDoctorDrugStoreFlag) ? (meDoctorDrugStoreStatuName) : ("")));
        }
        // A null doctor passes a null image to drawCilcImg.
        if ((dirtyFlags & 0x241L) != 0) {
            MyBindAdapter.drawCilcImg(this.wmQr, meDoctorImage);
        }
    }
    public static MainMeFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainMeFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MainMeFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.main_me_fragment, root, attachToRoot, bindingComponent);
    }
    public static MainMeFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then goes through bind so the root tag is checked.
     */
    public static MainMeFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_me_fragment, null, false), bindingComponent);
    }
    public static MainMeFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainMeFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException names the tag that
        // was found.
        if (!"layout/main_me_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainMeFragmentBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null handler, so the view gets no listener at all. onClick calls
     * the stored handler directly with no null check.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener {
        private MeHandler value;
        public OnClickListenerImpl7 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.meshare(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener {
        private MeHandler value;
        public OnClickListenerImpl6 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getMyIntegral(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
        private MeHandler value;
        public OnClickListenerImpl5 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.extLogin(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private MeHandler value;
        public OnClickListenerImpl4 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toRestPassWord(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private MeHandler value;
        public OnClickListenerImpl3 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.skipHandlView(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private MeHandler value;
        public OnClickListenerImpl2 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.skipToMeEdit(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private MeHandler value;
        public OnClickListenerImpl1 setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.skipAbout(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private MeHandler value;
        public OnClickListenerImpl setValue(MeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toCollected(arg0);
        }
    }
}

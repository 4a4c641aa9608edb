package oijk.com.oijk.view.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import oijk.com.oijk.AppTest;

/** Helpers of the knowledge tests: lay out a list as the screen would, find a view by type or text. */
public abstract class ScreenTest extends AppTest {

    /** Measures and lays out the list on a tall screen, so that every row (and the footer) binds. */
    protected static RecyclerView layout(RecyclerView list) {
        // Both specs are EXACTLY and 6000 px high, so the list lays out rows down to the footer.
        // At phone height, rows below the fold get no holder and row() would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The row view of an adapter position, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so a
        // position past the adapter's count ends in a NullPointerException here.
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Like next, but the intent goes through a Parcel as it does between the app and the system,
     * so that the new screen gets copies of the extras, not the opener's objects.
     */
    protected static <T extends android.app.Activity> T opened(android.app.Activity from, Class<T> type) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        android.os.Parcel p = android.os.Parcel.obtain();
        intent.writeToParcel(p, 0);
        // The parcel must be rewound to the start before reading. Otherwise createFromParcel reads
        // from where writing stopped.
        p.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return org.robolectric.Robolectric.buildActivity(type, copy).setup().get();
    }

    /** A field of the screen's code (private or in another package), read by name. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        // getDeclaredField only sees fields declared by that exact class, so the loop walks up to
        // inherited ones.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The title of the screen's toolbar. */
    protected static String title(android.app.Activity a) {
        return String.valueOf(((android.support.v7.widget.Toolbar) a.findViewById(oijk.com.oijk.R.id.toolbar)).getTitle());
    }

    /** The first view of the type under v whose text (for text views) equals text, or of the type when text is null. */
    protected static <T extends View> T find(View v, Class<T> type, String text) {
        // A non-null text is cast to TextView, so it may only be passed with a TextView type. Any
        // other type throws ClassCastException.
        if (type.isInstance(v) && (text == null || text.equals(((android.widget.TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        // The search is depth first, and a matching parent wins over its children. When nothing
        // matches, the result is null.
        return null;
    }
}

/*
 * Checks under Robolectric that the generated R constants match the app's resources: each field
 * name must match the resource type and entry name its id resolves to, and each string, layout,
 * drawable, animation and style must load or apply. All tests share one application context and
 * its Resources and read the constants by reflection, so they need no particular order. The last
 * test passes one built attribute set through four styleable arrays to confirm the custom
 * attributes parse in their declared formats.
 */
package com.prisario.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyFieldOfRNamesItsResource() throws Exception {
        for (Class<?> type : new Class<?>[] {R.anim.class, R.drawable.class, R.id.class, R.layout.class, R.string.class, R.style.class}) {
            for (Field f : type.getDeclaredFields()) {
                int id = f.getInt(null);
                assertEquals(f.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                // Resource entry names may contain dots, which R fields spell with underscores, so
                // dots are mapped first; an entry named a.b matches the field a_b.
                assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
        for (Field f : R.styleable.class.getDeclaredFields()) {
            // R.styleable holds both int[] arrays and int index fields, and only the index fields
            // are checked here.
            if (f.getType() != int.class) continue;
            // The array name is taken as the text before the first underscore, so
            // AppWallIconView_textSize gives AppWallIconView.
            String array = f.getName().substring(0, f.getName().indexOf('_'));
            // The index field's value selects one attribute id from that array.
            int attr = ((int[]) R.styleable.class.getField(array).get(null))[f.getInt(null)];
            // Framework attributes appear in index field names with an android_ prefix, so the
            // prefix is added only when the attribute belongs to the android package.
            String prefix = res.getResourcePackageName(attr).equals("android") ? "android_" : "";
            assertEquals("attr", res.getResourceTypeName(attr));
            assertEquals(f.getName(), array + "_" + prefix + res.getResourceEntryName(attr));
        }
    }

    @Test
    public void everyStringGivesItsText() throws Exception {
        // The field name serves as the failure message, so a string that gives null is named in
        // the report.
        for (Field f : R.string.class.getDeclaredFields()) assertNotNull(f.getName(), context.getString(f.getInt(null)));
        assertEquals("Close", context.getString(R.string.adv_close));
        assertEquals("Install", context.getString(R.string.common_google_play_services_install_button));
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, each layout is inflated on its own and not attached to any view.
        for (Field f : R.layout.class.getDeclaredFields()) assertNotNull(f.getName(), inflater.inflate(f.getInt(null), null));
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field f : R.drawable.class.getDeclaredFields()) assertNotNull(f.getName(), context.getDrawable(f.getInt(null)));
    }

    @Test
    public void loadingAnimationLoads() {
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.loading));
    }

    @Test
    public void everyStyleApplies() throws Exception {
        // Each style goes on a fresh theme so no style's values can hide another's, and the loop
        // passes as long as no call throws.
        for (Field f : R.style.class.getDeclaredFields()) res.newTheme().applyStyle(f.getInt(null), true);
        Context themed = new ContextThemeWrapper(context, R.style.Theme_IAPTheme);
        // Because the default is true, a theme that leaves isLightTheme undefined would also fail,
        // so Theme_IAPTheme must set it to false.
        assertFalse(themed.obtainStyledAttributes(new int[] {android.R.attr.isLightTheme}).getBoolean(0, true));
    }

    @Test
    public void customAttributesReadBack() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.styleable.AppWallIconView[R.styleable.AppWallIconView_textSize], "12px")
                .addAttribute(R.styleable.AppWallLayout[R.styleable.AppWallLayout_switchInterval], "5")
                .addAttribute(R.styleable.AdsAttrs[R.styleable.AdsAttrs_adUnitId], "unit")
                .addAttribute(R.styleable.RoundedImageView[R.styleable.RoundedImageView_riv_corner_radius], "4px")
                .build();
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.AppWallIconView);
        // Pixel values need no density scaling, so "12px" reads back as exactly 12 and the delta
        // is 0.
        assertEquals(12f, a.getDimension(R.styleable.AppWallIconView_textSize, 0), 0);
        a = context.obtainStyledAttributes(set, R.styleable.AppWallLayout);
        assertEquals(5, a.getInteger(R.styleable.AppWallLayout_switchInterval, 0));
        a = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        a = context.obtainStyledAttributes(set, R.styleable.RoundedImageView);
        assertEquals(4f, a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0), 0);
    }
}

package com.prisario.a;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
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
                assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
        for (Field f : R.styleable.class.getDeclaredFields()) {
            if (f.getType() != int.class) continue;
            String array = f.getName().substring(0, f.getName().indexOf('_'));
            int attr = ((int[]) R.styleable.class.getField(array).get(null))[f.getInt(null)];
            String prefix = res.getResourcePackageName(attr).equals("android") ? "android_" : "";
            assertEquals("attr", res.getResourceTypeName(attr));
            assertEquals(f.getName(), array + "_" + prefix + res.getResourceEntryName(attr));
        }
    }
}

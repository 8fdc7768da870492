package app.view;

import java.lang.reflect.Field;

/**
 * View field looked up by reflection.
 */
public final class ViewFields {
    public static Field reflectedField;
}

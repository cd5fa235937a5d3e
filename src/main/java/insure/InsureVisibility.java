package insure;

/**
 * How the bet slip's footer shows a part of it (its stake footer, its insurance and one-cut switch): hidden, shown
 * but disabled, or shown and enabled. The slices of the bet slip call it InsureVisibility, InsureState and
 * FooterVisibility.
 */
public enum InsureVisibility {
    GONE,
    VISIBLE_DISABLE,
    VISIBLE_ENABLE
}

package com.velravio.roulette.data;

/** A row of the side menu: its name and icon, and for music and sound a toggle with its state. */
public class LeftMenuButton {

    /** What a row does. */
    public enum Tag { HOW_TO_PLAY, MUSIC, SOUND }

    /** An icon's width and height, as dimension resource ids. */
    public static class IconSize {
        public final int width;
        public final int height;

        public IconSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final Tag tag;
    private final String name;
    private final int icon;
    private final IconSize iconSize;
    private final boolean toggle;
    private boolean toggleState;

    public LeftMenuButton(Tag tag, String name, int icon, IconSize iconSize, boolean toggle, boolean toggleState) {
        this.tag = tag;
        this.name = name;
        this.icon = icon;
        this.iconSize = iconSize;
        this.toggle = toggle;
        this.toggleState = toggleState;
    }

    public Tag getTag() { return tag; }

    public String getName() { return name; }

    public int getIcon() { return icon; }

    public IconSize getIconSize() { return iconSize; }

    public boolean isToggle() { return toggle; }

    public boolean getToggleState() { return toggleState; }

    public void setToggleState(boolean toggleState) { this.toggleState = toggleState; }
}

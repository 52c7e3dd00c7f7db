/*
 * Holds the sizes, flags and display options for laying out a board, with defaults set at
 * declaration or in the constructor. Gap, margin, base width and base height are stored unscaled
 * and multiplied by scale when read, truncating to int; the other sizes are returned as stored.
 * Padding is derived from the scaled gap divided by 8, but only when the constructor or setMargin
 * runs. So setGap must come before setMargin for padding to follow the gap.
 */
package app.ads;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import res.ColorIds;

public class LayoutMetrics implements Serializable {
    /**
     * Both lists start empty and their getters return them directly, so callers fill them in
     * place.
     */
    private List items = new ArrayList ();
    private List extraItems = new ArrayList ();
    private int gap;
    private int padding;
    private int maxWidth;
    private int textSize;
    private boolean compact;
    private int rows = 1;
    private boolean landscape = true;
    private boolean wide = true;
    private boolean rounded = false;
    private boolean bordered = false;
    private int lineColor;
    /**
     * Factor for the scaled getters; no method in this class changes it from 1.
     */
    private float scale = 1f;
    private int elevation;
    private boolean enabled = true;
    private boolean clickable = true;
    private int mode = 0;
    private int selectedIndex;
    private boolean expanded = false;
    private boolean shadow = false;
    private int baseWidth = 67;
    private int baseHeight = 67;
    private int columns = 1;
    private int margin = 0;
    private boolean visible = true;
    private boolean dense = false;
    private int orientation = 0;
    /**
     * Defaults to 650 by 1000, with no setters in this class.
     */
    private int designWidth = 650;
    private int designHeight = 1000;
    private int lineWidth = 4;
    /**
     * buttonSize 60 and lineWidth 4 are returned unscaled, unlike the base sizes.
     */
    private int buttonSize = 60;
    private boolean buttonLeft = false;
    private boolean map = false;
    private int animation = 0;
    private boolean digits = false;
    private boolean topAligned = false;
    private boolean hint = false;
    private boolean slots = false;
    private boolean linkedLinks = false;
    private boolean allLinks = false;

    /**
     * Sets textSize 19, maxWidth 120, elevation 5 and lineColor, which have no field defaults; the
     * other assignments repeat their declared values.
     */
    public LayoutMetrics() {
        // gap is still 0 here, so padding starts at 0 / 8 = 0.
        setPadding(getGap() / 8);
        this.textSize = 19;
        this.maxWidth = 120;
        this.scale = 1f;
        this.compact = false;
        this.landscape = true;
        this.wide = true;
        this.shadow = false;
        this.rounded = false;
        this.bordered = false;
        this.lineColor = ColorIds.line;
        this.elevation = 5;
        this.clickable = true;
        this.selectedIndex = 0;
    }

    public void setBaseWidth(int baseWidth) {
        this.baseWidth = baseWidth;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getBaseHeight() {
        // Scaled and truncated: with baseHeight 67 and scale 1 this returns 67, while a scale of
        // 1.5 would give (int) 100.5 = 100.
        return (int) (baseHeight * scale);
    }

    public void setBaseHeight(int baseHeight) {
        this.baseHeight = baseHeight;
    }

    public int getMargin() {
        return (int) (margin * scale);
    }

    public void setMargin(int margin) {
        this.margin = margin;
        // Recomputes padding from the current scaled gap. After setGap(80), a call to setMargin
        // gives padding 80 / 8 = 10; setGap alone leaves padding unchanged.
        setPadding(getGap() / 8);
    }

    public int getBaseWidth() {
        return (int) (baseWidth * scale);
    }

    public int getGap() {
        // Scaled like the base sizes; with gap at its default of 0 this returns 0.
        return (int) (gap * scale);
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getScale() {
        return scale;
    }

    public int getElevation() {
        return elevation;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getColumns() {
        return columns;
    }

    public List getItems() {
        return items;
    }

    public List getExtraItems() {
        return extraItems;
    }

    public int getPadding() {
        // Returned as stored, not multiplied by scale, since it was already derived from the
        // scaled gap.
        return padding;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public boolean isCompact() {
        return compact;
    }

    public int getRows() {
        return rows;
    }

    public boolean isWide() {
        return wide;
    }

    public boolean isBordered() {
        return bordered;
    }

    public boolean isRounded() {
        return rounded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isActiveMode() {
        // Only mode 1 counts; the default 0 and any other value give false.
        return mode == 1;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * 1 fits the board to the screen width, 2 to its height; any other value scrolls.
     */
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Size of the board's design, in which token positions are given.
     */
    public int getDesignWidth() {
        return designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public boolean isButtonLeft() {
        return buttonLeft;
    }

    public boolean showsMap() {
        return map;
    }

    public void setShowsMap(boolean map) {
        this.map = map;
    }

    public boolean animatesHidden() {
        // True for any nonzero animation, including values other than 1 and 2.
        return animation != 0;
    }

    /**
     * 1 wobbles the playable tokens, 2 pulses them.
     */
    public int getAnimation() {
        return animation;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public boolean showsDigits() {
        return digits;
    }

    public void setShowsDigits(boolean digits) {
        this.digits = digits;
    }

    public boolean alignsTop() {
        return topAligned;
    }

    public boolean showsHint() {
        return hint;
    }

    public void setShowsHint(boolean hint) {
        this.hint = hint;
    }

    public boolean usesSlots() {
        return slots;
    }

    /**
     * Lines from won tokens only.
     */
    public boolean drawsLinkedLinks() {
        return linkedLinks;
    }

    public boolean drawsAllLinks() {
        // Independent of drawsLinkedLinks; both start false.
        return allLinks;
    }

    public void setDrawsAllLinks(boolean allLinks) {
        this.allLinks = allLinks;
    }
}

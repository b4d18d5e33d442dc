/*
 * Carries an ad's layout settings: width, height, shadow colour and shadow size as unparsed
 * strings, plus an auto-scale flag. The constructor sets every value; only autoScale has a public
 * setter, so the rest stay fixed after construction.
 */
package com.bellemex.internal.entity;

public class AdLayoutObject {
    private String width;
    private String height;
    private String shadowColor;
    private String shadowSize;
    /**
     * The false initializer is always overwritten, because the constructor calls setAutoScale with
     * its argument.
     */
    private boolean autoScale = false;

    public AdLayoutObject(String width, String height, String shadowColor, String shadowSize, boolean autoScale) {
        setWidth(width);
        setHeight(height);
        setShadowColor(shadowColor);
        setShadowSize(shadowSize);
        setAutoScale(autoScale);
    }

    public String getWidth() {
        return width;
    }

    private void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    private void setHeight(String height) {
        this.height = height;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    private void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public String getShadowSize() {
        return shadowSize;
    }

    private void setShadowSize(String shadowSize) {
        this.shadowSize = shadowSize;
    }

    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
    }

    public boolean isAutoScaleEnabled()
    {
        return this.autoScale;
    }
}

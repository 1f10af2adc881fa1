/*
 * Stand-in for MPAndroidChart v3.1.0's ComponentBase (com.github.mikephil.charting.components).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). A part of the chart that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

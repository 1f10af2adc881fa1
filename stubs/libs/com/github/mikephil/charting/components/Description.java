/*
 * Stand-in for MPAndroidChart v3.1.0's Description (com.github.mikephil.charting.components).
 * MPAndroidChart v3.1.0 is not served by Maven Central (JitPack only). The chart's description text; this stand-in's chart has none to draw.
 */
package com.github.mikephil.charting.components;

/**
 * Has no text setters here, unlike the library's Description.
 */
public class Description extends ComponentBase {
}

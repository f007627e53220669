/*
 * Wraps a placement id string in a package-visible, mutable field.
 */
package com.adivery.plugin;

public class PlacementHolder {
    String placementId;

    public PlacementHolder(String placementId) {
        this.placementId = placementId;
    }
}

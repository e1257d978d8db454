/*
 * Holds string ad parameters with an enabled flag and a key; addParams merges entries into the
 * instance's own map, and copy builds a fresh instance from them.
 */
package com.flurry.ads.state;

import java.util.HashMap;
import java.util.Map;

public class AdParams {
    private final Map<String, String> params = new HashMap<>();
    private boolean enabled;
    private String key;

    /**
     * Copies the map entries and the enabled flag but not the key, so the copy's key is null.
     */
    public AdParams copy() {
        AdParams copy = new AdParams();
        if (this.params != null) {
            copy.addParams(new HashMap<>(this.params));
        }
        copy.setEnabled(this.enabled);
        return copy;
    }

    /**
     * Later entries overwrite earlier ones with the same key, and a null or empty map leaves the
     * parameters unchanged.
     */
    public void addParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        // Entries with a null key or value are skipped.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!(entry.getKey() == null || entry.getValue() == null)) {
                this.params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the live map, so changes made through it alter this instance.
     */
    public Map<String, String> getParams() {
        return this.params;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getKey() {
        return this.key;
    }

    // Equality and hash code depend on the key only.
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdParams)) {
            return false;
        }
        AdParams other = (AdParams) obj;
        if (this.key == null) {
            return other.key == null;
        } else {
            return this.key.equals(other.key);
        }
    }

    @Override
    public int hashCode() {
        return this.key != null ? this.key.hashCode() : 0;
    }
}

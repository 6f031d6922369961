// Replacement for the image picker library's Image (not served): one picked image and its path.
package com.esafirm.imagepicker.model;

/**
 * Holds only a path; the library's Image also has id and name.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

/*
 * Holds the shared strings: the file extension for each kind of output file, and the Intent extra
 * names that AlternateActivity writes when it opens the collage editor and that the editor is
 * opened with.
 */
package app;

public final class StringConstants {
    /**
     * The kinds of output file that MediaUtils.createOutputFile makes, by their extension.
     */
    public static final String GIF_OUTPUT = ".gif";
    public static final String COLLAGE_OUTPUT = ".jpg";

    /**
     * Extras that open CollageEditActivity.
     */
    public static final String KEY_LAYOUT_TYPE = "layout_type";
    public static final String KEY_PIECE_COUNT = "piece_count";
    public static final String KEY_THEME_INDEX = "theme_index";
    public static final String KEY_PHOTO_PATHS = "photo_paths";
}

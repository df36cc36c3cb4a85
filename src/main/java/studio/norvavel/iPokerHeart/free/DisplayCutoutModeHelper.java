/*
 * Static helper that copies the given display-cutout layout mode into a window's layout params; it
 * cannot be instantiated.
 */
package studio.norvavel.iPokerHeart.free;

import android.view.WindowManager;

public final class DisplayCutoutModeHelper {

    private DisplayCutoutModeHelper() {}

    public static void setLayoutInDisplayCutoutMode(
            WindowManager.LayoutParams attrs, int mode) {
        attrs.layoutInDisplayCutoutMode = mode;
    }
}

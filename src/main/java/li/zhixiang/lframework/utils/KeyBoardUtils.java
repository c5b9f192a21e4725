/*
 * Shows or hides the soft keyboard for one EditText, using the input-method service from the given
 * Context.
 */
package li.zhixiang.lframework.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <b>功能描述：</b>打开或关闭软键盘 <br>
 */
public class KeyBoardUtils {
    /**
     * The class has only static helpers, and this constructor throws even when it is called by
     * reflection.
     */
    private KeyBoardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
        // closeKeybord.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden by the view's window token, so the EditText must be attached to a
        // window. Flags 0 puts no condition on the hide.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}

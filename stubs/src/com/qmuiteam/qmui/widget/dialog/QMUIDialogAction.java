/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): the listener
 * a dialog action calls with the dialog and the action's index.
 */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}

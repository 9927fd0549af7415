/*
 * One class plays several roles, chosen by the constructor and carried in the untyped params field
 * and the int themeResId. Given a g3 built over a themed context, create copies the title, icon,
 * message, buttons, list and view into the controller of a new l3 dialog. Given a Scheduler,
 * schedule wraps a message and enqueues it. Given a ScheduledTask array, siftUp and remove keep a
 * 1-based binary min-heap ordered by time. In that case themeResId is the index of the last
 * occupied slot, and each task's heapIndex must match its slot. deleteDatabaseFile is a standalone
 * static helper.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import java.io.File;

public class AlertDialogBuilder2 {
    /**
     * Its type depends on the constructor or earlier setup: g3 for create, Scheduler for schedule,
     * a ScheduledTask array for siftUp and remove, or an Owner. Each method casts it, so calling a
     * method that does not match the stored type throws ClassCastException.
     */
    public Object params;
    /**
     * For create this is the dialog theme id. For remove it is the index of the last occupied heap
     * slot, lowered by one on each removal. For the Scheduler and Owner constructors it holds the
     * given capacity.
     */
    public int themeResId;

    public AlertDialogBuilder2(Context context) {
        // The id resolved for theme 0 is passed on as themeResId. The next constructor stores it
        // as given and resolves it once more to build the wrapper context.
        this(l3.resolveDialogTheme(0, context), context);
    }

    public AlertDialogBuilder2(int themeResId, Context context) {
        // Wrapping the context in a ContextThemeWrapper with the resolved theme means anything
        // inflated through the params uses the dialog theme. themeResId itself is kept as passed.
        this.params = new g3(new ContextThemeWrapper(context, l3.resolveDialogTheme(themeResId, context)));
        this.themeResId = themeResId;
    }

    public AlertDialogBuilder2(Scheduler scheduler, int capacity) {
        this.params = scheduler;
        this.themeResId = capacity;
    }

    public AlertDialogBuilder2(Owner owner, int capacity) {
        // The owner is null-checked before it is stored, so params is never null on this path.
        ViewFinder.checkNotNull(owner);
        this.params = owner;
        this.themeResId = capacity;
    }

    /**
     * This requires params to be a g3. Each optional part is copied only when its source field is
     * non-null, so unset parts keep the controller's defaults.
     */
    public l3 create() {
        g3 alertParams = (g3) this.params;
        l3 alertDialog = new l3(alertParams.context, this.themeResId);
        j3 alertController = alertDialog.controller;
        View customView = alertParams.customView;
        // A custom title view takes precedence: when it is set, the title text and icon are not
        // applied at all.
        if (customView != null) {
            alertController.customView = customView;
        } else {
            CharSequence title = alertParams.title;
            if (title != null) {
                alertController.title = title;
                TextView titleView = alertController.titleView;
                // The title view may not exist yet. The text is still kept on the controller and
                // also set as the dialog's window title.
                if (titleView != null) {
                    titleView.setText(title);
                }
                alertController.dialog.setTitle(title);
            }
            Drawable icon = alertParams.icon;
            if (icon != null) {
                alertController.icon = icon;
                ImageView iconView = alertController.iconView;
                if (iconView != null) {
                    // 0 is View.VISIBLE, so a provided icon makes an existing icon view visible.
                    iconView.setVisibility(0);
                    alertController.iconView.setImageDrawable(icon);
                }
            }
        }
        CharSequence message = alertParams.message;
        if (message != null) {
            alertController.message = message;
            TextView messageView = alertController.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveButtonText = alertParams.positiveButtonText;
        if (positiveButtonText != null) {
            // -1 and -2 are the DialogInterface positive and negative button ids. A button is
            // added only when its text is non-null.
            alertController.setButton(-1, positiveButtonText, alertParams.positiveButtonListener);
        }
        CharSequence negativeButtonText = alertParams.negativeButtonText;
        if (negativeButtonText != null) {
            alertController.setButton(-2, negativeButtonText, alertParams.negativeButtonListener);
        }
        if (alertParams.items != null) {
            // The list view is inflated only when items are given, from the controller's list
            // layout with no parent.
            AlertController.RecycleListView listView = (AlertController.RecycleListView) alertParams.inflater.inflate(alertController.listItemLayout, null);
            int itemLayout = alertParams.isSingleChoice ? alertController.singleChoiceItemLayout : alertController.multiChoiceItemLayout;
            ListAdapter listAdapter = alertParams.items;
            if (listAdapter == null) {
                listAdapter = new SimpleListAdapter(alertParams.context, itemLayout, android.R.id.text1, null);
            }
            alertController.adapter = listAdapter;
            alertController.checkedItem = alertParams.checkedItem;
            if (alertParams.onItemClickListener != null) {
                // Item clicks are routed through a listener that holds both the params and the
                // controller.
                listView.setOnItemClickListener(new ItemClickListener(alertParams, alertController, (byte) 0));
            }
            if (alertParams.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE; without single choice the list keeps its
                // inflated choice mode.
                listView.setChoiceMode(1);
            }
            alertController.listView = listView;
        }
        View view = alertParams.view;
        if (view != null) {
            alertController.view = view;
            // A view from the params replaces the controller's view, with viewSpacingSpecified
            // cleared.
            alertController.viewSpacingSpecified = false;
        }
        // Whatever the params hold, the dialog is always cancelable and cancels on an outside
        // touch, and its cancel and dismiss listeners are cleared. Only the key listener is copied
        // across.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        xv0 keyListener = alertParams.keyListener;
        if (keyListener != null) {
            alertDialog.setOnKeyListener(keyListener);
        }
        return alertDialog;
    }

    /**
     * An in-memory name, matched case-insensitively, and a name that is blank after trimming are
     * both ignored. A null name throws at equalsIgnoreCase. Otherwise
     * SQLiteDatabase.deleteDatabase removes the file with its journal files; its result is not
     * used, and any exception is swallowed.
     */
    public static void deleteDatabaseFile(String fileName) {
        if (fileName.equalsIgnoreCase(":memory:")) return;
        // Skip names that are blank once surrounding whitespace is trimmed
        int end = fileName.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // A character counts as whitespace when its comparison with 32, the space code, is not
            // positive.
            boolean whitespace = CoroutineUtilsKt.compare(fileName.charAt(!startFound ? start : end), 32) <= 0;
            // The loop first moves start forward past leading whitespace, then moves end back past
            // trailing whitespace. For "  a " start becomes 2 and end goes from 3 to 2, leaving
            // length 1, so the delete goes ahead using the untrimmed original name.
            if (!startFound) {
                if (!whitespace) {
                    startFound = true;
                } else {
                    start++;
                }
                continue;
            }
            if (!whitespace) break;
            end--;
        }
        if (fileName.subSequence(start, end + 1).toString().length() == 0) return;
        try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * This leaves params null and themeResId 0, so params must be assigned before any instance
     * method is called.
     */
    public AlertDialogBuilder2() {
    }

    // Moves the task up the 1-based binary heap until its parent is not later
    public void siftUp(int index, ScheduledTask task) {
        while (true) {
            // In the 1-based layout slot 1 is the root and the parent of slot i is i/2. Reaching
            // parent 0 means the task has reached the root.
            int parent = index >> 1;
            if (parent == 0) {
                break;
            }
            ScheduledTask parentTask = ((ScheduledTask[]) this.params)[parent];
            // getClass serves as a null check: an empty parent slot throws NullPointerException
            // here.
            parentTask.getClass();
            long parentTime = parentTask.time;
            long diff = task.time - parentTime;
            // The climb stops when the task is not strictly earlier than its parent, so a tie
            // leaves it below an equal-time parent. For example, a task at slot 5 with time 7 and
            // a parent at slot 2 with time 10 moves the parent down to slot 5 and continues from
            // slot 2.
            if (0L < diff || 0L == diff) {
                break;
            }
            // Each displaced parent's heapIndex is updated so that remove can find it later.
            parentTask.heapIndex = index;
            ((ScheduledTask[]) this.params)[index] = parentTask;
            index = parent;
        }
        ((ScheduledTask[]) this.params)[index] = task;
        task.heapIndex = index;
    }

    /**
     * This requires params to be a Scheduler; the message is wrapped in a TaskWrapper and enqueued
     * with both ints unchanged.
     */
    public void schedule(wc0 message, int first, int second) {
        ((Scheduler) this.params).enqueue(new TaskWrapper(message), first, second);
    }

    /**
     * The task must still be in the heap (heapIndex not -1); otherwise the requirement fails. The
     * last element fills the hole and is then moved up or down to restore the order.
     */
    public void remove(ScheduledTask scheduledTask) {
        int index = scheduledTask.heapIndex;
        int order = -1;
        if (index != -1) {
            int last = this.themeResId;
            ScheduledTask lastTask = ((ScheduledTask[]) this.params)[last];
            lastTask.getClass();
            // Setting -1 marks the task as removed, so a second remove of the same task fails the
            // requirement.
            scheduledTask.heapIndex = -1;
            ScheduledTask[] heap = (ScheduledTask[]) this.params;
            heap[last] = null;
            this.themeResId = last - 1;
            // When the removed task was itself the last slot, clearing that slot is all that is
            // needed.
            if (scheduledTask == lastTask) {
                return;
            }
            long time = scheduledTask.time;
            // order is -1 when the last task is later than the removed one (sift down), 0 when the
            // times are equal (place it directly), and 1 when it is earlier (sift up). For
            // example, removing time 10 with the last task at time 15 gives a diff of 5 and order
            // -1.
            long diff = lastTask.time - time;
            if (0L >= diff) {
                if (0L == diff) {
                    order = 0;
                } else {
                    order = 1;
                }
            }
            if (order == 0) {
                heap[index] = lastTask;
                lastTask.heapIndex = index;
                return;
            }
            if (order < 0) {
                // Moves the last task down the heap while a child is earlier
                while (true) {
                    // The children of slot i are 2i and 2i+1, and only slots up to the current
                    // last index count.
                    int left = index << 1;
                    int right = left + 1;
                    int size = this.themeResId;
                    ScheduledTask child;
                    if (right <= size) {
                        child = ((ScheduledTask[]) this.params)[left];
                        child.getClass();
                        ScheduledTask rightChild = ((ScheduledTask[]) this.params)[right];
                        rightChild.getClass();
                        long leftTime = child.time;
                        // The right child is chosen when its time is not later than the left
                        // child's, so ties go to the right.
                        if (0L >= rightChild.time - leftTime) {
                            child = rightChild;
                        }
                    } else {
                        if (left > size) {
                            break;
                        }
                        child = ((ScheduledTask[]) this.params)[left];
                        child.getClass();
                    }
                    long lastTime = lastTask.time;
                    long childDiff = child.time - lastTime;
                    if (0L < childDiff || 0L == childDiff) {
                        break;
                    }
                    // The next index comes from the child's heapIndex, which relies on every
                    // task's heapIndex matching its slot.
                    int childIndex = child.heapIndex;
                    child.heapIndex = index;
                    ((ScheduledTask[]) this.params)[index] = child;
                    index = childIndex;
                }
                ((ScheduledTask[]) this.params)[index] = lastTask;
                lastTask.heapIndex = index;
                return;
            }
            // An earlier task can only violate the order upward, so it is sifted up from the hole.
            siftUp(index, lastTask);
            return;
        }
        LogUtil.throwIllegalArgument("Failed requirement.");
    }
}

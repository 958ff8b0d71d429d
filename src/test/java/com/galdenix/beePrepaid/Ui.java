/*
 * A helper that drives Swing dialogs in tests. run starts a watcher thread that polls every 40 ms
 * for JDialogs that have just started showing. For each one it records the dialog's text and posts
 * the next answer onto the event thread, while the action itself runs through invokeAndWait. After
 * the action returns, the watcher keeps polling until every answer has been handed out or 5
 * seconds have passed. get wraps run to return a value, and find, button, choose and field reach
 * components and private fields for assertions.
 */
package com.galdenix.beePrepaid;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Runs screen work on the event thread and answers, in order, the dialogs it opens: an answer is
 * the text of the button to press or work on the dialog. A dialog with no answer left is closed.
 */
public final class Ui {
    public static List<String> run(Runnable action, Object... answers) throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        AtomicInteger next = new AtomicInteger();
        // Dialogs that have already been answered, so each showing is answered only once. A dialog
        // is removed when it hides, so a reused dialog shown again counts as new.
        Set<Window> open = ConcurrentHashMap.newKeySet();
        AtomicLong doneAt = new AtomicLong();
        Thread watcher = new Thread(() -> {
            // The first term keeps the watcher polling while the action is still running. For
            // example, with two answers and only one dialog seen by the time the action returns,
            // the watcher polls for up to 5 more seconds waiting for the second.
            while (doneAt.get() == 0 || next.get() < answers.length && System.currentTimeMillis() < doneAt.get() + 5000) {
                for (Window w : Window.getWindows()) {
                    if (!(w instanceof JDialog) || !w.isShowing()) {
                        open.remove(w);
                    } else if (open.add(w)) {
                        seen.add(text(w));
                        int i = next.getAndIncrement();
                        // i is taken before the lambda so each dialog keeps its own answer.
                        // Dialogs beyond the answers get null and are hidden. A modal dialog shown
                        // by the action runs a nested event loop, so work posted with invokeLater
                        // still runs while the action waits inside setVisible.
                        SwingUtilities.invokeLater(() -> answer((JDialog) w, i < answers.length ? answers[i] : null));
                    }
                }
                try {
                    Thread.sleep(40);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        watcher.start();
        try {
            SwingUtilities.invokeAndWait(action);
        } catch (InvocationTargetException ex) {
            // Unwraps the exception so the test sees the one the action threw, not the
            // InvocationTargetException.
            throw (Exception) ex.getCause();
        } finally {
            doneAt.set(System.currentTimeMillis());
            // join ensures the watcher has stopped before run returns, so everything the watcher
            // added to seen is visible to the caller.
            watcher.join();
        }
        return seen;
    }

    /**
     * A checked exception from work is wrapped in an IllegalStateException inside the action. run
     * then rethrows that IllegalStateException as the cause of the InvocationTargetException.
     */
    public static <T> T get(Callable<T> work) throws Exception {
        List<T> result = new ArrayList<>();
        run(() -> {
            try {
                result.add(work.call());
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        return result.get(0);
    }

    @SuppressWarnings("unchecked")
    private static void answer(JDialog d, Object answer) {
        // A Consumer does its own work on the dialog. A string presses the first button whose text
        // matches it exactly. Null, or a string that matches no button, hides the dialog.
        if (answer instanceof Consumer) {
            ((Consumer<JDialog>) answer).accept(d);
        } else if (answer != null && button(d, (String) answer) != null) {
            button(d, (String) answer).doClick();
        } else {
            d.setVisible(false);
        }
    }

    /** A JOptionPane's message, or the texts of the labels and text fields. */
    private static String text(Container c) {
        // A JOptionPane's message takes precedence, and its labels are not collected.
        JOptionPane pane = find(c, JOptionPane.class);
        if (pane != null) {
            return String.valueOf(pane.getMessage());
        }
        List<String> texts = new ArrayList<>();
        walk(c, x -> {
            if (x instanceof JLabel) {
                texts.add(((JLabel) x).getText());
            } else if (x instanceof JTextComponent) {
                texts.add(((JTextComponent) x).getText());
            }
        });
        return String.join("\n", texts);
    }

    private static void walk(Component c, Consumer<Component> visit) {
        visit.accept(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                walk(child, visit);
            }
        }
    }

    public static <T> T find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        walk(c, x -> {
            if (type.isInstance(x)) {
                found.add(type.cast(x));
            }
        });
        return found.isEmpty() ? null : found.get(0);
    }

    public static AbstractButton button(Container c, String text) {
        List<AbstractButton> found = new ArrayList<>();
        walk(c, x -> {
            if (x instanceof AbstractButton && text.equals(((AbstractButton) x).getText())) {
                found.add((AbstractButton) x);
            }
        });
        return found.isEmpty() ? null : found.get(0);
    }

    /** An answer to a lookup: selects the row holding the value and presses OK. */
    public static Consumer<JDialog> choose(String value) {
        return d -> {
            JTable t = find(d, JTable.class);
            // Compares the text in column 0. When several rows match, the last matching row stays
            // selected, and OK is pressed even when no row matches.
            for (int r = 0; r < t.getRowCount(); r++) {
                if (value.equals(String.valueOf(t.getValueAt(r, 0)))) {
                    t.setRowSelectionInterval(r, r);
                }
            }
            button(d, "OK").doClick();
        };
    }

    /** A field of the object, private or not, by name. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        // Walks up the class chain so fields declared in superclasses are found too. Once the
        // search reaches Object without a match, the NoSuchFieldException is thrown.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ex) {
                if (c.getSuperclass() == null) {
                    throw ex;
                }
            }
        }
    }
}

package com.torrarex.www.xiangbc.run;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the user's part on the app under Robolectric: starts the launcher activity as Android
 * would, follows the activities that the app starts and finishes, taps, types and goes back,
 * and tells what the screen shows. Used by the start command and by the job tests.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> elsewhere = new ArrayList<>();
    private int shownElsewhere;
    private Toast lastToast;

    /** Starts the launcher activity that the manifest names. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setClassName(app, found.get(0).activityInfo.name);
        return start(main);
    }

    /** Starts an activity from an intent, as the app would with startActivity. */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                // covered by the new screen: stopped, as Android does
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // as on a device, an activity started over another is not its task's root: back finishes it
            shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
            stack.add(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle(300);
        return current();
    }

    /** The activity on top, or null when the app has closed. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The intents the app started for other apps (dialer, browser), oldest first. */
    public List<Intent> elsewhere() {
        return elsewhere;
    }

    /** The dialog on top of the current activity, if one shows. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog;
        }
        // one shown earlier still shows (a loading dialog came and went after it)
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog earlier = shown.get(i);
            Context owner = earlier.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (earlier.isShowing() && owner == current()) {
                return earlier;
            }
        }
        return null;
    }

    /** Runs the main looper for the given simulated time while the network threads answer. */
    public void settle(long millis) {
        long step = 50;
        for (long done = 0; done <= millis; done += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            for (View root : roots()) {
                computeScrolls(root);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Taps the view with this id name, or else the visible view showing this text. */
    public void tap(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap: " + idOrText);
        }
        View target = view;
        while (target != null && !target.hasOnClickListeners()
                && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.hasOnClickListeners()) {
            // no listener above: the nearest clickable view takes the touch (a TabLayout tab)
            target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
        }
        target.performClick();
        settle(300);
    }

    /** Types text into the field with this id name (or, for a field without one, this hint). */
    public void type(String id, String text) {
        View view = find(id);
        if (!(view instanceof EditText)) {
            // a field without an id (the chat's input) is named by its hint
            view = firstShown(v -> v instanceof EditText && id.equals(String.valueOf(((EditText) v).getHint())));
        }
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("no text field: " + id);
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle(100);
    }

    /** Swipes the shown pager one page on (left) or back (right), as a finger's fling does. */
    public void swipe(String direction) {
        ViewPager pager = (ViewPager) firstShown(v -> v instanceof ViewPager);
        if (pager == null) {
            throw new IllegalArgumentException("nothing to swipe");
        }
        pager.setCurrentItem(pager.getCurrentItem() + ("right".equals(direction) ? -1 : 1), true);
        settle(300);
    }

    /** Scrolls the shown list or scrolling page about a screen down or up, as a finger's drag does. */
    public void scroll(String direction) {
        int way = "up".equals(direction) ? -1 : 1;
        View scrolled = firstShown(v -> (v instanceof RecyclerView || v instanceof AbsListView
                || v instanceof ScrollView || v instanceof NestedScrollView) && v.canScrollVertically(way));
        if (scrolled == null) {
            throw new IllegalArgumentException("nothing to scroll " + direction);
        }
        int by = way * scrolled.getHeight() * 4 / 5;
        if (scrolled instanceof AbsListView) {
            ((AbsListView) scrolled).scrollListBy(by);
        } else {
            scrolled.scrollBy(0, by);
        }
        settle(300);
    }

    /** Taps the row at this position of the list (ListView/GridView) with this id name. */
    public void tapRow(String listId, int position) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) find(listId);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle(300);
    }

    /** Allows the permissions that the current screen asked for last (or the install-unknown-apps setting it opened), as the user would. */
    public void allow() {
        Activity activity = current();
        Intent last = elsewhere.isEmpty() ? null : elsewhere.get(elsewhere.size() - 1);
        if (last != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(last.getAction())) {
            // the system's install-unknown-apps screen: the user turns it on and comes back
            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
            elsewhere.remove(last);
            shownElsewhere = Math.min(shownElsewhere, elsewhere.size());
            shadowOf(activity).receiveResult(last, Activity.RESULT_OK, null);
            settle(300);
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new IllegalStateException("no permission was asked for");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        settle(300);
    }

    /** Presses back on the dialog that shows, or else on the activity. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            Activity activity = current();
            activity.onBackPressed();
            // Robolectric's default back only marks the activity finished; a device's calls its finish()
            if (activity.isFinishing() && !ownBack(activity.getClass())) {
                shadowOf(activity).resetIsFinishing();
                activity.finish();
            }
        }
        settle(300);
    }

    /** Whether the app's own classes handle back themselves. */
    private static boolean ownBack(Class<?> cls) {
        for (Class<?> c = cls; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onBackPressed");
                return true;
            } catch (NoSuchMethodException e) {
                // not here
            }
        }
        return false;
    }

    /**
     * The view with this id name, or showing this text, on the dialog first, then the activity;
     * {@code name#n} is the nth of several (from 1, in the order the screen lists them).
     */
    public View find(String idOrText) {
        int nth = 1;
        int hash = idOrText.lastIndexOf('#');
        if (hash > 0 && idOrText.substring(hash + 1).matches("\\d+")) {
            nth = Integer.parseInt(idOrText.substring(hash + 1));
            idOrText = idOrText.substring(0, hash);
        }
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int id = res.getIdentifier(idOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            List<View> byText = new ArrayList<>();
            collect(root, id, idOrText, found, byText);
            found.addAll(byText);
        }
        return nth >= 1 && found.size() >= nth ? found.get(nth - 1) : null;
    }

    /** What the screen shows: the activity or dialog, then each visible text with its view id. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        if (activity == null) {
            return "(the app has closed)\n";
        }
        Dialog dialog = dialog();
        out.append("screen: ").append(activity.getClass().getSimpleName());
        if (dialog != null) {
            out.append(" + dialog");
        }
        out.append('\n');
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            // the app's own toast view (ToastManager) holds its text in a TextView
            CharSequence text = ShadowToast.getTextOfLatestToast();
            StringBuilder shown = new StringBuilder();
            if (text == null && toast.getView() != null) {
                texts(toast.getView(), shown);
            }
            out.append("toast: ").append(text != null ? text : shown.toString().trim()).append('\n');
        }
        lastToast = toast;
        for (; shownElsewhere < elsewhere.size(); shownElsewhere++) {
            Intent other = elsewhere.get(shownElsewhere);
            out.append("opens elsewhere: ").append(other.getAction()).append(' ')
                    .append(other.getData()).append(other.getType() != null ? " " + other.getType() : "").append('\n');
        }
        List<View> shown = new ArrayList<>();
        for (View root : roots()) {
            collect(root, 0, null, shown, null);
        }
        for (View root : roots()) {
            describe(root, out, shown);
        }
        return out.toString();
    }

    /** Writes a PNG of the top window (the dialog if one shows). */
    public void png(File file) throws IOException {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            return;
        }
        View root = roots.get(0);
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** Follows the activities the app started or finished since the last look. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            Intent next = shadowOf(top.get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
                continue;
            }
            if (next != null) {
                elsewhere.add(next);
                continue;
            }
            if (top.get().isFinishing()) {
                finish(top);
                continue;
            }
            break;
        }
    }

    private void finish(ActivityController<? extends Activity> top) {
        stack.remove(top);
        Activity gone = top.get();
        int resultCode = shadowOf(gone).getResultCode();
        Intent data = shadowOf(gone).getResultIntent();
        top.pause().stop().destroy();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
            try {
                shadowOf(under.get()).receiveResult(gone.getIntent(), resultCode, data);
            } catch (RuntimeException notForResult) {
                // the activity was not started for a result
            }
            under.restart().resume();
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** Runs the views' scroll animations (a pager's smooth scroll) on, as drawing frames do. */
    private static void computeScrolls(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Whether a user sees the view: shown, and not laid out wholly beside the window (a pager's
     * neighbour page). A view below a scrolling page's fold counts: the user scrolls to it.
     */
    private static boolean onScreen(View view) {
        if (!view.isShown() || view.getWidth() == 0) {
            return view.isShown();
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] + view.getWidth() > 0 && at[0] < view.getRootView().getWidth();
    }

    /** The first view on the screen, dialog first, depth first, that passes the test. */
    private View firstShown(Predicate<View> test) {
        for (View root : roots()) {
            View found = firstShown(root, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View firstShown(View view, Predicate<View> test) {
        if (!onScreen(view)) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views on the screen in order: with this id (any id when 0) into byId, showing this text into byText. */
    private static void collect(View view, int id, String text, List<View> byId, List<View> byText) {
        if (!onScreen(view)) {
            return;
        }
        if (id == 0 ? text == null && view.getId() != View.NO_ID : view.getId() == id) {
            byId.add(view);
        } else if (text != null && view instanceof TextView
                && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            byText.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, text, byId, byText);
            }
        }
    }

    /** The texts of a view not on screen (a toast's own view), in order. */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void describe(View view, StringBuilder out, List<View> shown) {
        // a laid-out view that is out of sight (a pager's neighbour page) is not described
        if (!view.isShown() || (view.getWidth() > 0 && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = String.valueOf(textView.getText()).trim();
            if (text.isEmpty() && textView.getHint() != null) {
                text = "(" + textView.getHint() + ")";
            }
            if (!text.isEmpty()) {
                out.append("  [").append(idName(view)).append(nth(view, shown)).append("] ")
                        .append(text.replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, shown);
            }
        }
    }

    /** "#n" for the nth of several shown views with one id, else nothing. */
    private static String nth(View view, List<View> shown) {
        int count = 0;
        int nth = 0;
        for (View other : shown) {
            if (view.getId() != View.NO_ID && other.getId() == view.getId()) {
                count++;
                nth = other == view ? count : nth;
            }
        }
        return count > 1 ? "#" + nth : "";
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "-";
        }
    }
}

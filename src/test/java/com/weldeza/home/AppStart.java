package com.weldeza.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.garrilix.common.app.AppKT;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.weldeza.home.health.activity.AgreementActivity;
import com.weldeza.home.health.activity.HomeSplashActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.server.AppServer;
import unnamed.SpUtils;

/**
 * The start command (mvn -q -Pstart test): runs the app in Robolectric as its host, with the stand-in
 * for its server on this machine (the app's server setting points at it). It launches
 * the launcher activity (or the one named by -Dstart.activity, after the config the splash loads),
 * follows each activity the app starts, prints the texts each screen and the dialogs over it show and
 * writes a PNG of each to target/. On the agreement screen it taps "同意" as a user would; on the main
 * screen it visits each tab; a permission request it answers with "允许", as it allows the manifest's
 * permissions in the app's settings; in the gallery it picks the picture -Dstart.picture names.
 * -Dstart.tap names, comma separated, the texts (or descriptions) of views to tap in turn, each once
 * it is shown; -Dstart.agreed=true starts as a user who accepted the agreement before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen
public class AppStart {

    private int screens;
    private boolean toured;
    private final Deque<String> taps = new ArrayDeque<>(List.of(System.getProperty("start.tap", "").split(",")));

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server stand-in: " + AppServer.startAndPointApp(app).getUrl());
        if (Boolean.getBoolean("start.agreed")) {
            SpUtils.putBoolean(AgreementActivity.KEY_AGREEMENT_ACCEPTED, true);
            ((AppKT) app).initSdk();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = System.getProperty("start.activity");
        if (name != null && !name.isEmpty()) {
            intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
            // A user comes through the splash, which loads the app's config first.
            boolean[] loaded = {false};
            HomeSplashActivity.Companion.loadConfig(() -> { loaded[0] = true; return Unit.INSTANCE; });
            ScreensKt.idleUntil(100, 0, 100, () -> loaded[0]);
        } else {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            intent.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        }
        Deque<Activity> stack = new ArrayDeque<>();
        stack.push(launch(intent));
        for (int step = 0; step < 20 && !stack.isEmpty(); step++) {
            idle();
            Activity top = stack.peek();
            Intent next = shadowOf(app).getNextStartedActivity();
            for (int wait = 0; next == null && !top.isFinishing() && wait < 50; wait++) {
                Thread.sleep(100);
                idle();
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                allow(top, next);
                continue;
            }
            if (next != null && next.getComponent() == null) {
                system(top, next);
                continue;
            }
            if (next != null) {
                stack.push(launch(next));
                continue;
            }
            if (top.isFinishing()) {
                stack.pop();
                ShadowActivity shadow = shadowOf(top);
                Activity caller = stack.peek();
                if (caller != null) {
                    shadowOf(caller).receiveResult(top.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                    show(caller);
                }
                continue;
            }
            if (!act(top)) {
                break;
            }
        }
    }

    /**
     * What a user does on a screen that waits for them: accepts the agreement, or visits each page
     * of a bottom navigation once. False when there is nothing left to do.
     */
    private boolean act(Activity activity) throws Exception {
        while (!taps.isEmpty() && taps.peek().isEmpty()) {
            taps.pop();
        }
        ArrayList<View> found = new ArrayList<>();
        for (View root : new View[] {dialogView(activity), activity.getWindow().getDecorView()}) {
            if (root != null && !taps.isEmpty()) {
                root.findViewsWithText(found, taps.peek(), View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            }
        }
        // A view that reads the text itself goes before one whose text only holds it.
        String wanted = taps.peek();
        found.sort(Comparator.comparing(view -> !(view instanceof TextView && wanted.contentEquals(((TextView) view).getText()))));
        for (View view : found) {
            if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                System.out.println("-> tap: " + taps.pop());
                // the finger lands on the view or, where it takes no taps, on the nearest parent that does
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                idle();
                show(activity);
                return true;
            }
        }
        View agree = activity.findViewById(R.id.tvAgree);
        if (agree != null && agree.isShown()) {
            System.out.println("-> tap: " + ((TextView) agree).getText());
            agree.performClick();
            return true;
        }
        // On the first-run guide: pages through it, then leaves it with back.
        ViewPager2 guide = activity.findViewById(R.id.vpGuide);
        if (guide != null) {
            for (int i = 1; i < guide.getAdapter().getItemCount(); i++) {
                System.out.println("-> swipe to guide page " + (i + 1));
                guide.setCurrentItem(i, false);
                idle();
                show(activity);
            }
            System.out.println("-> back");
            activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return true;
        }
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        if (navigation != null && !toured) {
            toured = true;
            for (int i = 0; i < navigation.getMenu().size(); i++) {
                MenuItem item = navigation.getMenu().getItem(i);
                System.out.println("-> tab: " + item.getTitle());
                navigation.setSelectedItemId(item.getItemId());
                idle();
                show(activity);
            }
            return true;
        }
        return false;
    }

    /**
     * The system's permission dialog, where the user taps 允许: the permissions that the manifest
     * asks for on this SDK are granted, the others refused, as the system does.
     */
    private void allow(Activity activity, Intent request) throws Exception {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        List<String> declared = Arrays.asList(activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = declared.contains(names[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (declared.contains(names[i])) {
                shadowOf(activity.getApplication()).grantPermissions(names[i]);
            }
        }
        System.out.println("-> tap: 允许 " + String.join(", ", names));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * A system screen that the app opens: in the app's settings the user allows what the manifest
     * asks for; in the gallery they pick the picture -Dstart.picture names, or go back without one.
     */
    private void system(Activity activity, Intent intent) throws Exception {
        if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
            String[] declared = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(activity.getApplication()).grantPermissions(declared);
            System.out.println("-> settings: 允许 " + String.join(", ", declared));
            return;
        }
        String picture = System.getProperty("start.picture", "");
        System.out.println("-> " + intent.getAction() + ": " + (picture.isEmpty() ? "back" : "pick " + picture));
        if (picture.isEmpty()) {
            shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
            return;
        }
        // The gallery hands on the picture as its content, as the media store does.
        byte[] bytes = Files.readAllBytes(Path.of(picture));
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        show(activity);
        return activity;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-" + (++screens) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   png: " + out.getPath());
        // The dialogs over the screen, each drawn in its own PNG.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            if (!dialog.isShowing() || !window.isShown() || ownerOf(dialog) != activity) continue;
            System.out.println("   [dialog]");
            printShownTexts(window);
            Bitmap shot = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(shot));
            File file = new File(out.getPath().replace(".png", "-dialog" + ShadowDialog.getShownDialogs().indexOf(dialog) + ".png"));
            try (FileOutputStream stream = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("   png: " + file.getPath());
        }
    }

    /** The content of the last shown dialog of [activity] that is still showing. */
    private View dialogView(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && ownerOf(shown.get(i)) == activity) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The activity a dialog was made for. */
    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : dialog.getOwnerActivity();
    }

    /** The texts of a dialog's shown views (Robolectric gives a dialog over a restarted screen no visible rect). */
    private void printShownTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printShownTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

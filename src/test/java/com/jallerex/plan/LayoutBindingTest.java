package com.jallerex.plan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.jallerex.plan.v2.widget.CustomViewPager;
import org.robolectric.Robolectric;
import butterknife.ButterKnife;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs every ViewBinder of the build over the layouts its screen inflates: a layout that lacks a
 * bound view, or holds it as another class, makes ButterKnife throw. Each view that a binder binds to
 * a click must then, measured on a phone's screen, have a size and show a word or a shape; each bound
 * view that doesn't start gone must lie on that screen or in a scrolling parent, and each bound list
 * or pager must get a height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LayoutBindingTest {

    private static final Pattern LAYOUT = Pattern.compile("R\\s*\\.\\s*layout\\s*\\.\\s*(\\w+)");

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void everyViewBinderFindsItsViewsAsTheirClassesInItsLayout() throws Exception {
        // An activity, as the screens inflate in one (FinAppletWebView needs its Activity).
        Activity context = Robolectric.buildActivity(Activity.class).create().get();
        context.setTheme(R.style.AppTheme);
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        Path classes = Paths.get("target/classes");
        List<String> binders;
        try (Stream<Path> files = Files.walk(classes)) {
            binders = files.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.endsWith("$$ViewBinder.class"))
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
        List<String> failures = new ArrayList<>();
        List<String> unusable = new ArrayList<>();
        List<String> unreachable = new ArrayList<>();
        for (String binderName : binders) {
            String targetName = binderName.substring(0, binderName.length() - "$$ViewBinder".length());
            String source = "src/main/java/" + targetName.split("\\$")[0].replace('.', '/') + ".java";
            Set<String> layouts = new LinkedHashSet<>();
            Matcher m = LAYOUT.matcher(new String(Files.readAllBytes(Paths.get(source)), "UTF-8"));
            while (m.find()) {
                layouts.add(m.group(1));
            }
            ButterKnife.ViewBinder binder = (ButterKnife.ViewBinder) Class.forName(binderName).newInstance();
            Object target = unsafe.allocateInstance(Class.forName(targetName));
            String error = binderName + ": no layout";
            for (String layout : layouts) {
                int id = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
                if (id == 0) {
                    continue; // android.R.layout.* (a framework list row), not one of the app's layouts
                }
                View root = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
                List<View> clickableBefore = clickable(root, new ArrayList<>());
                try {
                    binder.bind(ButterKnife.Finder.VIEW, target, root);
                    error = null;
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    root.layout(0, 0, 1080, 1920);
                    for (View view : clickable(root, new ArrayList<>())) {
                        if (!clickableBefore.contains(view) && (view.getWidth() == 0 || view.getHeight() == 0
                                || !showsWordOrShape(view))) {
                            unusable.add(binderName + " over " + layout + ": "
                                    + context.getResources().getResourceEntryName(view.getId()) + " "
                                    + view.getWidth() + "x" + view.getHeight());
                        }
                    }
                    for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
                        for (Field field : c.getDeclaredFields()) {
                            field.setAccessible(true);
                            Object view = View.class.isAssignableFrom(field.getType()) ? field.get(target) : null;
                            String fault = view == null ? null : unreachable((View) view, root);
                            if (fault != null) {
                                unreachable.add(binderName + " over " + layout + ": " + field.getName() + " " + fault);
                            }
                        }
                    }
                    break;
                } catch (RuntimeException e) {
                    error = binderName + " over " + layout + ": " + e.getMessage();
                }
            }
            if (error != null) {
                failures.add(error);
            }
        }
        assertTrue("no ViewBinder in the build", !binders.isEmpty());
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue("clicked views a person can't see or hit:\n" + String.join("\n", unusable), unusable.isEmpty());
        assertTrue("bound views off the screen or with no height:\n" + String.join("\n", unreachable),
                unreachable.isEmpty());
    }

    /**
     * Why a shown view can't be reached on the 1080x1920 screen: a list or pager with no height, or the
     * view (or its outermost scrolling parent) outside the screen; null when it can be reached or is gone.
     */
    private static String unreachable(View view, View root) {
        View placed = view;
        for (View v = view; v != null; v = (View) v.getParent()) { // up to the root, inflated without a parent
            if (v.getVisibility() == View.GONE) {
                return null;
            }
            if (v != view && (v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                    || v instanceof AbsListView || v instanceof RecyclerView || v instanceof ViewPager)) {
                placed = v;
            }
        }
        // A CustomViewPager is as high as the page its screen puts in it (putPageView).
        if ((view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager)
                && !(view instanceof CustomViewPager) && view.getHeight() == 0) {
            return "has no height";
        }
        Rect rect = new Rect(0, 0, placed.getWidth(), placed.getHeight());
        if (placed != root) {
            ((ViewGroup) root).offsetDescendantRectToMyCoords(placed, rect);
        }
        return new Rect(0, 0, 1080, 1920).contains(rect) ? null : "lies at " + rect.toShortString();
    }

    /** The shown views that have a click listener. */
    private static List<View> clickable(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickable(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** A word (text or hint), an image or a background on the view or a shown child. */
    private static boolean showsWordOrShape(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getBackground() != null
                || view instanceof TextView && (((TextView) view).getText().length() > 0
                        || ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0)
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsWordOrShape(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}

package com.example.administrator.xmy3.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.MemberBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: toasts, screen changes, image loading, the grade stars,
 * the stored user list for the chat, and input checks.
 */
public class MyTools {

    /**
     * A 1, then a digit from 3 to 9, then 9 more digits: 11 in all. A number starting 15 matches;
     * one starting 12, or one with 10 digits, does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private MyTools() {
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void showToast(Context context, String msg, int duration) {
        // A null context, such as a detached fragment's activity, shows nothing instead of
        // throwing.
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    public static void goToActivity(Context context, Class<?> cls) {
        goToActivity(context, cls, null);
    }

    /**
     * bundle may be null, in which case no extras are added.
     */
    public static void goToActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goToActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // The result arrives in the activity's onActivityResult with this requestCode. No extras
        // can be passed this way.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /** Opens the screen and closes the current one. */
    public static void goToActivityFinish(Activity activity, Class<?> cls) {
        // The new screen is started before this one is finished, so back from it does not return
        // here.
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    /** A row of as many stars as the grade. */
    public static View getStart(int grade, Context context) {
        LinearLayout stars = new LinearLayout(context);
        stars.setOrientation(LinearLayout.HORIZONTAL);
        // 14 dp per star, with a margin of a seventh of that: at density 2.0 a star is 28 px and
        // the gap 4 px.
        int size = (int) (14 * context.getResources().getDisplayMetrics().density);
        // A grade of 0 or less gives an empty row.
        for (int i = 0; i < grade; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.mipmap.star);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 7;
            stars.addView(star, lp);
        }
        return stars;
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads a user picture cropped to a circle, with the default head while loading or on error. */
    public static void loadAvatarImg(Context context, String url, ImageView imageView) {
        // Circle crop first, then the default head is shown while loading or if loading fails.
        Glide.with(context).load(url).transform(new GlideCircleTransform(context))
                .placeholder(R.mipmap.head).error(R.mipmap.head).into(imageView);
    }

    /**
     * Adds the users to the stored user list (by id, newer data replaces older), so the chat can
     * show their names and pictures.
     */
    public static void saveUsers(List<MemberBean> users) {
        // A null list leaves the stored list unchanged.
        if (users == null) {
            return;
        }
        Gson gson = new Gson();
        List<MemberBean> all = null;
        String stored = MyApplication.getUsers();
        // Nothing stored yet, or an empty string, starts a new list.
        if (stored != null && !stored.equals("")) {
            try {
                // Gson throws a RuntimeException on malformed JSON. The stored list is then
                // dropped and rebuilt from the users given here.
                all = gson.fromJson(stored, new TypeToken<List<MemberBean>>() {
                }.getType());
            } catch (RuntimeException e) {
                all = null;
            }
        }
        // fromJson can also return null, e.g. for the text "null".
        if (all == null) {
            all = new ArrayList<>();
        }
        for (MemberBean user : users) {
            if (user == null) {
                continue;
            }
            // Walks backwards, so removing an entry does not shift the ones still to be checked.
            // Every entry with the same id goes, and so do null entries.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i) == null || all.get(i).getId() == user.getId()) {
                    all.remove(i);
                }
            }
            // The newest data for an id always ends up last. If users holds one id twice, the
            // later entry wins.
            all.add(user);
        }
        // The whole list is written back on every call.
        MyApplication.addUsers(gson.toJson(all));
    }

    /** PNG bytes of the bitmap, e.g. for a share thumbnail; the bitmap is recycled if asked. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on it.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycled only after compress has read the pixels. The caller must not use bmp
        // afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /** Whether the text is a mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNO(String mobile) {
        // Spaces around the number are allowed; null gives false.
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}

/*
 * Static helpers for home-screen widgets. They cover a one-shot alarm that fires
 * MinuteTickReceiver at the start of each minute, and canvas text drawing that fits, wraps,
 * centers or ellipsizes text. They also blur bitmaps, pick a contrasting ink colour, check
 * connectivity, and fetch or download over HTTP with blocking calls. Most drawing helpers leave
 * the caller's Paint with a changed text size or alignment. drawWrappedText stores its line ranges
 * in the public static line buffers, so those buffers hold the result of the latest call.
 * Scheduling and cancelling build equal PendingIntents so that they act on the same alarm.
 */
package app.calendar.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.Toast;

import com.evratro.colorwidgets.assemblewidget.BaseLibActivity;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.worker.MinuteTickReceiver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public abstract class WidgetHelper {

    public static void scheduleMinuteTick(@NotNull Context context) {
        Object systemService = context.getSystemService("alarm");
        AlarmManager am = (AlarmManager) systemService;
        Intent intent = new Intent(context, MinuteTickReceiver.class);
        intent.setAction("com.evratro.colorwidgets.assemblewidget.MINUTE_TICK");
        // Request code 0 plus the same component and action in both methods yields equal
        // PendingIntents. A new schedule therefore replaces the pending alarm, and
        // cancelMinuteTick can find it.
        PendingIntent pi = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Rounds down to the whole minute and adds one, so 10:15:42.300 fires at 10:16:00.000.
        cal.add(Calendar.MINUTE, 1);
        // The alarm is one-shot and may fire while the device is idle; every later tick needs
        // another call to this method.
        am.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                cal.getTimeInMillis(),
                pi
        );
    }

    public static void cancelMinuteTick(@NotNull Context context) {
        Object systemService = context.getSystemService("alarm");
        AlarmManager am = (AlarmManager) systemService;
        Intent intent = new Intent(context, MinuteTickReceiver.class);
        intent.setAction("com.evratro.colorwidgets.assemblewidget.MINUTE_TICK");
        PendingIntent pi = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // Matches the alarm through the equal PendingIntent built above; if none is pending,
        // nothing happens.
        am.cancel(pi);
    }

    @NotNull
    public static Bitmap blurBitmap(@NotNull Context context, @NotNull Bitmap input, float radius) {
        Bitmap scaledInput;
        // Shrinks the longer side to 250 while keeping the aspect ratio, so a 1000x500 input
        // becomes 250x125. The result keeps this reduced size and is not scaled back up.
        if (input.getWidth() > 250 || input.getHeight() > 250) {
            float ratio = (float) input.getWidth() / (float) input.getHeight();
            int newWidth, newHeight;
            if (ratio > 1.0f) {
                newWidth = 250;
                newHeight = (int) (250 / ratio);
            } else {
                newHeight = 250;
                newWidth = (int) (250 * ratio);
            }
            scaledInput = Bitmap.createScaledBitmap(input, newWidth, newHeight, true);
        } else {
            scaledInput = input;
        }

        int width = scaledInput.getWidth();
        int height = scaledInput.getHeight();
        Bitmap.Config config = scaledInput.getConfig();
        // getConfig can return null; ARGB_8888 then matches the four-byte U8_4 element the blur
        // script uses.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap blurredBitmap = Bitmap.createBitmap(width, height, config);

        RenderScript rs = RenderScript.create(context);
        Allocation inAlloc = Allocation.createFromBitmap(rs, scaledInput);
        Allocation outAlloc = Allocation.createFromBitmap(rs, blurredBitmap);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts radii only up to 25, so the caller must keep radius within
        // that limit.
        blurScript.setRadius(radius);
        blurScript.setInput(inAlloc);
        blurScript.forEach(outAlloc);
        outAlloc.copyTo(blurredBitmap);
        // Destroying the context after copyTo releases the allocations; the returned bitmap has
        // already received the pixels.
        rs.destroy();
        return blurredBitmap;
    }

    public static void drawTextVerticallyCentered(@NotNull Canvas canvas, @NotNull String text, float x, float y, @NotNull Paint paint, int gravity) {
        // Gravity 0 selects LEFT, 1 selects CENTER and any other value selects RIGHT.
        paint.setTextAlign(gravity != 0 ? (gravity != 1 ? Paint.Align.RIGHT : Paint.Align.CENTER) : Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative. With ascent -40 and descent 10 the offset is -15, so the baseline is
        // at y+15 and the glyph box is centered on y.
        float centerOffset = (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, x, y - centerOffset, paint);
    }

    // Word-wraps the text into the rect, storing the line ranges in the shared line buffers.
    public static void drawWrappedText(@NotNull Canvas canvas, @NotNull String text, @NotNull Rect boundsRect, @NotNull Paint paint, int gravity) {
        // Empty text draws nothing and leaves the paint untouched.
        if (text.length() == 0) return;

        Paint.Align oldAlign = paint.getTextAlign();
        // Lines are measured from their left edge and each line's x is computed below. The
        // caller's alignment is restored on both exits after this point.
        paint.setTextAlign(Paint.Align.LEFT);

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int lineHeight = fm.descent - fm.ascent;

        float maxWidth = (float) boundsRect.width();

        // Matches the 256-entry shared buffers; text beyond 256 lines is dropped.
        int maxLines = 256;

        int totalLines = 0;
        int position = 0;
        int length = text.length();

        while (position < length && totalLines < maxLines) {
            // Skipping spaces here keeps every line from starting with a space.
            while (position < length && text.charAt(position) == ' ') {
                position++;
            }

            int lastSpaceIndex = -1;
            // Each pass extends the candidate to the next space and keeps the last end that fits.
            // For "ab cd ef" where only "ab cd" fits: "ab" fits (end 2), "ab cd" fits (end 5), "ab
            // cd ef" is too wide, so the line is [0,5).
            for (int i = position; i < length; i++) {
                while (i < length && text.charAt(i) != ' ') {
                    i++;
                }
                float wUpTo = paint.measureText(text, position, i);
                if (!(wUpTo <= maxWidth)) {
                    break;
                }
                lastSpaceIndex = i;
            }

            // No whole word fits, so breakText hard-breaks inside the word. A count of 0 means the
            // width cannot hold even one character, and wrapping stops.
            if (lastSpaceIndex == -1) {
                int count = paint.breakText(text, position, length, true, maxWidth, null);
                if (count <= 0) break;
                lineStarts[totalLines] = position;
                lineEnds[totalLines] = position + count;
                lineWidths[totalLines] = paint.measureText(text, lineStarts[totalLines], lineEnds[totalLines]);
                position += count;
            } else {
                lineStarts[totalLines] = position;
                lineEnds[totalLines] = lastSpaceIndex;
                lineWidths[totalLines] = paint.measureText(text, lineStarts[totalLines], lineEnds[totalLines]);
                // The position lands on the space, and the skip loop removes it on the next pass.
                position = lastSpaceIndex;
            }
            totalLines++;
        }

        if (totalLines == 0) {
            paint.setTextAlign(oldAlign);
            return;
        }

        int blockHeight = totalLines * lineHeight;
        Number startYNumber;

        int vertGravity = gravity & 0x70;
        if (vertGravity == 0x10) {
            // Centers the block inside the bounds; subtracting the negative ascent moves from the
            // block's top down to the first baseline.
            float top = (float) boundsRect.top + ((float) (boundsRect.height() - blockHeight)) / 2f - fm.ascent;
            startYNumber = top;
        } else if (vertGravity == 0x50) {
            // Places the block so that its last line ends at the bottom edge.
            startYNumber = boundsRect.bottom - blockHeight - fm.ascent;
        } else {
            // Any other vertical value places the first line at the top edge.
            startYNumber = boundsRect.top - fm.ascent;
        }

        float baseline = ((Number) startYNumber).floatValue();

        for (int i = 0; i < totalLines; i++) {
            float lineX;
            int horGravity = gravity & 7;
            // A masked value of 1 centers the line, 5 puts it flush right, and anything else puts
            // it flush left.
            if (horGravity == 1) {
                lineX = boundsRect.left + ((float) (boundsRect.width() - lineWidths[i])) / 2f;
            } else if (horGravity == 5 || horGravity == 8388613) {
                lineX = boundsRect.right - lineWidths[i];
            } else {
                lineX = boundsRect.left;
            }

            canvas.drawText(text, lineStarts[i], lineEnds[i], lineX, baseline, paint);
            baseline += (float) lineHeight;
        }

        paint.setTextAlign(oldAlign);
    }

    public static void drawWrappedLayout(float x, float bottomY, float width, @NotNull Canvas canvas, @NotNull Paint paint, @NotNull String text) {
        Paint.Align paintAlign = Paint.Align.LEFT;
        paint.setAntiAlias(true);
        paint.setTextAlign(paintAlign);
        Layout.Alignment layoutAlign;
        // paintAlign is always LEFT here, so the layout uses ALIGN_NORMAL.
        switch (paintAlign) {
            case CENTER:
                layoutAlign = Layout.Alignment.ALIGN_CENTER;
                break;
            case RIGHT:
                layoutAlign = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case LEFT: {
                layoutAlign = Layout.Alignment.ALIGN_NORMAL;
                break;
            }
            default: {
                layoutAlign = Layout.Alignment.ALIGN_NORMAL;
                break;
            }
        }

        TextPaint tempTextPaint = new TextPaint(paint);
        // Wraps to at most two lines and ends the second with an ellipsis if the text is longer.
        // The width is truncated to whole pixels.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), tempTextPaint, (int) width)
                .setAlignment(layoutAlign)
                .setIncludePad(false)
                .setMaxLines(2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build();

        float layoutHeight = (float) layout.getHeight();
        // Drawing starts above bottomY so that the layout's bottom edge sits on bottomY.
        float startY = bottomY - layoutHeight;
        // Restoring in finally keeps the translation from leaking into later drawing if
        // layout.draw throws.
        int saveCount = canvas.save();
        canvas.translate(x, startY);
        try {
            layout.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    public static int getCategoryLabelRes(int category) {
        // Codes 1 to 10 each map to a label, and any other code falls back to the "others" label.
        switch (category) {
            case 7:
                return R.string.battery;
            case 4:
                return R.string.calendar;
            case 2:
                return R.string.clock;
            case 8:
                return R.string.contact;
            case 9:
                return R.string.countdown;
            case 10:
                return R.string.days_counter;
            case 6:
                return R.string.note;
            case 5:
                return R.string.photo;
            case 3:
                return R.string.system;
            case 1:
                return R.string.weather;
            default:
                return R.string.others;
        }
    }

    public static float computeMaxTextSize(int left, int top, int right, int bottom, @NotNull Paint textPaint, @NotNull String[] texts) {
        Rect boundingBox = new Rect(left, top, right, bottom);
        // An empty array returns this starting value unchanged.
        float maxTextSize = 1000000.0F;
        for (String txt : texts) {
            // Measures at a reference size of 100 and scales linearly; the paint is left at size
            // 100.
            textPaint.setTextSize(100.0F);
            Rect textBounds = new Rect();
            textPaint.getTextBounds(txt, 0, txt.length(), textBounds);
            float widthScale = boundingBox.width() * 0.95F / textBounds.width();
            // Fits within 95% of the box. For a 200-wide box and text 400 wide at size 100, the
            // width limit is 0.475*100 = 47.5. The smallest fit over all texts is returned, so
            // every text fits at that size.
            float fitSize = Math.min(widthScale * 100.0F, boundingBox.height() * 0.95F / textBounds.height() * 100.0F);
            if (maxTextSize > fitSize) {
                maxTextSize = fitSize;
            }
        }
        return maxTextSize;
    }

    // Returns black for bright backgrounds and white for dark ones, based on the average luminance.
    public static int pickContrastColor(@NotNull List<? extends Number> colors) {
        int totalRed = 0;
        int totalGreen = 0;
        int totalBlue = 0;
        for (Number number : colors) {
            int color = number.intValue();
            totalRed += Color.red(color);
            totalGreen += Color.green(color);
            totalBlue += Color.blue(color);
        }
        int size = colors.size();
        // An empty list gives averages of 0, which reads as dark, so the result is white.
        if (size < 1) {
            size = 1;
        }
        int avgRed = totalRed / size;
        int avgGreen = totalGreen / size;
        // Weights the channel averages 0.2126/0.7152/0.0722 on a 0 to 255 scale. All-white input
        // gives 255, which is above 180, so the result is black.
        if (totalBlue / size * 0.0722 + (avgGreen * 0.7152 + avgRed * 0.2126) > 180.0) {
            return -16777216;
        }
        return -1;
    }

    public static String fetchUrlText(String urlString) {
        StringBuilder result = new StringBuilder();
        try {
            // The string goes through HostSetting.url before the connection is opened.
            URL url = new URL(app.net.HostSetting.url(urlString));
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(url.openStream())
            )) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so the lines are joined with no separator.
                    result.append(line);
                }
            }
        } catch (Exception ignored) {
        }
        // Every exception is swallowed, so the result holds whatever was read before a failure, or
        // is empty if nothing was read.
        return result.toString();
    }

    public static String fetchWeatherForecast(double lat, double lon) {
        // Asks for ten days of forecast plus air quality and alerts at lat,lon. The raw response
        // text is returned, or an empty string on failure.
        String url = "https://api.weatherapi.com/v1/forecast.json?key=YOUR_API_KEY&q=" +
                lat + "," + lon + "&days=10&aqi=yes&alerts=yes";
        return fetchUrlText(url);
    }

    public static boolean isNetworkAvailable(Context context) {
        Object systemService = context.getSystemService("connectivity");
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        Network activeNetwork = connectivityManager.getActiveNetwork();
        // Requires both internet capability and validation. No active network or missing
        // capabilities count as offline.
        if (activeNetwork != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null) {
                return false;
            }
            return networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) && networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
            );
        }
        return false;
    }

    public static void openFacebookPage(Context context) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            String facebookProfile = "https://www.social.example/people/widget-page/100000000000000";
            Uri uri = Uri.parse(StringsKt.replace(facebookProfile, "HTTPS", "https", false));
            intent.setData(uri);
            // NEW_TASK lets the activity start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app can handle the view intent, a short toast is shown instead of
            // an error.
            Toast.makeText(context, context.getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared output of drawWrappedText; index i holds line i's start, end and measured width. The
     * size of 256 matches its line cap.
     */
    public static final int[] lineStarts = new int[256];
    public static final int[] lineEnds = new int[256];
    public static final float[] lineWidths = new float[256];

    public static final String formatTwoDigits(int n) {
        // Values above 9 are returned as plain decimal; all others, negatives included, go to
        // a_2.j together with "0".
        return n > 9 ? String.valueOf(n) : com.google.android.gms.internal.consent_sdk.a_2.j(n, "0");
    }

    public static void drawEllipsizedText(float x, float y, float maxWidth, Canvas canvas, Paint paint, String text) {
        Paint.Align align = Paint.Align.CENTER;
        // The alignment is fixed at CENTER, so x is moved to the middle of the maxWidth span
        // below.
        paint.setTextAlign(align);

        TextPaint textPaint = new TextPaint(paint);
        // The TextPaint copy measures with the paint's size and typeface, so the text is cut with
        // an ellipsis to fit maxWidth.
        CharSequence ellipsized = TextUtils.ellipsize(
                text,
                textPaint,
                maxWidth,
                TextUtils.TruncateAt.END
        );

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Equals y - (ascent + descent)/2, the same centering as drawTextVerticallyCentered:
        // ascent -40 and descent 10 give y+15.
        float baselineY = (fm.descent - fm.ascent) / 2f + y - fm.descent;

        float finalX;
        switch (align) {
            case LEFT:
                finalX = x;
                break;
            case CENTER:
                finalX = x + (maxWidth / 2f);
                break;
            case RIGHT:
                finalX = x + maxWidth;
                break;
            default:
                com.google.android.gms.internal.measurement.a_2.b();
                return;
        }

        canvas.drawText(ellipsized.toString(), finalX, baselineY, paint);
    }

    public static void drawFittedText(@NotNull Canvas canvas, @NotNull Paint paint, @Nullable Paint.Align textAlign, @NotNull String text, @NotNull RectF rect) {
        // Measures at a reference size of 100, then rescales.
        paint.setTextSize(100.0F);
        paint.setTextAlign(textAlign == null ? Paint.Align.CENTER : textAlign);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Fits within 95% of the rect. For a 200x50 rect and bounds of 400x70 at size 100, the
        // scales are 0.475 and 0.68, so the size becomes 47.5.
        float widthScale = (rect.width() * 0.95f) / (float) bounds.width();
        float heightScale = (rect.height() * 0.95f) / (float) bounds.height();
        paint.setTextSize(100.0F * Math.min(widthScale, heightScale));
        paint.getTextBounds(text, 0, text.length(), bounds);
        float centerY = rect.top + (rect.height() / 2.0F);
        // Measures again at the final size, then moves the baseline down by half the glyph height
        // to center the text vertically.
        float adjustedY = centerY + (bounds.height() / 2.0F);
        // Case 1 (LEFT) anchors at the left edge, case 2 (RIGHT) at the right edge, and anything
        // else, null included, at the center. The paint's alignment is set to match above.
        float x = textAlign == null ? rect.centerX() : PaintAlignSwitchMap.$SwitchMap$android$graphics$Paint$Align[textAlign.ordinal()] != 1 ?
                (PaintAlignSwitchMap.$SwitchMap$android$graphics$Paint$Align[textAlign.ordinal()] != 2 ? rect.centerX() : rect.right) : rect.left;
        canvas.drawText(text, x, adjustedY, paint);
    }

    public static void drawCenteredText(@NotNull Canvas canvas, @NotNull Paint paint, @NotNull String text, @NotNull RectF rect) {
        drawFittedText(canvas, paint, Paint.Align.CENTER, text, rect);
    }

    public static void drawTextAligned(@NotNull Canvas canvas, @NotNull Paint paint, @Nullable String text, float fontSize, float x, float y, @NotNull Paint.Align textAlign) {
        // Null or empty text is skipped without changing the paint.
        if (text != null && !text.isEmpty()) {
            paint.setTextSize(fontSize);
            paint.setTextAlign(textAlign);
            canvas.drawText(text, x, y, paint);
        }
    }

    public static void drawTextInRect(@NotNull Canvas canvas, @NotNull Paint paint, @Nullable Paint.Align textAlign, @NotNull String text, float left, float top, float right, float bottom) {
        drawFittedText(canvas, paint, textAlign, text, new RectF(left, top, right, bottom));
    }

    public static void drawCenteredTextInRect(@NotNull Canvas canvas, @NotNull Paint paint, @NotNull String text, float left, float top, float right, float bottom) {
        drawCenteredText(canvas, paint, text, new RectF(left, top, right, bottom));
    }

    public static void drawMultiLineText(@NotNull Canvas canvas, @NotNull String text, float startX, float startY, @NotNull Paint paint, int alignment) {
        paint.setTextAlign(alignment != 0 ? (alignment != 1 ? Paint.Align.RIGHT : Paint.Align.CENTER) : Paint.Align.LEFT);
        // Splits only on "\n"; a trailing newline adds an empty last line that still counts toward
        // the height.
        List<String> lines = StringsKt.split(text, new String[]{"\n"}, false, 0);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = (float) fm.descent - fm.ascent;
        float totalHeight = lineHeight * (float) lines.size();
        // Centers the block on startY: three lines of height 20 give a total of 60, so the first
        // baseline is startY - 30 - ascent.
        float baseLineY = (startY - (totalHeight / 2.0F)) - (float) fm.ascent;

        for (String lineText : lines) {
            paint.measureText(lineText);
            canvas.drawText(lineText, startX, baseLineY, paint);
            baseLineY += lineHeight;
        }
    }

    public static void fitTextSize(float maxWidth, float maxHeight, @NotNull Paint paint, @NotNull String text) {
        paint.setTextSize(100.0F);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Unlike the drawing helpers there is no 95% margin, so the text bounds fill the limiting
        // side exactly.
        float scale = Math.min(maxWidth / (float) bounds.width(), maxHeight / (float) bounds.height());
        paint.setTextSize(100.0F * scale);
    }

    public static File downloadFile(String urlString, String fileName, File saveDirectory) {
        try {
            URLConnection connection = new URL(app.net.HostSetting.url(urlString)).openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            // Connect and read each time out after 10 seconds.
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(10000);
            File outputFile;
            InputStream inStream;
            try {
                httpConnection.connect();
                // Any status other than 200 returns null before the file is created.
                if (httpConnection.getResponseCode() != 200) {
                    return null;
                }
                outputFile = new File(saveDirectory, fileName);
                inStream = httpConnection.getInputStream();
            } catch (Exception e) {
                // Failures while connecting or opening the stream return null.
                return null;
            }
            try {
                try {
                    FileOutputStream output = new FileOutputStream(outputFile);
                    try {
                        // Copies with an 8 KB buffer. On failure, closeFinally closes the stream
                        // with that failure attached, and the failure is rethrown to the outer
                        // handler.
                        ByteStreamsKt.copyTo(inStream, output, 8192);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(output, e);
                        throw e;
                    }
                    output.close();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(inStream, e);
                    throw e;
                }
                inStream.close();
                return outputFile;
            } catch (Exception e) {
                // Exceptions from copying or closing turn into null; an Error passes on to the
                // outer catch.
                return null;
            }
        } catch (Throwable thrown) {
            // Failures in building the URL or opening the connection, plus any Error, are rethrown
            // unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it, so failures opening the connection reach the caller.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}

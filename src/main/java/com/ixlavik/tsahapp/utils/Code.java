/*
 * Keeps one shared Code whose code field is replaced on every createBitmap call. Screens using
 * getInstance therefore share the same current captcha, and each new image invalidates the
 * previous one. createBitmap first picks CODE_LENGTH characters from CHARS, then paints them and
 * LINE_NUMBER noise lines on a white WIDTH by HEIGHT bitmap.
 */
package com.ixlavik.tsahapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The captcha of the login, register and password screens. createBitmap draws a new random code
 * and getCode returns the code last drawn, which the screen compares with what the user typed.
 */
public class Code {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ"
            .toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 120;
    private static final int HEIGHT = 48;
    private static final int LINE_NUMBER = 3;

    private static Code bmpCode;

    private final Random random = new Random();
    private String code;

    public static Code getInstance() {
        if (bmpCode == null) {
            bmpCode = new Code();
        }
        return bmpCode;
    }

    public Bitmap createBitmap() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            buffer.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = buffer.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Integer maths: 48 * 2 / 3 gives 32 px text.
        paint.setTextSize(HEIGHT * 2 / 3);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Character slots sit 26 px apart starting at x = 8, giving 8, 34, 60 and 86.
            // Baselines fall between 25 and 36, because nextInt(12) subtracts 0 to 11 from 36.
            canvas.drawText(String.valueOf(code.charAt(i)), 8 + i * (WIDTH - 16) / CODE_LENGTH,
                    HEIGHT * 3 / 4 - random.nextInt(HEIGHT / 4), paint);
        }
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH),
                    random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        // null until createBitmap has run once.
        return code;
    }

    private int randomColor() {
        // Each channel runs from 0 to 159, which keeps the text and lines darker than the white
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}

/*
 * A TextView that draws its text in the thin Roboto face from the app assets. Every constructor
 * calls applyFont, and the typeface is created once and shared by all instances through a static
 * field.
 */
package ru.syvitix.vkmusic.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewThin extends TextView {
    private static Typeface font = null;

    public TextViewThin(Context context){
        super(context);
        applyFont();
    }

    public TextViewThin(Context context, AttributeSet attrs){
        super(context, attrs);
        applyFont();
    }

    public TextViewThin(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs,defStyle);
        applyFont();
    }

    public void applyFont(){
        // The outer check skips the lock once the font exists, and the inner check stops two
        // threads from both loading it.
        if(font == null){
            synchronized (TextViewThin.class){
                if(font == null) {
                    font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Thin.ttf");
                }
            }
        }
        setTypeface(font);
    }
}

/*
 * Compound view that inflates the slide layout into itself and, as soon as it is constructed,
 * starts one animation on each of three rows. Its four text views are kept identical, because each
 * setter writes the same value to all four.
 */
package com.dramenia.heart.pin.lockscreen.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Slide extends RelativeLayout {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * Has only the AttributeSet constructor, so it is meant to be created from XML; the animations
     * start here, at construction, not when the view is attached.
     */
    public Slide(Context con, AttributeSet attrs) {
        super(con, attrs);
        // Passing this as the root attaches the inflated children to this layout, so view is this
        // layout itself.
        View view = LayoutInflater.from(con).inflate(R.layout.slide, this);
        RelativeLayout firstRow = view.findViewById(R.id.rl1);
        RelativeLayout secondRow = view.findViewById(R.id.rl2);
        RelativeLayout thirdRow = view.findViewById(R.id.rl3);
        Animation move = AnimationUtils.loadAnimation(con, R.anim.move);
        Animation moveLeft = AnimationUtils.loadAnimation(con, R.anim.move_left);
        Animation moveRight = AnimationUtils.loadAnimation(con, R.anim.move_right);
        firstRow.startAnimation(move);
        secondRow.startAnimation(moveLeft);
        thirdRow.startAnimation(moveRight);
        firstText = view.findViewById(R.id.tv);
        secondText = view.findViewById(R.id.tv1);
        thirdText = view.findViewById(R.id.tv2);
        fourthText = view.findViewById(R.id.tv3);
    }

    public void setText(String text) {
        firstText.setText(text);
        secondText.setText(text);
        thirdText.setText(text);
        fourthText.setText(text);
    }

    public void setTextColor(int color) {
        firstText.setTextColor(color);
        secondText.setTextColor(color);
        thirdText.setTextColor(color);
        fourthText.setTextColor(color);
    }

    /**
     * The int is widened to float for TextView.setTextSize, which reads it in scaled-pixel units.
     */
    public void setTextSize(int size) {
        firstText.setTextSize(size);
        secondText.setTextSize(size);
        thirdText.setTextSize(size);
        fourthText.setTextSize(size);
    }
}

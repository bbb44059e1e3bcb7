// Stand-in for at.markushi.ui.CircleButton, which no registry serves: a round ImageView whose
// image (the layout's round src) dims while it is pressed.
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleButton extends ImageView {
    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setImageAlpha(isPressed() ? 160 : 255);
    }
}

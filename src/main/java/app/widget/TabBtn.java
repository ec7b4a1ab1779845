/*
 * Tab button made of an icon, a label, an indicator and a badge, inflated into this layout. setup
 * supplies the id, label, icons and click listener. select and deselect switch the icon,
 * background and, after useCustomTextColors, the label colour between the two states.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TabBtn extends RelativeLayout {

    /**
     * -1 means unset; select and deselect swap icons only when selectedIcon has been set.
     */
    private int normalTextColor = -1;
    private int normalIcon = -1;
    private int selectedIcon = -1;
    private int selectedTextColor;
    private boolean useTextColor;

    private int tabId;
    private ImageView iconView;
    private TextView labelText;
    private View indicatorView;
    private TextView badgeText;

    private boolean configured;
    private boolean active;
    /**
     * Resource 0 means select clears the background instead of setting one.
     */
    private int selectedBackgroundRes;

    public TabBtn(Context context) {
        super(context);
        init(context);
    }

    public TabBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        configured = false;
        active = false;
        selectedBackgroundRes = 0;
        // Attached to this layout, so the child views can be looked up here directly.
        LayoutInflater.from(context).inflate(R.layout.tab_btn_v1, this, true);
        this.indicatorView = findViewById(R.id.myset_tab_btn_indicator);
        this.labelText = ((TextView) findViewById(R.id.myset_tab_btn_label));
        this.iconView = ((ImageView) findViewById(R.id.myset_tab_btn_icon));
        this.badgeText = ((TextView) findViewById(R.id.myset_tab_btn_badgetext));
    }

    public final int getTabId() {
        return this.tabId;
    }

    public final void setup(int tabId, int textRes, int iconRes, int selectedIconRes, View.OnClickListener listener) {
        configured = true;
        setOnClickListener(listener);
        // A label resource of -1 hides the label.
        if (textRes == -1) {
            this.labelText.setVisibility(View.GONE);
        } else {
            this.labelText.setText(textRes);
        }
        this.iconView.setImageResource(iconRes);
        this.tabId = tabId;
        normalIcon = iconRes;
        selectedIcon = selectedIconRes;
    }

    public final void useCustomTextColors() {
        // Fixed grey for the normal state and dark red for the selected state; the label takes the
        // normal colour at once.
        normalTextColor = 0xffb1b1b1;
        this.labelText.setTextColor(normalTextColor);
        selectedTextColor = 0xff7a1b1b;
        useTextColor = true;
    }

    public final void select() {
        // The indicator animates only on a change from deselected to selected, not on repeated
        // select calls.
        if (!active) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.selectedTabAnim);
            this.indicatorView.startAnimation(animation);
        }
        active = true;
        // With selectedBackgroundRes 0 this removes any background.
        setBackgroundResource(selectedBackgroundRes);
        if (selectedIcon != -1) {
             iconView.setImageResource(selectedIcon);
        }
        // Without useCustomTextColors the label keeps the colour set in the layout in both states.
        if (useTextColor) this.labelText.setTextColor(selectedTextColor);
    }

    public final void deselect() {
        active = false;
        // A fully transparent colour, so the parent shows through.
        setBackgroundColor(Color.parseColor("#00000000"));
        // Tested on selectedIcon, not normalIcon: the normal icon is put back only when select
        // could have replaced it.
        if (selectedIcon != -1) {
            iconView.setImageResource(normalIcon);
        }
        if (useTextColor) this.labelText.setTextColor(normalTextColor);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }
}

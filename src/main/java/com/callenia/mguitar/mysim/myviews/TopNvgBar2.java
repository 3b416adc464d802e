/*
 * Drives a top bar whose children come from the layout it is inflated with. Callers set the title,
 * the state flags and the settings icon at any time; each setter stores the value and calls
 * refresh(), which pushes all of them to the child views. Before inflation has finished, refresh()
 * does nothing, and onFinishInflate() finds the children and applies whatever was stored. Clicks
 * on the three buttons are passed to a single MyOnClickListener, if one is set.
 */
package com.callenia.mguitar.mysim.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.mguitar.R;

/**
 * The activities' top bar (layout top_nvg_bar2): a back button, the title, a search button and a
 * settings button, with a shadow line along the bottom. The main state hides back and shows
 * search and settings; any other state shows back only.
 */
public class TopNvgBar2 extends RelativeLayout {

    /**
     * The callback for the bar's three buttons. onMenuClick is fired by the settings button.
     */
    public interface MyOnClickListener {
        void onBackClick();

        void onSearchClick();

        void onMenuClick();
    }

    private ImageView backView;
    private TextView titleView;
    private ImageView searchView;
    private ImageView settingView;
    private View shadowView;

    private MyOnClickListener listener;
    /**
     * Empty rather than null, so the first refresh shows no text.
     */
    private String title = "";
    private boolean isMain;
    private boolean hasShadow;
    /**
     * 0 means that no icon was chosen in code, and the settings icon keeps the image from the
     * layout.
     */
    private int settingRes;

    public TopNvgBar2(Context context) {
        super(context);
    }

    public TopNvgBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout. A missing one leaves a null field, and the
        // setOnClickListener calls below would then throw.
        backView = findViewById(R.id.top_nvg_back);
        titleView = findViewById(R.id.top_nvg_title);
        searchView = findViewById(R.id.top_nvg_search);
        settingView = findViewById(R.id.top_nvg_setting);
        shadowView = findViewById(R.id.top_nvg_shadow);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before setMyOnClickListener is called, or after it is set to
                // null, are ignored.
                if (listener != null) listener.onBackClick();
            }
        });
        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSearchClick();
            }
        });
        settingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMenuClick();
            }
        });
        // Applies any title or state that was set before the children existed. Until now refresh()
        // returned early.
        refresh();
    }

    public void setMyOnClickListener(MyOnClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public void setState(boolean isMain, boolean hasShadow) {
        this.isMain = isMain;
        this.hasShadow = hasShadow;
        refresh();
    }

    public void setSettingImgViewRes(int resId) {
        this.settingRes = resId;
        refresh();
    }

    /** Shows the current title, state and settings icon. */
    public void refresh() {
        // titleView is null until onFinishInflate has run. The values are kept, and that later
        // call shows them.
        if (titleView == null) return;
        titleView.setText(title);
        // Back and the other two buttons are exclusive: the main state shows search and settings,
        // and any other state shows only back.
        backView.setVisibility(isMain ? View.GONE : View.VISIBLE);
        searchView.setVisibility(isMain ? View.VISIBLE : View.GONE);
        settingView.setVisibility(isMain ? View.VISIBLE : View.GONE);
        // A value of 0 leaves whatever icon is shown now, so once an icon is set this method
        // cannot bring back the layout's icon.
        if (settingRes != 0) settingView.setImageResource(settingRes);
        shadowView.setVisibility(hasShadow ? View.VISIBLE : View.GONE);
    }
}

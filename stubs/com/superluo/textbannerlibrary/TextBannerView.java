// Stand-in for TextBannerView 1.0.x (com.superluo.textbannerlibrary.TextBannerView): keeps the lines it
// is given and shows the first one as text; the scrolling animation is the real library's part.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends FrameLayout {
    private final List<String> datas = new ArrayList<>();
    private final TextView textView;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        addView(textView);
    }

    public void setDatas(List<String> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        textView.setText(this.datas.isEmpty() ? "" : this.datas.get(0));
    }
}

// Stand-in for ms Banner (wenchaosong, com.ms.banner.Banner): keeps the pages it is given and, on start(),
// builds one view per page through the holder and shows the first; paging and auto-play are the real
// library's part.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final List<Object> pages = new ArrayList<>();
    private HolderCreator<? extends BannerViewHolder> creator;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setPages(List<?> datas, HolderCreator<? extends BannerViewHolder> creator) {
        pages.clear();
        pages.addAll(datas);
        this.creator = creator;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View page = creator.createViewHolder().createView(getContext(), i, pages.get(i));
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(page);
        }
        return this;
    }
}
